/*
 * Draws a movable profit-calculator panel over any screen passed to attach, and turns that
 * screen's mouse and key events into edits of per-mode text inputs. Its state is held in static
 * fields, so every attached screen shares one panel. Each render and each click rebuilds a Layout
 * from the panel position, the current ProcessMode and the craft rows, so drawing and hit testing
 * use the same rectangles. Field text is kept per mode and parsed on every frame. The result line
 * comes from ProfitCalculator for plain modes and from local sums over component rows for CRAFT
 * and BOTH. Item pickers open ItemLibraryScreen and write the chosen item's library price back
 * through a callback.
 */
package com.quateza.client.gui;

import com.quateza.client.calc.FuelLookup;
import com.quateza.client.calc.ItemPriceLibrary;
import com.quateza.client.calc.NumberParsing;
import com.quateza.client.calc.ProcessMode;
import com.quateza.client.calc.ProfitCalculator;
import com.quateza.client.settings.CalcSettings;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenKeyboardEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents;
import net.minecraft.class_11909;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.jspecify.annotations.Nullable;
import org.lwjgl.glfw.GLFW;

/**
 * The draggable overlay panel: a title bar, mode buttons, input fields and a result line. Hooks mouse
 * and keyboard events through the Fabric Screen API.
 */
@Environment(EnvType.CLIENT)
public final class CalculatorOverlay {
    /**
     * Panel width in pixels. With PADDING 8 on each side, the content area is 204 wide; mode
     * buttons, fields and the add button are sized from that.
     */
    private static final int WIDTH = 220;
    private static final int TITLE_HEIGHT = 18;
    private static final int PADDING = 8;
    private static final int MODE_BUTTON_HEIGHT = 16;
    private static final int FIELD_HEIGHT = 14;
    /**
     * Vertical step between plain input rows: a 14px field plus room for its label, which is drawn
     * 10px above the field.
     */
    private static final int ROW_GAP = 24;
    private static final int ICON_SIZE = 14;
    private static final int ITEM_ICON_SIZE = 16;
    private static final int PICK_BUTTON_SIZE = 14;
    /**
     * Cap on typed characters for every plain field and every craft cost field; further characters
     * are ignored.
     */
    private static final int MAX_FIELD_LENGTH = 24;
    private static final int MAX_CRAFT_INPUTS = 9;
    /**
     * Cap on the summed quantity of all component rows, checked when a digit is typed and when a
     * row is added.
     */
    private static final int MAX_TOTAL_CRAFT_QUANTITY = 9;
    /**
     * Quantity fields hold one character at most, so each row's quantity is a single digit from 0
     * to 9.
     */
    private static final int CRAFT_QTY_MAX_LENGTH = 1;
    private static final int CRAFT_COST_WIDTH = 84;
    private static final int CRAFT_QTY_WIDTH = 34;
    private static final int CRAFT_REMOVE_WIDTH = 14;
    private static final int CRAFT_ROW_GAP = 6;
    private static final int ADD_BUTTON_HEIGHT = 16;
    private static final int CLEAR_BUTTON_WIDTH = 60;
    private static final int CLEAR_BUTTON_HEIGHT = 16;

    /**
     * Only toggle and the close button change this. The render, click, drag and key handlers do
     * nothing while it is false.
     */
    private static boolean visible = false;
    private static int panelX = 12;
    private static int panelY = 12;
    /**
     * Set on the first visible render, so the saved position is read from CalcSettings once per
     * session and not on every frame.
     */
    private static boolean positionLoaded = false;
    private static boolean dragging = false;
    /**
     * Fractional drag deltas are carried here between drag events, so slow movements still add up
     * to whole-pixel moves.
     */
    private static double dragRemainderX = 0;
    private static double dragRemainderY = 0;

    /** Index of the focused input field; {@code -1} = none. */
    private static int focusedField = -1;
    /**
     * Starts as null, so the first ensureFieldsMatchMode call always loads the current mode's
     * values.
     */
    private static ProcessMode lastMode;
    /**
     * Holds the same array that valuesByMode stores for the current mode. Edits made through this
     * field are therefore kept when the user switches modes and comes back.
     */
    private static String[] values = new String[0];
    /**
     * One text array per mode. Each array's length equals the number of field specs
     * ProfitCalculator gives for that mode.
     */
    private static final Map<ProcessMode, String[]> valuesByMode = new EnumMap<>(ProcessMode.class);

    /** One row of the component list in the craft modes: picked item, unit cost and quantity. */
    @Environment(EnvType.CLIENT)
    private static final class CraftInput {
        /**
         * The item chosen through the row's pick button. It stays null until one is picked, and
         * the row then shows a "$" glyph.
         */
        @Nullable class_1792 item;
        String cost = "0.0";
        String qty = "1";
    }

    /**
     * CRAFT and BOTH keep separate component lists, so switching between the two modes keeps each
     * mode's rows.
     */
    private static final List<CraftInput> craftInputsCraft = new ArrayList<>();
    private static final List<CraftInput> craftInputsBoth  = new ArrayList<>();
    /**
     * Row index of the focused craft field, or -1. Together with craftFocusedIsQty, it says
     * whether the cost field or the quantity field of that row takes keys.
     */
    private static int craftFocusedRow = -1;
    private static boolean craftFocusedIsQty = false;
    /**
     * Message drawn in red below the add button. It is set by a rejected pick or digit, and
     * cleared by a later success, a mode switch, a row removal or a clear.
     */
    @Nullable private static String craftWarning;

    /**
     * The fuel item picked for the first field of the smelt+craft mode, or {@code null} if no item
     * is selected yet (the pick button then shows a "$" glyph). Used to look up its smelts-per-unit value
     * via {@link FuelLookup}. Not persisted across sessions.
     */
    @Nullable private static class_1792 selectedFuelItem;

    static {
        // Each mode gets its own fresh defaults array, so modes never share text storage.
        for (ProcessMode mode : ProcessMode.values()) {
            valuesByMode.put(mode, defaultValuesFor(mode));
        }
        // Each craft list starts with one row. Rows can only be removed while more than one
        // exists, and clearing re-adds a row, so neither list is ever empty.
        craftInputsCraft.add(new CraftInput());
        craftInputsBoth.add(new CraftInput());
    }

    private static boolean isCraftLikeMode(ProcessMode mode) {
        return mode == ProcessMode.CRAFT || mode == ProcessMode.BOTH;
    }

    /**
     * Any mode other than BOTH yields the CRAFT list. Callers use this only while a craft-like
     * mode is active or a craft row is focused.
     */
    private static List<CraftInput> currentCraftInputs() {
        return CalcSettings.getProcessMode() == ProcessMode.BOTH ? craftInputsBoth : craftInputsCraft;
    }

