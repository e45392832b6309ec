package net.minecraft;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/** Stand-in for Minecraft's Click: where the mouse is and which button (0 = left). */
@Environment(EnvType.CLIENT)
public record class_11909(double comp_4798, double comp_4799, int button) {
    /** button */
    public int method_74245() {
        return button;
    }
}
