package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.event.Event;

import org.lwjgl.glfw.GLFW;

/** Stand-in for Minecraft's Screen: a title, its widgets and the focused one. */
@Environment(EnvType.CLIENT)
public class class_437 {
    /** title */
    protected final class_2561 field_22785;
    /** client */
    protected class_310 field_22787;
    /** textRenderer */
    protected class_327 field_22793;
    /** width */
    public int field_22789;
    /** height */
    public int field_22790;

    private final List<class_339> children = new ArrayList<>();
    private class_364 focused;
    /** Fabric API's per-screen events, which Fabric adds to every screen. */
    private final Map<Class<?>, Event<?>> fabricEvents = new HashMap<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /**
     * init at a size: the screen starts from no widgets and new per-screen Fabric events,
     * then BEFORE_INIT fires, then {@link #method_25426}.
     */
    public final void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        children.clear();
        focused = null;
        fabricEvents.clear();
        ScreenEvents.BEFORE_INIT.invoker().beforeInit(client, this, width, height);
        method_25426();
    }

    /** init */
    protected void method_25426() {
    }

    /** close: back to the game. */
    public void method_25419() {
        field_22787.method_1507(null);
    }

    /** render: draws the widgets. */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_339 child : children) child.method_25394(context, mouseX, mouseY, delta);
    }

    /** shouldPause */
    public boolean method_25421() {
        return true;
    }

    /** getTitle */
    public class_2561 method_25440() {
        return field_22785;
    }

    /** addDrawableChild */
    protected <T extends class_339> T method_37063(T widget) {
        children.add(widget);
        return widget;
    }

    /** setInitialFocus */
    protected void method_48265(class_364 element) {
        setFocused(element);
    }

    private void setFocused(class_364 element) {
        if (focused != null) focused.method_25365(false);
        focused = element;
        if (element != null) element.method_25365(true);
    }

    /** mouseClicked: the first widget that takes the click gets the focus. */
    public boolean method_25402(class_11909 click) {
        for (class_339 child : children) {
            if (child.method_25402(click, false)) {
                setFocused(child);
                return true;
            }
        }
        setFocused(null);
        return false;
    }

    /** keyPressed: escape closes the screen, other keys go to the focused widget. */
    public boolean method_25404(class_11908 key) {
        if (key.comp_4795() == GLFW.GLFW_KEY_ESCAPE) {
            method_25419();
            return true;
        }
        return focused != null && focused.method_25404(key);
    }

    /** charTyped: goes to the focused widget. */
    public boolean method_25400(char chr) {
        return focused != null && focused.method_25400(chr);
    }

    /** This screen's Fabric event of the given type, made on first use after each init. */
    @SuppressWarnings("unchecked")
    public <T> Event<T> fabric_getEvent(Class<T> type, Function<List<T>, T> invokerOf) {
        return (Event<T>) fabricEvents.computeIfAbsent(type, t -> new Event<>(invokerOf));
    }
}
