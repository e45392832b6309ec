package net.minecraft;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/** Stand-in for Minecraft's Window: its GUI-scaled size. */
@Environment(EnvType.CLIENT)
public final class class_1041 {
    private final int scaledWidth;
    private final int scaledHeight;

    /**
     * This size is fixed here, unlike Minecraft's, which changes with resizing and GUI scale.
     */
    public class_1041(int scaledWidth, int scaledHeight) {
        this.scaledWidth = scaledWidth;
        this.scaledHeight = scaledHeight;
    }

    /** getScaledWidth */
    public int method_4486() {
        return scaledWidth;
    }

    /** getScaledHeight */
    public int method_4502() {
        return scaledHeight;
    }
}
