package net.minecraft;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/** Stand-in for Minecraft's NarrationMessageBuilder: there is no narration here. */
@Environment(EnvType.CLIENT)
public interface class_6382 {
}
