package net.minecraft;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/** Stand-in for Minecraft's Element: a part of a screen that takes input. */
@Environment(EnvType.CLIENT)
public interface class_364 {
    /** mouseClicked: true when the click was taken. */
    default boolean method_25402(class_11909 click, boolean doubled) {
        return false;
    }

    /** keyPressed, sent to the focused element. */
    default boolean method_25404(class_11908 key) {
        return false;
    }

    /** charTyped, sent to the focused element. */
    default boolean method_25400(char chr) {
        return false;
    }

    /** setFocused */
    default void method_25365(boolean focused) {
    }
}
