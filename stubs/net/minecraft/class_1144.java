package net.minecraft;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/** Stand-in for Minecraft's SoundManager: there is no audio here. */
@Environment(EnvType.CLIENT)
public final class class_1144 {
}
