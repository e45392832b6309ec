package net.minecraft;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/** Stand-in for Minecraft's KeyInput: a GLFW key code, its scancode and the GLFW_MOD_* bits held. */
@Environment(EnvType.CLIENT)
public record class_11908(int comp_4795, int comp_4796, int comp_4797) {
}