    /**
     * A field's starting text is its spec's hint string. This same array is what clearCurrentMode
     * restores.
     */
    private static String[] defaultValuesFor(ProcessMode mode) {
        ProfitCalculator.Field[] specs = ProfitCalculator.fieldsFor(mode);
        String[] defaults = new String[specs.length];
        for (int i = 0; i < specs.length; i++) {
            defaults[i] = specs[i].hint();
        }
        return defaults;
    }

    private CalculatorOverlay() {}

    /**
     * Only visibility flips here. Focus, field text and panel position stay as they were.
     */
    public static void toggle() {
        visible = !visible;
    }

    /**
     * True while the panel is shown and either a plain field or a craft field holds focus.
     */
    public static boolean isFieldFocused() {
        return visible && (focusedField >= 0 || craftFocusedRow >= 0);
    }

    /** Registers Fabric Screen API callbacks to render the overlay and intercept mouse/keyboard input. */
    public static void attach(class_437 screen) {
        // Rendering runs after the host screen has drawn, so the panel is painted over it.
        ScreenEvents.afterRender(screen).register(
                (s, graphics, mouseX, mouseY, tickDelta) -> render(graphics, mouseX, mouseY));
        // In these allow* callbacks, returning false consumes the event and returning true passes
        // it on to the screen. Each handler below follows that rule.
        ScreenMouseEvents.allowMouseClick(screen).register(
                (s, context) -> onMouseClick(context));
        ScreenMouseEvents.allowMouseRelease(screen).register(
                (s, context) -> onMouseRelease(context));
        ScreenMouseEvents.allowMouseDrag(screen).register(
                (s, context, horizontalAmount, verticalAmount) -> onMouseDrag(horizontalAmount, verticalAmount));
        // comp_4795 is passed as the key code and comp_4797 as the modifier bits that onKeyPress
        // reads.
        ScreenKeyboardEvents.allowKeyPress(screen).register(
                (s, context) -> onKeyPress(context.comp_4795(), context.comp_4797()));
    }

    /** If the mode changed since last render, swap to that mode's stored input values. */
    private static void ensureFieldsMatchMode() {
        ProcessMode mode = CalcSettings.getProcessMode();
        // Switching modes drops all focus and the warning. This keeps a stale focus index from
        // pointing into another mode's arrays or rows.
        if (mode != lastMode) {
            values = valuesByMode.get(mode);
            lastMode = mode;
            focusedField = -1;
            craftFocusedRow = -1;
            craftWarning = null;
        }
    }

    /**
     * Resets the current mode's value inputs to their defaults, the component rows for craft modes, and the
     * picked fuel item for the smelt+craft mode.
     */
    private static void clearCurrentMode() {
        // Only the current mode is reset; the other modes' values and rows are left alone.
        ProcessMode mode = CalcSettings.getProcessMode();
        String[] defaults = defaultValuesFor(mode);
        // The new defaults array goes into the map and into values. Both must point to the same
        // array, or later edits would not be saved for this mode.
        valuesByMode.put(mode, defaults);
        values = defaults;
        focusedField = -1;
        if (isCraftLikeMode(mode)) {
            List<CraftInput> inputs = currentCraftInputs();
            // The list is emptied and then given one fresh row, so a cleared craft mode has one
            // blank component row, not zero.
            inputs.clear();
            inputs.add(new CraftInput());
            craftFocusedRow = -1;
            craftWarning = null;
        }
        // The fuel pick belongs only to BOTH's first field, so it is forgotten only when that mode
        // is cleared.
        if (mode == ProcessMode.BOTH) {
            selectedFuelItem = null;
        }
    }

    /** An axis-aligned rectangle in screen coordinates. */
    @Environment(EnvType.CLIENT)
    private record Rect(int x, int y, int w, int h) {
        /**
         * Left and top edges are inclusive and right and bottom edges exclusive. A zero-width or
         * zero-height Rect never contains a point, which is why such rects stand in for controls
         * that are absent.
         */
        boolean contains(double px, double py) {
            return px >= x && px < x + w && py >= y && py < y + h;
        }

        int centerX() {
            return x + w / 2;
        }
    }

    /** All the on-screen rectangles for the current panel position and current input set. */
    @Environment(EnvType.CLIENT)
    private record Layout(
            Rect panel,
            Rect titleBar,
            Rect closeButton,
            Rect settingsButton,
            Rect libraryButton,
            Rect furnaceButton,
            Rect[] modeButtons,
            Rect[] fields,
            Rect[] pickButtons,
            int resultY,
            Rect[] craftPickButtons,
            Rect[] craftCostFields,
            Rect[] craftQtyFields,
            Rect[] craftRemoveButtons,
            Rect addButton,
            int craftWarningY,
            Rect clearButton) {
    }

