package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Stand-in for Minecraft's AlwaysSelectedEntryListWidget: rows of one height from its top, 220 wide
 * and centred; a clicked row becomes the selected one and gets the click. It does not scroll: rows
 * past its bottom are not shown.
 */
@Environment(EnvType.CLIENT)
public abstract class class_4280<E extends class_4280.class_4281<E>> extends class_339 {
    private static final int ROW_WIDTH = 220;

    private final List<E> entries = new ArrayList<>();
    private final int itemHeight;
    private E selected;

    public class_4280(class_310 client, int width, int height, int y, int itemHeight) {
        super(0, y, width, height, class_2561.method_43470(""));
        this.itemHeight = itemHeight;
    }

    /** clearEntries */
    protected void method_25339() {
        entries.clear();
        selected = null;
    }

    /** addEntry: the row goes under the last one. */
    protected int method_25321(E entry) {
        entry.x = method_46426() + (method_25368() - ROW_WIDTH) / 2;
        entry.y = method_46427() + entries.size() * itemHeight + 2;
        entry.width = ROW_WIDTH;
        entry.height = itemHeight - 4;
        entries.add(entry);
        return entries.size() - 1;
    }

    /** getSelectedOrNull */
    public E method_25336() {
        return selected;
    }

    /** getFocused */
    public class_364 method_25399() {
        return selected;
    }

    /** drawSelectionHighlight: an outline around the row. */
    protected void method_44398(class_332 context, E entry, int color) {
        int left = entry.x - 2;
        int right = entry.x + entry.width + 2;
        int top = entry.y - 2;
        int bottom = entry.y + entry.height + 2;
        context.method_25294(left, top, right, top + 1, color);
        context.method_25294(left, bottom - 1, right, bottom, color);
        context.method_25294(left, top, left + 1, bottom, color);
        context.method_25294(right - 1, top, right, bottom, color);
    }

    /** Draws the list background. */
    protected void method_57713(class_332 context) {
        context.method_25294(method_46426(), method_46427(), method_46426() + method_25368(),
                method_46427() + method_25364(), 0x80000000);
    }

    private List<E> shownEntries() {
        int bottom = method_46427() + method_25364();
        return entries.stream().filter(entry -> entry.y + entry.height + 2 <= bottom).toList();
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        method_57713(context);
        for (E entry : shownEntries()) {
            // Always outlines the selected row in white, whereas Minecraft dims the outline to
            // grey when the list does not have focus.
            if (entry == selected) method_44398(context, entry, 0xFFFFFFFF);
            entry.method_25343(context, mouseX, mouseY, entry.contains(mouseX, mouseY), delta);
        }
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        for (E entry : shownEntries()) {
            if (entry.contains(click.comp_4798(), click.comp_4799())) {
                selected = entry;
                return entry.method_25402(click, doubled);
            }
        }
        return false;
    }

    /**
     * Adds no narration here, unlike Minecraft, whose list narrates its selected or hovered row.
     */
    @Override
    protected void method_47399(class_6382 builder) {
    }

    /** Stand-in for the list's Entry: one row, placed by the list. */
    @Environment(EnvType.CLIENT)
    public abstract static class class_4281<E extends class_4281<E>> implements class_364 {
        int x;
        int y;
        int width;
        int height;

        /** render */
        public abstract void method_25343(class_332 context, int mouseX, int mouseY, boolean hovered, float delta);

        /** getNarration */
        public abstract class_2561 method_37006();

        boolean contains(double mouseX, double mouseY) {
            return mouseX >= x && mouseX < x + width && mouseY >= y - 2 && mouseY < y + height + 2;
        }

        /** content x */
        public int method_73380() {
            return x;
        }

        /** content y */
        public int method_73382() {
            return y;
        }

        /** content width */
        public int method_73387() {
            return width;
        }

        /** content height */
        public int method_73384() {
            return height;
        }
    }
}
