package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's FuelRegistry: how long each fuel burns, in ticks. */
public final class class_9895 {
    private static final Map<String, Integer> VANILLA_BURN_TICKS = Map.of(
            "minecraft:coal", 1600, "minecraft:charcoal", 1600, "minecraft:coal_block", 16000,
            "minecraft:lava_bucket", 20000, "minecraft:blaze_rod", 2400, "minecraft:oak_log", 300,
            "minecraft:oak_planks", 300, "minecraft:stick", 100);

    private final Map<class_1792, Integer> burnTicks = new HashMap<>();

    private class_9895() {}

    /** createDefault: the vanilla fuels among the registered items. */
    public static class_9895 method_61753(class_5455 registries, class_7699 enabledFeatures) {
        class_9895 fuels = new class_9895();
        class_7923.field_41178.method_10220().forEach(item -> {
            Integer ticks = VANILLA_BURN_TICKS.get(class_7923.field_41178.method_10221(item).toString());
            if (ticks != null) fuels.burnTicks.put(item, ticks);
        });
        return fuels;
    }

    /** isFuel */
    public boolean method_61752(class_1799 stack) {
        return burnTicks.containsKey(stack.method_7909());
    }

    /** getFuelTicks: 0 for what is not a fuel. */
    public int method_61755(class_1799 stack) {
        return burnTicks.getOrDefault(stack.method_7909(), 0);
    }
}