    /**
     * Positions depend on panelX and panelY, the mode, and the row count. The layout is rebuilt on
     * every frame and on every click, so drags and row changes show up at once.
     */
    private static Layout computeLayout() {
        // This must run first. It brings values in line with the current mode, so values.length
        // matches specs.length when specs[i] is read below.
        ensureFieldsMatchMode();
        ProcessMode mode = CalcSettings.getProcessMode();
        ProcessMode[] modes = ProcessMode.values();
        ProfitCalculator.Field[] specs = ProfitCalculator.fieldsFor(mode);
        int contentX = panelX + PADDING;

        Rect titleBar = new Rect(panelX, panelY, WIDTH, TITLE_HEIGHT);
        // The title-bar buttons are placed from the right edge leftward: close, settings, library,
        // furnace. With panelX 12, close starts at x 210, settings at 192, library at 172 and
        // furnace at 152.
        Rect closeButton = new Rect(panelX + WIDTH - PADDING - ICON_SIZE, panelY + 2, ICON_SIZE, ICON_SIZE);
        Rect settingsButton = new Rect(closeButton.x() - ICON_SIZE - 4, closeButton.y(), ICON_SIZE, ICON_SIZE);
        Rect libraryButton = new Rect(settingsButton.x() - ITEM_ICON_SIZE - 4, panelY + 1,
                ITEM_ICON_SIZE, ITEM_ICON_SIZE);
        Rect furnaceButton = new Rect(libraryButton.x() - ITEM_ICON_SIZE - 4, panelY + 1,
                ITEM_ICON_SIZE, ITEM_ICON_SIZE);

        int y = panelY + TITLE_HEIGHT + PADDING;
        int availableWidth = WIDTH - PADDING * 2;
        int modeGap = 3;
        // Integer division splits 204px among the mode buttons, minus 3px gaps. Any leftover
        // pixels stay at the right end of the row.
        int modeWidth = (availableWidth - modeGap * (modes.length - 1)) / modes.length;
        Rect[] modeButtons = new Rect[modes.length];
        int mx = contentX;
        for (int i = 0; i < modes.length; i++) {
            modeButtons[i] = new Rect(mx, y, modeWidth, MODE_BUTTON_HEIGHT);
            mx += modeWidth + modeGap;
        }
        // The extra 18px below the mode row leaves space for the text drawn 10px above the first
        // craft row or field.
        y += MODE_BUTTON_HEIGHT + 18;

        Rect[] craftPick;
        Rect[] craftCost;
        Rect[] craftQty;
        Rect[] craftRemove;
        Rect addButton;
        int craftWarningY = 0;
        // Craft rows are stacked above the plain fields. Each row is pick button, cost field,
        // multiply sign, quantity field and an optional remove button, 160px in all.
        if (isCraftLikeMode(mode)) {
            int n = currentCraftInputs().size();
            craftPick = new Rect[n];
            craftCost = new Rect[n];
            craftQty = new Rect[n];
            craftRemove = new Rect[n];
            for (int i = 0; i < n; i++) {
                int rx = contentX;
                craftPick[i] = new Rect(rx, y, PICK_BUTTON_SIZE, PICK_BUTTON_SIZE);
                rx += PICK_BUTTON_SIZE + 3;
                craftCost[i] = new Rect(rx, y, CRAFT_COST_WIDTH, FIELD_HEIGHT);
                rx += CRAFT_COST_WIDTH + 8;
                craftQty[i] = new Rect(rx, y, CRAFT_QTY_WIDTH, FIELD_HEIGHT);
                rx += CRAFT_QTY_WIDTH + 3;
                // When only one row exists, it gets an empty remove rect. That row can then be
                // neither clicked away nor drawn with a remove button.
                craftRemove[i] = n > 1
                        ? new Rect(rx, y, CRAFT_REMOVE_WIDTH, FIELD_HEIGHT)
                        : new Rect(0, 0, 0, 0);
                // Each row advances 20px: the 14px pick button plus the 6px gap.
                y += PICK_BUTTON_SIZE + CRAFT_ROW_GAP;
            }
            addButton = new Rect(contentX, y, availableWidth, ADD_BUTTON_HEIGHT);
            y += ADD_BUTTON_HEIGHT + 6;
            // The warning line sits 6px below the add button. ROW_GAP is then added so the first
            // plain field's label does not overlap the warning.
            craftWarningY = y;
            y += ROW_GAP;
        } else {
            craftPick = new Rect[0];
            craftCost = new Rect[0];
            craftQty = new Rect[0];
            craftRemove = new Rect[0];
            addButton = new Rect(0, 0, 0, 0);
        }

        // Arrays are sized from values, not specs; both have the same length once
        // ensureFieldsMatchMode has run.
        Rect[] fields = new Rect[values.length];
        Rect[] pickButtons = new Rect[values.length];
        for (int i = 0; i < values.length; i++) {
            // Price fields give up 18px of width to a pick button at their right. Other fields
            // keep the full width and get an empty pick rect.
            boolean isPrice = specs[i].isPrice();
            int fieldWidth = isPrice ? availableWidth - PICK_BUTTON_SIZE - 4 : availableWidth;
            fields[i] = new Rect(contentX, y, fieldWidth, FIELD_HEIGHT);
            pickButtons[i] = isPrice
                    ? new Rect(contentX + fieldWidth + 4, y, PICK_BUTTON_SIZE, PICK_BUTTON_SIZE)
                    : new Rect(0, 0, 0, 0);
            y += ROW_GAP;
        }

        // Example with no craft rows and two fields: fields start at panelY+60, end at panelY+108,
        // and resultY is panelY+112.
        int resultY = y + 4;

        // The clear button goes 20px below the result line: about one 14px text line plus 6px.
        int clearButtonY = resultY + 14 + 6;
        Rect clearButton = new Rect(panelX + (WIDTH / 2) - (CLEAR_BUTTON_WIDTH / 2), clearButtonY,
                CLEAR_BUTTON_WIDTH, CLEAR_BUTTON_HEIGHT);

        // Height runs from the panel top to the clear button's bottom plus padding. In the
        // two-field example above this is 132+16+8 = 156.
        int panelHeight = (clearButtonY + CLEAR_BUTTON_HEIGHT + PADDING) - panelY;
        Rect panel = new Rect(panelX, panelY, WIDTH, panelHeight);

        return new Layout(panel, titleBar, closeButton, settingsButton, libraryButton, furnaceButton, modeButtons,
                fields, pickButtons, resultY,
                craftPick, craftCost, craftQty, craftRemove, addButton, craftWarningY, clearButton);
    }

