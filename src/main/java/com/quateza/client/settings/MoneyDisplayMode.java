package com.quateza.client.settings;

import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * How money figures are formatted: full precision (unrounded), rounded to a nearest power-of-ten bucket
 * (10 / 100 / … 1,000,000), or abbreviated with a k/m/b suffix when large, via {@link #format(double)}.
 */
@Environment(EnvType.CLIENT)
public enum MoneyDisplayMode {
    /**
     * The constant names are persisted in settings. Renaming one resets saved files to UNROUNDED.
     */
    UNROUNDED("Unrounded", 1L),
    TENS("Nearest 10", 10L),
    HUNDREDS("Nearest 100", 100L),
    THOUSAND("Nearest 1,000", 1_000L),
    TEN_THOUSAND("Nearest 10,000", 10_000L),
    HUNDRED_THOUSAND("Nearest 100,000", 100_000L),
    MILLION("Nearest 1,000,000", 1_000_000L),
    ABBREVIATED("Abbreviated (k/m/b)", 0L);

    public final String label;
    private final long unit; // rounding bucket; 0 for ABBREVIATED, 1 for UNROUNDED

    MoneyDisplayMode(String label, long unit) {
        this.label = label;
        this.unit = unit;
    }

    /** Format {@code value} (a dollar amount) per this mode. */
    public String format(double value) {
        if (this == ABBREVIATED) {
            return formatAbbreviated(value);
        }
        // Values smaller than one bucket are not rounded, so 40 under THOUSAND shows $40 rather
        // than $0. UNROUNDED still drops the cents through %.0f.
        if (unit <= 1 || Math.abs(value) < unit) {
            return String.format(Locale.US, "$%,.0f", value);
        }
        // Math.round rounds halves upward. Under THOUSAND, 1,500 gives $2,000 but -1,500 gives
        // -$1,000.
        double rounded = (double) Math.round(value / unit) * unit;
        return String.format(Locale.US, "$%,.0f", rounded);
    }

    private static String formatAbbreviated(double value) {
        double abs = Math.abs(value);
        double scaled = value;
        String suffix = "";
        // The thresholds compare the absolute value, so negative amounts also get a suffix. For
        // example, 1,234,567 shows as $1.2m and 999,950 as $1,000.0k.
        if (abs >= 1_000_000_000) {
            scaled = value / 1_000_000_000.0;
            suffix = "b";
        } else if (abs >= 1_000_000) {
            scaled = value / 1_000_000.0;
            suffix = "m";
        } else if (abs >= 1_000) {
            scaled = value / 1_000.0;
            suffix = "k";
        }
        return String.format(Locale.US, "$%,.1f%s", scaled, suffix);
    }
}
