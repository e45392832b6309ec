package net.minecraft;

/** Stand-in for Minecraft's DynamicRegistryManager: the world's registries (the items are in class_7923 here). */
public final class class_5455 {
}
