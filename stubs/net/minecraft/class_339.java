/*
 * Keeps a fixed rectangle, and a click inside it runs onClick while active.
 */
package net.minecraft;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/** Stand-in for Minecraft's ClickableWidget: a rectangle of a screen that is drawn and clicked. */
@Environment(EnvType.CLIENT)
public abstract class class_339 implements class_364 {
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final class_2561 message;
    /** active: only an active widget runs its onClick. */
    public boolean field_22763 = true;
    private boolean hovered;
    private boolean focused;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    /** render */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        hovered = method_25405(mouseX, mouseY);
        method_48579(context, mouseX, mouseY, delta);
    }

    /** renderWidget */
    protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);

    /** appendClickableNarrations */
    protected abstract void method_47399(class_6382 builder);

    /** appendDefaultNarrations */
    protected void method_37021(class_6382 builder) {
    }

    /** onClick */
    public void method_25348(class_11909 click, boolean doubled) {
    }

    /** playDownSound */
    public void method_25354(class_1144 soundManager) {
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        // The mouse button is ignored here and no down sound plays, unlike Minecraft, which takes
        // only valid buttons (left by default) and plays the down sound before onClick.
        if (!field_22763 || !method_25405(click.comp_4798(), click.comp_4799())) return false;
        method_25348(click, doubled);
        return true;
    }

    /** isMouseOver */
    public boolean method_25405(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    @Override
    public void method_25365(boolean focused) {
        this.focused = focused;
    }

    /** isFocused */
    public boolean method_25370() {
        return focused;
    }

    /** getX */
    public int method_46426() {
        return x;
    }

    /** getY */
    public int method_46427() {
        return y;
    }

    /** getWidth */
    public int method_25368() {
        return width;
    }

    /** getHeight */
    public int method_25364() {
        return height;
    }

    /** isHovered */
    public boolean method_49606() {
        return hovered;
    }

    /** getMessage */
    public class_2561 method_25369() {
        return message;
    }
}
