package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

/** Stand-in for Fabric API's KeyBindingHelper. */
public final class KeyBindingHelper {
    private KeyBindingHelper() {}

    /** Adds the binding to the game's bindings and returns it. */
    public static class_304 registerKeyBinding(class_304 binding) {
        class_304.bind(binding);
        return binding;
    }
}
