package com.quateza.client.gui;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_332;

/** Shared low-level drawing helpers. */
@Environment(EnvType.CLIENT)
final class ThemeRendering {
    private ThemeRendering() {
    }

    /** Draw a 1px rectangle outline (4 edges). */
    static void outline(class_332 graphics, int x0, int y0, int x1, int y1, int argb) {
        // Each edge is 1 px thick and lies inside the bounds, so x1 and y1 are exclusive ends.
        graphics.method_25294(x0, y0, x1, y0 + 1, argb);
        graphics.method_25294(x0, y1 - 1, x1, y1, argb);
        graphics.method_25294(x0, y0, x0 + 1, y1, argb);
        graphics.method_25294(x1 - 1, y0, x1, y1, argb);
    }

    /**
     * Draw a flat donut icon (a ring with a transparent hole) centered at {@code (cx, cy)} with the
     * given outer {@code radius}, in the theme accent color. Built from scanline rows, plus two short
     * dashes in the theme secondary color.
     */
    static void donutIcon(class_332 graphics, int cx, int cy, int radius) {
        // The hole radius is a third of the outer radius but never below 1. For radius 8 it is 2.
        int holeR = Math.max(1, radius / 3);
        for (int y = -radius; y <= radius; y++) {
            int outerHalf = (int) Math.sqrt(Math.max(0, radius * radius - y * y));
            // Rows with |y| >= the hole radius are drawn solid; the others are split around the
            // hole. For radius 8 and y = 1, the outer half is sqrt(63) → 7 and the inner half is
            // sqrt(3) → 1, giving spans cx-7..cx-1 and cx+1..cx+7.
            int innerHalf = (y * y < holeR * holeR) ? (int) Math.sqrt(Math.max(0, holeR * holeR - y * y)) : -1;
            int py = cy + y;
            if (innerHalf < 0) {
                graphics.method_25294(cx - outerHalf, py, cx + outerHalf, py + 1, DonutTheme.accent());
            } else {
                graphics.method_25294(cx - outerHalf, py, cx - innerHalf, py + 1, DonutTheme.accent());
                graphics.method_25294(cx + innerHalf, py, cx + outerHalf, py + 1, DonutTheme.accent());
            }
        }
        // Secondary-color dashes across the ring.
        graphics.method_25294(cx - radius + 1, cy - radius / 2, cx + radius - 1, cy - radius / 2 + 1, DonutTheme.secondary());
        graphics.method_25294(cx - radius + 2, cy - radius / 4, cx + radius - 2, cy - radius / 4 + 1, DonutTheme.secondary());
    }
}