    /**
     * Draw order sets the stacking: background, title bar, icons, mode buttons, craft rows,
     * fields, result line, clear button.
     */
    private static void render(class_332 graphics, int mouseX, int mouseY) {
        if (!visible) return;

        // Stored coordinates are used only when both are non-negative; otherwise the default
        // position 12,12 stays.
        if (!positionLoaded) {
            positionLoaded = true;
            if (CalcSettings.getPanelX() >= 0 && CalcSettings.getPanelY() >= 0) {
                panelX = CalcSettings.getPanelX();
                panelY = CalcSettings.getPanelY();
            }
        }

        // Computing the layout also swaps in the current mode's values, so the field loop below
        // reads the right array.
        Layout layout = computeLayout();
        class_327 font = class_310.method_1551().field_1772;

        graphics.method_25294(layout.panel().x(), layout.panel().y(),
                layout.panel().x() + layout.panel().w(), layout.panel().y() + layout.panel().h(),
                0xE8181818);
        ThemeRendering.outline(graphics, layout.panel().x(), layout.panel().y(),
                layout.panel().x() + layout.panel().w(), layout.panel().y() + layout.panel().h(),
                DonutTheme.accent());

        Rect title = layout.titleBar();
        graphics.method_25294(title.x(), title.y(), title.x() + title.w(), title.y() + title.h(),
                DonutTheme.withAlpha(DonutTheme.secondary(), 0x80));
        graphics.method_51433(font, "Profit Calculator", panelX + PADDING, panelY + 5, 0xFFFFFFFF, false);

        drawIconButton(graphics, font, layout.settingsButton(), "⚙", 0xFFE0E0E0);
        drawIconButton(graphics, font, layout.closeButton(), "✕", 0xFFFF8080);

        Rect libraryButton = layout.libraryButton();
        // The library and furnace buttons get a tinted background only while hovered; their icons
        // are drawn either way.
        if (libraryButton.contains(mouseX, mouseY)) {
            graphics.method_25294(libraryButton.x(), libraryButton.y(),
                    libraryButton.x() + libraryButton.w(), libraryButton.y() + libraryButton.h(),
                    DonutTheme.withAlpha(DonutTheme.accent(), 0x60));
        }
        graphics.method_51445(new class_1799(class_1802.field_8831), libraryButton.x(), libraryButton.y());

        Rect furnaceButton = layout.furnaceButton();
        if (furnaceButton.contains(mouseX, mouseY)) {
            graphics.method_25294(furnaceButton.x(), furnaceButton.y(),
                    furnaceButton.x() + furnaceButton.w(), furnaceButton.y() + furnaceButton.h(),
                    DonutTheme.withAlpha(DonutTheme.accent(), 0x60));
        }
        graphics.method_51445(new class_1799(class_1802.field_8732), furnaceButton.x(), furnaceButton.y());

        ProcessMode[] modes = ProcessMode.values();
        ProcessMode current = CalcSettings.getProcessMode();
        for (int i = 0; i < modes.length; i++) {
            Rect r = layout.modeButtons()[i];
            boolean selected = modes[i] == current;
            boolean hovered = r.contains(mouseX, mouseY);
            int bg = selected ? DonutTheme.withAlpha(DonutTheme.accent(), 0xA0)
                    : (hovered ? DonutTheme.withAlpha(DonutTheme.accent(), 0x50) : 0xC0202020);
            int border = selected || hovered ? DonutTheme.accent()
                    : DonutTheme.withAlpha(DonutTheme.secondary(), 0xA0);
            graphics.method_25294(r.x(), r.y(), r.x() + r.w(), r.y() + r.h(), bg);
            ThemeRendering.outline(graphics, r.x(), r.y(), r.x() + r.w(), r.y() + r.h(), border);
            graphics.method_25300(font, modes[i].shortLabel, r.centerX(),
                    r.y() + (r.h() - 8) / 2, 0xFFFFFFFF);
        }

        // Craft rows are drawn before the plain fields, matching their order in computeLayout.
        if (isCraftLikeMode(current)) {
            renderCraftSection(graphics, font, layout, mouseX, mouseY);
        }

        ProfitCalculator.Field[] specs = ProfitCalculator.fieldsFor(current);
        for (int i = 0; i < layout.fields().length; i++) {
            Rect r = layout.fields()[i];
            // In BOTH mode, field 0 is the fuel price. Once a fuel item is picked, its label shows
            // that item's smelts per unit from FuelLookup, e.g. 8 gives "smelts 8 items per unit"
            // and 1 gives "smelts 1 item per unit".
            boolean isFuelField = current == ProcessMode.BOTH && i == 0;
            String label = specs[i].label();
            if (isFuelField && selectedFuelItem != null) {
                int smelts = FuelLookup.itemsSmeltedPerUnit(selectedFuelItem);
                label = "Fuel Cost (smelts " + smelts + " item" + (smelts == 1 ? "" : "s") + " per unit)";
            }
            graphics.method_51433(font, label, r.x(), r.y() - 10, 0xFFA0A0A0, false);

            boolean focused = focusedField == i;
            int border = focused ? DonutTheme.accent() : DonutTheme.withAlpha(DonutTheme.secondary(), 0x80);
            graphics.method_25294(r.x(), r.y(), r.x() + r.w(), r.y() + r.h(), 0xC0101010);
            ThemeRendering.outline(graphics, r.x(), r.y(), r.x() + r.w(), r.y() + r.h(), border);

            // A trailing underscore marks the focused field; it is never part of the stored value.
            String text = values[i] + (focused ? "_" : "");
            graphics.method_51433(font, text, r.x() + 3, r.y() + 3, 0xFFFFFFFF, false);

            if (specs[i].isPrice()) {
                Rect pick = layout.pickButtons()[i];
                boolean pickHovered = pick.contains(mouseX, mouseY);
                int pickBg = pickHovered ? DonutTheme.withAlpha(DonutTheme.accent(), 0x60) : 0xC0202020;
                graphics.method_25294(pick.x(), pick.y(), pick.x() + pick.w(), pick.y() + pick.h(), pickBg);
                ThemeRendering.outline(graphics, pick.x(), pick.y(), pick.x() + pick.w(), pick.y() + pick.h(),
                        DonutTheme.withAlpha(DonutTheme.secondary(), 0xA0));
                // The fuel field's pick button shows the chosen item in place of "$". It is drawn
                // 1px up and left so a 16px icon fits the 14px button.
                if (isFuelField && selectedFuelItem != null) {
                    graphics.method_51445(new class_1799(selectedFuelItem), pick.x() - 1, pick.y() - 1);
                } else {
                    graphics.method_25300(font, "$", pick.centerX(), pick.y() + 3, 0xFFFFE080);
                }
            }
        }

        // The result is redrawn from the current text on every frame, so it changes as the user
        // types.
        drawResult(graphics, font, current, layout.resultY());

        Rect clear = layout.clearButton();
        boolean clearHovered = clear.contains(mouseX, mouseY);
        graphics.method_25294(clear.x(), clear.y(), clear.x() + clear.w(), clear.y() + clear.h(),
                clearHovered ? DonutTheme.withAlpha(DonutTheme.accent(), 0x60) : 0xC0202020);
        ThemeRendering.outline(graphics, clear.x(), clear.y(), clear.x() + clear.w(), clear.y() + clear.h(),
                clearHovered ? DonutTheme.accent() : DonutTheme.withAlpha(DonutTheme.secondary(), 0xA0));
        graphics.method_25300(font, "Clear", clear.centerX(), clear.y() + (clear.h() - 8) / 2, 0xFFE0E0E0);
    }

    /**
     * Rows whose quantity does not parse are skipped. The double sum is truncated to an int, so a
     * fractional total such as 8.5 counts as 8.
     */
    private static int totalCraftQuantity() {
        double sum = 0;
        for (CraftInput input : currentCraftInputs()) {
            Double qty = NumberParsing.parse(input.qty);
            if (qty != null) sum += qty;
        }
        return (int) sum;
    }

