package net.minecraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Stand-in for Minecraft's DrawContext: draws no pixels, but keeps each piece of text and each
 * item icon with its position, so that the frame can be printed.
 */
@Environment(EnvType.CLIENT)
public final class class_332 {
    private record Drawn(int x, int y, String what) {}

    private final List<Drawn> drawn = new ArrayList<>();

    /** fill */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    /** drawCenteredTextWithShadow */
    public void method_25300(class_327 font, String text, int centerX, int y, int color) {
        method_51433(font, text, centerX - font.method_1727(text) / 2, y, color, true);
    }

    /** drawCenteredTextWithShadow */
    public void method_27534(class_327 font, class_2561 text, int centerX, int y, int color) {
        method_25300(font, text.getString(), centerX, y, color);
    }

    /** drawText */
    public void method_51433(class_327 font, String text, int x, int y, int color, boolean shadow) {
        drawn.add(new Drawn(x, y, text));
    }

    /** drawText */
    public void method_51439(class_327 font, class_2561 text, int x, int y, int color, boolean shadow) {
        method_51433(font, text.getString(), x, y, color, shadow);
    }

    /** drawItem: a 16x16 icon */
    public void method_51445(class_1799 stack, int x, int y) {
        drawn.add(new Drawn(x, y, "[" + stack.method_7909().method_63680().getString() + "]"));
    }

    /** What was drawn, top to bottom and left to right, as "x,y text" or "x,y [item]". */
    public List<String> drawnLines() {
        return drawn.stream()
                .sorted(Comparator.comparingInt(Drawn::y).thenComparingInt(Drawn::x))
                .map(d -> d.x() + "," + d.y() + " " + d.what())
                .toList();
    }
}
