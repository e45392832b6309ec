package com.quateza.client.calc;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Cooking time is fixed per type, so throughput depends only on the furnace, never on the
 * material.
 */
@Environment(EnvType.CLIENT)
public enum FurnaceType {
    FURNACE("Furnace", 200),
    BLAST_FURNACE("Blast Furnace", 100),
    SMOKER("Smoker", 100);

    /** Ticks per hour is TICKS_PER_SECOND * SECONDS_PER_HOUR. */
    private static final int TICKS_PER_SECOND = 20;
    private static final int SECONDS_PER_HOUR = 3600;

    public final String label;
    /** Time to cook a single item, in ticks. Material-independent under vanilla rules. */
    public final int ticksPerItem;

    FurnaceType(String label, int ticksPerItem) {
        this.label = label;
        this.ticksPerItem = ticksPerItem;
    }

    /** How many items this furnace alone produces in one hour of continuous smelting. */
    public double itemsPerHour() {
        // One hour is 20 * 3600 = 72,000 ticks, so FURNACE gives 360 items and the other two give
        // 720.
        return (TICKS_PER_SECOND * SECONDS_PER_HOUR) / (double) ticksPerItem;
    }
}