    /**
     * Rows are read from the live list, and their rects come from a layout built in the same
     * frame, so the row count and the rect arrays match.
     */
    private static void renderCraftSection(class_332 graphics, class_327 font, Layout layout,
                                           int mouseX, int mouseY) {
        List<CraftInput> inputs = currentCraftInputs();

        // The header shows the row count against the 9-row cap and the grid total against the
        // 9-item cap. For example, rows with quantities 2 and 3 show "Components (2/9)   Grid:
        // 5/9".
        if (!inputs.isEmpty()) {
            Rect firstRow = layout.craftPickButtons()[0];

            String label = "Components (" + inputs.size() + "/" + MAX_CRAFT_INPUTS + ")   "
                    + "Grid: " + totalCraftQuantity() + "/" + MAX_TOTAL_CRAFT_QUANTITY;

            graphics.method_51433(font, label, firstRow.x(), firstRow.y() - 10, 0xFFA0A0A0, false);
        }

        for (int i = 0; i < inputs.size(); i++) {
            CraftInput input = inputs.get(i);
            Rect pick = layout.craftPickButtons()[i];
            Rect cost = layout.craftCostFields()[i];
            Rect qty = layout.craftQtyFields()[i];
            Rect remove = layout.craftRemoveButtons()[i];

            boolean pickHovered = pick.contains(mouseX, mouseY);
            graphics.method_25294(pick.x(), pick.y(), pick.x() + pick.w(), pick.y() + pick.h(),
                    pickHovered ? DonutTheme.withAlpha(DonutTheme.accent(), 0x60) : 0xC0202020);
            ThemeRendering.outline(graphics, pick.x(), pick.y(), pick.x() + pick.w(), pick.y() + pick.h(),
                    DonutTheme.withAlpha(DonutTheme.secondary(), 0xA0));
            if (input.item != null) {
                graphics.method_51445(new class_1799(input.item), pick.x() - 1, pick.y() - 1);
            } else {
                graphics.method_25300(font, "$", pick.centerX(), pick.y() + 3, 0xFFFFE080);
            }

            boolean costFocused = craftFocusedRow == i && !craftFocusedIsQty;
            graphics.method_25294(cost.x(), cost.y(), cost.x() + cost.w(), cost.y() + cost.h(), 0xC0101010);
            ThemeRendering.outline(graphics, cost.x(), cost.y(), cost.x() + cost.w(), cost.y() + cost.h(),
                    costFocused ? DonutTheme.accent() : DonutTheme.withAlpha(DonutTheme.secondary(), 0x80));
            graphics.method_51433(font, input.cost + (costFocused ? "_" : ""),
                    cost.x() + 3, cost.y() + 3, 0xFFFFFFFF, false);
            graphics.method_51433(font, "×", cost.x() + cost.w() + 1, cost.y() + 3, 0xFFA0A0A0, false);

            boolean qtyFocused = craftFocusedRow == i && craftFocusedIsQty;
            graphics.method_25294(qty.x(), qty.y(), qty.x() + qty.w(), qty.y() + qty.h(), 0xC0101010);
            ThemeRendering.outline(graphics, qty.x(), qty.y(), qty.x() + qty.w(), qty.y() + qty.h(),
                    qtyFocused ? DonutTheme.accent() : DonutTheme.withAlpha(DonutTheme.secondary(), 0x80));
            graphics.method_51433(font, input.qty + (qtyFocused ? "_" : ""),
                    qty.x() + 3, qty.y() + 3, 0xFFFFFFFF, false);

            // A zero width marks the single-row case, where no remove button exists.
            if (remove.w() > 0) {
                boolean removeHovered = remove.contains(mouseX, mouseY);
                graphics.method_25294(remove.x(), remove.y(), remove.x() + remove.w(), remove.y() + remove.h(),
                        removeHovered ? 0x90FF5555 : 0xC0202020);
                ThemeRendering.outline(graphics, remove.x(), remove.y(), remove.x() + remove.w(), remove.y() + remove.h(),
                        0xFFFF5555);
                graphics.method_25300(font, "✕", remove.centerX(), remove.y() + 3, 0xFFFF8080);
            }
        }

        Rect add = layout.addButton();
        // At 9 rows the add button is drawn greyed with a limit message and has no hover tint.
        // onMouseClick also refuses to add past the cap.
        boolean canAdd = inputs.size() < MAX_CRAFT_INPUTS;
        boolean addHovered = canAdd && add.contains(mouseX, mouseY);
        int addBg = !canAdd ? 0x80202020 : (addHovered ? DonutTheme.withAlpha(DonutTheme.accent(), 0x60) : 0xC0202020);
        graphics.method_25294(add.x(), add.y(), add.x() + add.w(), add.y() + add.h(), addBg);
        ThemeRendering.outline(graphics, add.x(), add.y(), add.x() + add.w(), add.y() + add.h(),
                canAdd ? DonutTheme.accent() : 0xFF444444);
        String addLabel = canAdd ? "+ Add Input" : "Max inputs reached (" + MAX_CRAFT_INPUTS + "/" + MAX_CRAFT_INPUTS + ")";
        graphics.method_25300(font, addLabel, add.centerX(), add.y() + (add.h() - 8) / 2,
                canAdd ? 0xFFFFFFFF : 0xFF808080);

        if (craftWarning != null) {
            graphics.method_25300(font, craftWarning, panelX + WIDTH / 2, layout.craftWarningY(), 0xFFFF5555);
        }
    }

    /**
     * CRAFT and BOTH combine component rows with fields, so they get their own formulas. Every
     * other mode hands its parsed fields to ProfitCalculator.
     */
    private static void drawResult(class_332 graphics, class_327 font, ProcessMode mode, int resultY) {
        if (mode == ProcessMode.CRAFT) {
            drawCraftResult(graphics, font, resultY);
            return;
        }
        if (mode == ProcessMode.BOTH) {
            drawBothResult(graphics, font, resultY);
            return;
        }

        // One unparsable field is enough to replace the whole result with an error message.
        double[] parsed = new double[values.length];
        for (int i = 0; i < values.length; i++) {
            Double value = NumberParsing.parse(values[i]);
            if (value == null) {
                graphics.method_25300(font, "Enter a valid number", panelX + WIDTH / 2, resultY, 0xFFFF5555);
                return;
            }
            parsed[i] = value;
        }

        // If ProfitCalculator returns null for either value, nothing is drawn in the result area.
        Double profit = ProfitCalculator.compute(mode, parsed);
        Double revenue = ProfitCalculator.revenue(mode, parsed);
        if (profit == null || revenue == null) return;

        drawResultLine(graphics, font, resultY, revenue, profit);
    }

