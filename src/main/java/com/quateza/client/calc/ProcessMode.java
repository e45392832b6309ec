/*
 * Names the four ways an item reaches sale, each with a full label, a shorter label and a
 * description. ProfitCalculator picks its input fields and formulas by this value and computes
 * profit only for BASE and SMELT.
 */
package com.quateza.client.calc;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public enum ProcessMode {
    BASE("Sell As-Is", "Base", "No smelting or crafting - just the base item's own sell price."),
    SMELT("Smelting", "Smelt", "Needs fuel to turn raw material into the sold item."),
    CRAFT("Crafting", "Craft", "Needs multiple items (or multiples of one item) to craft the sold item."),
    BOTH("Smelt + Craft", "Both", "Combines both: craft from smelted components.");

    public final String label;
    public final String shortLabel;
    public final String description;

    ProcessMode(String label, String shortLabel, String description) {
        this.label = label;
        this.shortLabel = shortLabel;
        this.description = description;
    }
}
