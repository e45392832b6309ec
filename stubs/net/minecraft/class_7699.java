package net.minecraft;

/** Stand-in for Minecraft's FeatureSet: the world's enabled features (all vanilla ones here). */
public final class class_7699 {
}