    /**
     * Adds cost times quantity over every row; one row with an unparsable cost or quantity makes
     * the whole sum null. Example: rows 10 × 2 and 5 × 3 give 35.
     */
    private static @Nullable Double sumComponentCost() {
        double total = 0;
        for (CraftInput input : currentCraftInputs()) {
            Double cost = NumberParsing.parse(input.cost);
            Double qty = NumberParsing.parse(input.qty);
            if (cost == null || qty == null) return null;
            total += cost * qty;
        }
        return total;
    }

    /**
     * Treats the component sum as the cost of one crafted unit.
     */
    private static void drawCraftResult(class_332 graphics, class_327 font, int resultY) {
        Double totalComponentCost = sumComponentCost();
        if (totalComponentCost == null) {
            graphics.method_25300(font, "Enter a valid number", panelX + WIDTH / 2, resultY, 0xFFFF5555);
            return;
        }

        // CRAFT expects exactly two fields, read as sell price then quantity; any other length
        // draws no result.
        if (values.length != 2) return;
        Double sell = NumberParsing.parse(values[0]);
        Double quantity = NumberParsing.parse(values[1]);
        if (sell == null || quantity == null) {
            graphics.method_25300(font, "Enter a valid number", panelX + WIDTH / 2, resultY, 0xFFFF5555);
            return;
        }

        // Example: sell 100, component cost 60, quantity 5 gives revenue 500 and profit 5 × 40 =
        // 200.
        double profit = quantity * (sell - totalComponentCost);
        drawResultLine(graphics, font, resultY, sell * quantity, profit);
    }

    /**
     * BOTH adds fuel cost on top of the craft cost. Its three fields are read as fuel price per
     * unit, sell price and quantity.
     */
    private static void drawBothResult(class_332 graphics, class_327 font, int resultY) {
        Double totalComponentCost = sumComponentCost();
        if (totalComponentCost == null) {
            graphics.method_25300(font, "Enter a valid number", panelX + WIDTH / 2, resultY, 0xFFFF5555);
            return;
        }

        if (values.length != 3) return;
        Double fuelPricePerUnit = NumberParsing.parse(values[0]);
        Double sell = NumberParsing.parse(values[1]);
        Double quantity = NumberParsing.parse(values[2]);
        if (fuelPricePerUnit == null || sell == null || quantity == null) {
            graphics.method_25300(font, "Enter a valid number", panelX + WIDTH / 2, resultY, 0xFFFF5555);
            return;
        }

        // Each crafted unit is taken to need one smelt for each item in the grid, so the grid
        // total is multiplied by the quantity crafted.
        double totalUnitsSmelted = totalCraftQuantity() * quantity;
        int itemsPerFuelUnit = selectedFuelItem != null
                ? FuelLookup.itemsSmeltedPerUnit(selectedFuelItem) : 1;
        // With no fuel picked, or a lookup result of zero or less, each fuel unit counts as
        // smelting one item, which also avoids dividing by zero.
        if (itemsPerFuelUnit <= 0) itemsPerFuelUnit = 1;
        // Fuel is bought in whole units, so the count is rounded up. Example: grid 5 × quantity 10
        // = 50 smelts, with fuel smelting 8 each, needs ceil(6.25) = 7 units.
        double fuelUnitsNeeded = Math.ceil(totalUnitsSmelted / itemsPerFuelUnit);
        // The component cost scales with quantity, and the fuel cost is the price per unit times
        // the rounded unit count.
        double totalCost = totalComponentCost * quantity + fuelPricePerUnit * fuelUnitsNeeded;
        double profit = sell * quantity - totalCost;

        drawResultLine(graphics, font, resultY, sell * quantity, profit);
    }

    /**
     * Both amounts are formatted with the money display mode from CalcSettings, so the text
     * follows that setting.
     */
    private static void drawResultLine(class_332 graphics, class_327 font, int resultY,
                                       double revenue, double profit) {
        String revenueText = "Revenue: " + CalcSettings.getMoneyDisplayMode().format(revenue);
        String profitText = "Profit: " + CalcSettings.getMoneyDisplayMode().format(profit);

        int revenueWidth = font.method_1727(revenueText);
        int profitWidth = font.method_1727(profitText);
        int gap = 12;
        int totalWidth = revenueWidth + gap + profitWidth;
        // The revenue text, a 12px gap and the profit text are centred as one block on the panel's
        // middle.
        int startX = panelX + WIDTH / 2 - totalWidth / 2;

        graphics.method_51433(font, revenueText, startX, resultY, 0xFFCCCCCC, false);
        // A profit of exactly zero counts as non-negative and is drawn green; losses are drawn
        // red.
        int profitColor = profit >= 0 ? 0xFF55FF7A : 0xFFFF5555;
        graphics.method_51433(font, profitText, startX + revenueWidth + gap, resultY, profitColor, false);
    }

    /**
     * Draws only the glyph, centred and 3px down from the rect's top, with no background or hover
     * state.
     */
    private static void drawIconButton(class_332 graphics, class_327 font, Rect r, String glyph, int color) {
        graphics.method_25300(font, glyph, r.centerX(), r.y() + 3, color);
    }

    /**
     * Called from ItemLibraryScreen's selection callback, which can run after the row list has
     * changed.
     */
    private static void pickCraftItem(int rowIndex, class_1792 item) {
        List<CraftInput> inputs = currentCraftInputs();
        // Guards against a row that was removed while the picker was open.
        if (rowIndex >= inputs.size()) return;

        // The same item may not appear in two rows. A duplicate pick leaves the row unchanged and
        // sets a warning naming the item.
        for (int i = 0; i < inputs.size(); i++) {
            if (i == rowIndex) continue;
            if (item.equals(inputs.get(i).item)) {
                craftWarning = item.method_63680().getString() + " is already used in another input";
                return;
            }
        }

        CraftInput input = inputs.get(rowIndex);
        input.item = item;
        // The row's cost text is replaced with the item's library price as a string, overwriting
        // anything typed there.
        input.cost = String.valueOf(ItemPriceLibrary.getPrice(item));
        craftWarning = null;
    }

