package com.quateza.client.calc;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_9895;

import org.jspecify.annotations.Nullable;

/**
 * Looks up whether an item is usable as smelting fuel using vanilla fuel values
 * built from the current client level's registries and enabled features, so
 * no hardcoded fuel list is needed. The values are cached per level.
 */
@Environment(EnvType.CLIENT)
public final class FuelLookup {
    private FuelLookup() {}

    /** Ticks a single "item smelted" takes, matching vanilla pacing. */
    private static final int TICKS_PER_SMELT = 200;

    private static @Nullable class_9895 cachedValues;
    private static @Nullable class_638 cachedLevel;

    /**
     * Returns null while no level is loaded. The values are rebuilt whenever the level instance
     * changes, compared by reference, so another level never reuses them.
     */
    private static @Nullable class_9895 fuelValues() {
        class_310 client = class_310.method_1551();
        class_638 level = client.field_1687;
        if (level == null) return null;

        if (cachedValues == null || cachedLevel != level) {
            cachedValues = class_9895.method_61753(level.method_30349(), level.method_45162());
            cachedLevel = level;
        }
        return cachedValues;
    }

    /**
     * False when no level is loaded, as well as for non-fuels.
     */
    public static boolean isFuel(class_1792 item) {
        class_9895 values = fuelValues();
        return values != null && values.method_61752(new class_1799(item));
    }

    /** How many items a single unit of this fuel smelts at vanilla speed. 0 if not a fuel. */
    public static int itemsSmeltedPerUnit(class_1792 item) {
        class_9895 values = fuelValues();
        if (values == null) return 0;
        // Whole-number division truncates. A value of 300 gives 1, and anything below 200 gives 0,
        // the same as a non-fuel.
        return values.method_61755(new class_1799(item)) / TICKS_PER_SMELT;
    }
}
