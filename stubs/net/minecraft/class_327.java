package net.minecraft;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/** Stand-in for Minecraft's TextRenderer: every character is 6 pixels wide, as most of the game's font is. */
@Environment(EnvType.CLIENT)
public final class class_327 {
    /** getWidth */
    public int method_1727(String text) {
        return 6 * text.codePointCount(0, text.length());
    }
}