    /**
     * The order of checks matters. The icon buttons sit inside the title bar, so they are tested
     * before the drag check, or a click on them would start a drag.
     */
    private static boolean onMouseClick(class_11909 context) {
        double mouseX = context.comp_4798();
        double mouseY = context.comp_4799();
        // Clicks are ignored, and passed to the screen, while hidden or when method_74245 returns
        // anything other than 0.
        if (!visible || context.method_74245() != 0) return true;

        Layout layout = computeLayout();
        ProcessMode current = CalcSettings.getProcessMode();

        // The close, settings, library and furnace buttons open their target or hide the panel and
        // consume the click. The three screens are given the current screen from field_1755.
        if (layout.closeButton().contains(mouseX, mouseY)) {
            visible = false;
            return false;
        }
        if (layout.settingsButton().contains(mouseX, mouseY)) {
            class_310.method_1551().method_1507(new SettingsScreen(class_310.method_1551().field_1755));
            return false;
        }

        if (layout.libraryButton().contains(mouseX, mouseY)) {
            class_310.method_1551().method_1507(new ItemLibraryScreen(class_310.method_1551().field_1755));
            return false;
        }

        if (layout.furnaceButton().contains(mouseX, mouseY)) {
            class_310.method_1551().method_1507(new SmeltingSpeedScreen(class_310.method_1551().field_1755));
            return false;
        }

        // A drag starts here and clears leftover fractions. onMouseDrag then moves the panel until
        // the release handler ends it.
        if (layout.titleBar().contains(mouseX, mouseY)) {
            dragging = true;
            dragRemainderX = 0;
            dragRemainderY = 0;
            return false;
        }

        // Only the mode is saved here. The field swap happens on the next computeLayout through
        // ensureFieldsMatchMode.
        for (int i = 0; i < layout.modeButtons().length; i++) {
            if (layout.modeButtons()[i].contains(mouseX, mouseY)) {
                CalcSettings.setProcessMode(ProcessMode.values()[i]);
                return false;
            }
        }

        // Craft controls are tested only in CRAFT and BOTH. In other modes their rect arrays are
        // empty anyway.
        if (isCraftLikeMode(current)) {
            List<CraftInput> inputs = currentCraftInputs();

            // The row index is copied into a final local so the picker callback can use it.
            for (int i = 0; i < layout.craftPickButtons().length; i++) {
                if (layout.craftPickButtons()[i].contains(mouseX, mouseY)) {
                    final int rowIndex = i;
                    class_310.method_1551().method_1507(new ItemLibraryScreen(
                            class_310.method_1551().field_1755,
                            item -> pickCraftItem(rowIndex, item)));
                    return false;
                }
            }
            for (int i = 0; i < layout.craftCostFields().length; i++) {
                if (layout.craftCostFields()[i].contains(mouseX, mouseY)) {
                    craftFocusedRow = i;
                    craftFocusedIsQty = false;
                    focusedField = -1;
                    return false;
                }
            }
            for (int i = 0; i < layout.craftQtyFields().length; i++) {
                if (layout.craftQtyFields()[i].contains(mouseX, mouseY)) {
                    craftFocusedRow = i;
                    craftFocusedIsQty = true;
                    focusedField = -1;
                    return false;
                }
            }
            for (int i = 0; i < layout.craftRemoveButtons().length; i++) {
                Rect remove = layout.craftRemoveButtons()[i];
                // The zero-width check skips the placeholder rect of a lone row. Removal resets
                // craft focus, since indexes after the removed row shift down.
                if (remove.w() > 0 && remove.contains(mouseX, mouseY)) {
                    inputs.remove(i);
                    craftFocusedRow = -1;
                    craftWarning = null;
                    return false;
                }
            }
            // A click on the add button is consumed even at the row cap, where it does nothing.
            if (layout.addButton().contains(mouseX, mouseY)) {
                if (inputs.size() < MAX_CRAFT_INPUTS) {
                    CraftInput input = new CraftInput();
                    // When the grid is already full, e.g. quantities 4 and 5, the new row starts
                    // at quantity "0" so the total stays at 9.
                    if (totalCraftQuantity() >= MAX_TOTAL_CRAFT_QUANTITY) input.qty = "0";
                    inputs.add(input);
                }
                return false;
            }
        }

        // Only price fields have a non-empty pick rect. The callback writes the picked item's
        // price into this mode's field text, and for BOTH's field 0 also records it as the fuel
        // item.
        for (int i = 0; i < layout.pickButtons().length; i++) {
            if (layout.pickButtons()[i].contains(mouseX, mouseY)) {
                final int fieldIndex = i;
                final boolean isFuelField = current == ProcessMode.BOTH && fieldIndex == 0;
                class_310.method_1551()
                        .method_1507(new ItemLibraryScreen(class_310.method_1551().field_1755, item -> {
                            // values is read when the callback runs, not when the picker opens, so
                            // the write goes to whatever array is current at that moment.
                            values[fieldIndex] = String
                                    .valueOf(ItemPriceLibrary.getPrice(item));
                            if (isFuelField) selectedFuelItem = item;
                        }));
                return false;
            }
        }
        // Focusing a plain field drops craft focus, so at most one field takes keys.
        for (int i = 0; i < layout.fields().length; i++) {
            if (layout.fields()[i].contains(mouseX, mouseY)) {
                focusedField = i;
                craftFocusedRow = -1;
                return false;
            }
        }
        // The clear button sits below every other control, so this check never hides a click meant
        // for a field.
        if (layout.clearButton().contains(mouseX, mouseY)) {
            clearCurrentMode();
            return false;
        }
        // A click on empty panel space is consumed so it does not reach the screen below, and it
        // clears focus.
        if (layout.panel().contains(mouseX, mouseY)) {
            focusedField = -1;
            craftFocusedRow = -1;
            return false;
        }
        // A click outside the panel also clears focus but is passed on to the screen.
        focusedField = -1;
        craftFocusedRow = -1;
        return true;
    }

    /**
     * Only a release with method_74245 returning 0 while dragging is consumed; all other releases
     * pass through.
     */
    private static boolean onMouseRelease(class_11909 context) {
        if (context.method_74245() == 0 && dragging) {
            dragging = false;
            // The position is saved once per drag on release, not on every move.
            CalcSettings.setPanelPosition(panelX, panelY);
            return false;
        }
        return true;
    }

    /**
     * Moves are consumed only while dragging; other drags pass through to the screen.
     */
    private static boolean onMouseDrag(double horizontalAmount, double verticalAmount) {
        if (!visible) return true;
        if (dragging) {
            Layout layout = computeLayout();
            int screenW = class_310.method_1551().method_22683().method_4486();
            int screenH = class_310.method_1551().method_22683().method_4502();

            // Example: three moves of 0.4 give remainders 0.4, 0.8, then 1.2. The third move
            // shifts the panel by 1px and keeps 0.2.
            dragRemainderX += horizontalAmount;
            dragRemainderY += verticalAmount;
            int dx = (int) dragRemainderX;
            int dy = (int) dragRemainderY;
            dragRemainderX -= dx;
            dragRemainderY -= dy;
            // The panel is clamped to the window's scaled size. Math.max(0, …) keeps the upper
            // bound from falling below zero when the panel is larger than the window, so it then
            // sticks at 0.
            panelX = clamp(panelX + dx, 0, Math.max(0, screenW - WIDTH));
            panelY = clamp(panelY + dy, 0, Math.max(0, screenH - layout.panel().h()));
            return false;
        }
        return true;
    }

