/*
 * Text is typed and erased only at its end, with no cursor or selection.
 */
package net.minecraft;

import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.lwjgl.glfw.GLFW;

/** Stand-in for Minecraft's TextFieldWidget: one line of text, typed into while focused. */
@Environment(EnvType.CLIENT)
public class class_342 extends class_339 {
    private final class_327 font;
    private String text = "";
    private int maxLength = 32;
    private Consumer<String> changedListener = text -> {};

    public class_342(class_327 font, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    /** setMaxLength */
    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
    }

    /** setChangedListener */
    public void method_1863(Consumer<String> changedListener) {
        this.changedListener = changedListener;
    }

    /** setText: cut to the max length; the changed listener hears it. */
    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        changedListener.accept(this.text);
    }

    /** getText */
    public String method_1882() {
        return text;
    }

    @Override
    public boolean method_25404(class_11908 key) {
        if (key.comp_4795() != GLFW.GLFW_KEY_BACKSPACE || text.isEmpty()) return false;
        method_1852(text.substring(0, text.length() - 1));
        return true;
    }

    @Override
    public boolean method_25400(char chr) {
        // Any character is appended at the end here, unlike Minecraft, which inserts at the cursor
        // and drops characters that are not valid for chat.
        if (text.length() >= maxLength) return false;
        method_1852(text + chr);
        return true;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_51433(font, text + (method_25370() ? "_" : ""), method_46426() + 4,
                method_46427() + (method_25364() - 8) / 2, 0xFFE0E0E0, true);
    }

    @Override
    protected void method_47399(class_6382 builder) {
    }
}
