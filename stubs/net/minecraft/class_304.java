package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/** Stand-in for Minecraft's KeyBinding: counts the presses of its key made while no screen is open. */
@Environment(EnvType.CLIENT)
public class class_304 {
    /** The game's bindings. */
    private static final List<class_304> BOUND = new ArrayList<>();

    private final int code;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
        this.code = code;
    }

    /** Adds a binding to the game's bindings (what Fabric's KeyBindingHelper does). */
    public static void bind(class_304 binding) {
        BOUND.add(binding);
    }

    /** onKeyPressed: a key pressed with no screen open counts one press on each binding of that key. */
    public static void method_1420(int code) {
        for (class_304 binding : BOUND) {
            if (binding.code == code) binding.timesPressed++;
        }
    }

    /** wasPressed: each call consumes one counted press. */
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    /** matchesKey */
    public boolean method_1417(class_11908 key) {
        return key.comp_4795() == code;
    }

    /** Stand-in for KeyBinding.Category; its label's translation key is key.category.namespace.path. */
    @Environment(EnvType.CLIENT)
    public record class_11900(class_2960 id) {
        /** create */
        public static class_11900 method_74698(class_2960 id) {
            return new class_11900(id);
        }
    }
}
