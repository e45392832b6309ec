package com.quateza.client.settings;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Theme styles for the calculator: an accent color plus a {@code secondary} shade, each with a
 * display label.
 */
@Environment(EnvType.CLIENT)
public enum CalcThemeStyle {
    /**
     * The constant names are what settings.json stores. Renaming one makes saved files fall back
     * to CLASSIC, while labels and colours can change freely.
     */
    CLASSIC("Donut", 0xFFFF57B0, 0xFF4FA8FF),
    EMERALD("Emerald", 0xFF1DE783, 0xFF0B6B39),
    OBSIDIAN("Obsidian", 0xFFAD6EFF, 0xFF6A3FA0),
    CRYSTAL("Crystal", 0xFFB388FF, 0xFF6C4AB6),
    LAPIS("Lapis", 0xFF5BB8FF, 0xFF1B3F91);

    public final String label;
    public final int accent;
    public final int secondary;

    CalcThemeStyle(String label, int accent, int secondary) {
        this.label = label;
        this.accent = accent;
        this.secondary = secondary;
    }
}