    /**
     * Craft focus is handled first. Keys that are not used return true, so the screen still
     * receives them.
     */
    private static boolean onKeyPress(int key, int modifiers) {
        if (!visible) return true;

        // craftFocusedRow is only set from visible rows and is reset on removal, clear and mode
        // switch, so get is called with a valid index.
        if (craftFocusedRow >= 0) {
            List<CraftInput> inputs = currentCraftInputs();
            CraftInput input = inputs.get(craftFocusedRow);

            // Tab moves from cost to quantity, then on to the next row's cost, wrapping after the
            // last row.
            if (key == GLFW.GLFW_KEY_TAB) {
                if (!craftFocusedIsQty) {
                    craftFocusedIsQty = true;
                } else {
                    craftFocusedIsQty = false;
                    craftFocusedRow = (craftFocusedRow + 1) % inputs.size();
                }
                return false;
            }
            // Backspace removes one trailing character and does nothing on empty text. Changing a
            // quantity also clears the grid warning.
            if (key == GLFW.GLFW_KEY_BACKSPACE) {
                String text = craftFocusedIsQty ? input.qty : input.cost;
                if (!text.isEmpty()) {
                    text = text.substring(0, text.length() - 1);
                }
                if (craftFocusedIsQty) {
                    input.qty = text;
                    craftWarning = null;
                } else {
                    input.cost = text;
                }
                return false;
            }
            // Quantity fields take only digits, with the grid limit applied. Their handling is
            // separate from the cost path below.
            if (craftFocusedIsQty) {
                return onCraftQtyDigit(input, key);
            }

            // Cost text takes the same characters as plain fields, up to MAX_FIELD_LENGTH.
            Character c = mapKeyToInputChar(key, modifiers);
            if (c != null && input.cost.length() < MAX_FIELD_LENGTH) {
                input.cost = input.cost + c;
                return false;
            }
            return true;
        }

        // With no focus at all, every key passes through to the screen.
        if (focusedField < 0) return true;

        if (key == GLFW.GLFW_KEY_TAB) {
            // Tab cycles through this mode's fields and wraps after the last one.
            focusedField = (focusedField + 1) % values.length;
            return false;
        }

        if (key == GLFW.GLFW_KEY_BACKSPACE) {
            String v = values[focusedField];
            if (!v.isEmpty()) {
                values[focusedField] = v.substring(0, v.length() - 1);
            }
            return false;
        }

        Character c = mapKeyToInputChar(key, modifiers);
        if (c != null && values[focusedField].length() < MAX_FIELD_LENGTH) {
            values[focusedField] = values[focusedField] + c;
            return false;
        }

        // Keys that are not accepted, including any typed at the length cap, pass through to the
        // screen.
        return true;
    }

    /**
     * Handles a digit key for a craft row's single-digit quantity field, rejecting digits that would
     * overfill the crafting grid.
     */
    private static boolean onCraftQtyDigit(CraftInput input, int key) {
        // A full field consumes every further key without change. To go from the default "1" to
        // another digit, the user must press backspace first.
        if (input.qty.length() >= CRAFT_QTY_MAX_LENGTH) return false;
        int digit;
        // Digits from the main row and the keypad both count. Any other key is passed on to the
        // screen.
        if (key >= GLFW.GLFW_KEY_0 && key <= GLFW.GLFW_KEY_9) {
            digit = key - GLFW.GLFW_KEY_0;
        } else if (key >= GLFW.GLFW_KEY_KP_0 && key <= GLFW.GLFW_KEY_KP_9) {
            digit = key - GLFW.GLFW_KEY_KP_0;
        } else {
            return true;
        }
        // The grid total plus the new digit may not exceed 9. Example: other rows at 3 and 4
        // accept 2 (total 9) but reject 5 (total 12) with a warning.
        if (totalCraftQuantity() + digit > MAX_TOTAL_CRAFT_QUANTITY) {
            craftWarning = "Only " + MAX_TOTAL_CRAFT_QUANTITY + " items fit in a crafting grid";
            return false;
        }

        // The field holds at most one digit, so the digit replaces the field's text outright.
        input.qty = String.valueOf(digit);
        craftWarning = null;
        return false;
    }

    /**
     * Maps a GLFW key code (plus Shift modifier) to a single input character, or {@code null} if the key
     * isn't part of accepted input.
     */
    private static Character mapKeyToInputChar(int key, int modifiers) {
        // Only the Shift bit is checked; other modifiers do not change the mapping.
        boolean shift = (modifiers & GLFW.GLFW_MOD_SHIFT) != 0;
        // This is checked before the digit range so that Shift+8 gives '*' and not '8'.
        if (key == GLFW.GLFW_KEY_8 && shift) return '*';
        if (key >= GLFW.GLFW_KEY_0 && key <= GLFW.GLFW_KEY_9) {
            return (char) ('0' + (key - GLFW.GLFW_KEY_0));
        }
        if (key >= GLFW.GLFW_KEY_KP_0 && key <= GLFW.GLFW_KEY_KP_9) {
            return (char) ('0' + (key - GLFW.GLFW_KEY_KP_0));
        }
        if (key == GLFW.GLFW_KEY_PERIOD || key == GLFW.GLFW_KEY_KP_DECIMAL) return '.';
        if (key == GLFW.GLFW_KEY_MINUS   || key == GLFW.GLFW_KEY_KP_SUBTRACT) return '-';
        if (key == GLFW.GLFW_KEY_COMMA) return ',';
        if (key == GLFW.GLFW_KEY_K) return 'k';
        if (key == GLFW.GLFW_KEY_M) return 'm';
        if (key == GLFW.GLFW_KEY_B) return 'b';
        // The equals key gives '+' with or without Shift, as does keypad plus.
        if (key == GLFW.GLFW_KEY_EQUAL || key == GLFW.GLFW_KEY_KP_ADD) return '+';
        if (key == GLFW.GLFW_KEY_KP_MULTIPLY) return '*';
        if (key == GLFW.GLFW_KEY_SLASH || key == GLFW.GLFW_KEY_KP_DIVIDE) return '/';
        return null;
    }

    /**
     * Returns min when value is below it and max when above; this assumes min <= max, which both
     * callers ensure.
     */
    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
