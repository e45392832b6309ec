package net.minecraft;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/** Stand-in for Minecraft's InputUtil. */
@Environment(EnvType.CLIENT)
public final class class_3675 {
    private class_3675() {}

    /** Stand-in for InputUtil.Type. */
    @Environment(EnvType.CLIENT)
    public enum class_307 {
        /** KEYSYM */
        field_1668
    }
}
