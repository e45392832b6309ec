package com.quateza.client.calc;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.jspecify.annotations.Nullable;

/**
 * Pure arithmetic on plain numbers, with no server connection involved.
 */
@Environment(EnvType.CLIENT)
public final class ProfitCalculator {
    private ProfitCalculator() {}

    /**
     * Description of one input field for a given mode: its label, a placeholder
     * (default) value shown in the empty box, and whether the field holds a
     * price rather than a quantity.
     */
    @Environment(EnvType.CLIENT)
    public record Field(String label, String hint, boolean isPrice) {}

    /**
     * Array order is the index order that compute and revenue read. For SMELT, values[0] is raw
     * cost, [1] fuel, [2] sell price and [3] quantity. Hints are placeholders shown in empty
     * boxes, not values fed in.
     */
    public static Field[] fieldsFor(ProcessMode mode) {
        return switch (mode) {
            case BASE -> new Field[] {
                new Field("Buy Price (per item)", "0.0", true),
                new Field("Sell Price (per item)", "0.0", true),
                new Field("Quantity", "1", false)
            };
            case SMELT -> new Field[] {
                new Field("Raw Material Cost (per item)", "0.0", true),
                new Field("Fuel Cost (per item smelted)", "0.0", true),
                new Field("Sell Price (per smelted item)", "0.0", true),
                new Field("Quantity", "1", false)
            };
            case CRAFT -> new Field[] {
                new Field("Sell Price (per crafted item)", "0.0", true),
                new Field("Quantity to Craft", "1", false)
            };
            case BOTH -> new Field[] {
                new Field("Fuel Cost (per fuel item)", "0.0", true),
                new Field("Sell Price (per crafted item)", "0.0", true),
                new Field("Quantity", "1", false)
            };
        };
    }

    /**
     * Total sell revenue for the given mode and input values, or null if the
     * mode doesn't compute a revenue here (craft and smelt + craft) or the
     * number of values doesn't match the mode.
     */
    public static @Nullable Double revenue(ProcessMode mode, double[] values) {
        return switch (mode) {
            // Sell price times quantity only. Buy and raw material costs are not subtracted here.
            case BASE -> values.length == 3 ? values[1] * values[2] : null;
            case SMELT -> values.length == 4 ? values[2] * values[3] : null;
            case CRAFT, BOTH -> null;
        };
    }

    /**
     * Computes profit for the given mode and input values (in order, matching
     * {@link #fieldsFor}). Returns null if the mode doesn't compute a profit
     * here (craft and smelt + craft) or the number of values doesn't match.
     */
    public static @Nullable Double compute(ProcessMode mode, double[] values) {
        return switch (mode) {
            case BASE -> {
                // A length mismatch yields null rather than throwing, so callers must handle null
                // in every mode.
                if (values.length != 3) yield null;
                double buy = values[0];
                double sell = values[1];
                double quantity = values[2];
                // Buy 10, sell 15 and quantity 64 give 64 * 5 = 320. A sell price below the buy
                // price gives a negative result.
                yield quantity * (sell - buy);
            }
            case SMELT -> {
                if (values.length != 4) yield null;
                double rawCost = values[0];
                double fuelCost = values[1];
                double sell = values[2];
                double quantity = values[3];
                // Fuel cost is per smelted item, so it is subtracted once per unit. Raw 5, fuel
                // 0.5, sell 8 and quantity 100 give 100 * 2.5 = 250.
                yield quantity * (sell - rawCost - fuelCost);
            }
            case CRAFT -> null;
            case BOTH -> null;
        };
    }
}
