/*
 * Hourly smelting-profit calculator screen: furnace-type toggle buttons and four text fields are
 * built in method_25426, and method_25394 re-parses their text on every frame and draws items,
 * revenue, input cost, fuel cost and profit per hour. All inputs live in static fields, so values
 * survive closing and reopening the screen, and each new widget is seeded from them. Edits flow
 * one way: text-box responders and the "$" picker callbacks write into the static strings, and
 * render reads only those strings. The fuel item can only be set through the fuel picker, and it
 * changes the smelts-per-unit divisor used for fuel cost.
 */
package com.quateza.client.gui;

import com.quateza.client.calc.FuelLookup;
import com.quateza.client.calc.FurnaceType;
import com.quateza.client.calc.ItemPriceLibrary;
import com.quateza.client.calc.NumberParsing;

import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_437;

import org.jspecify.annotations.Nullable;

/**
 * Furnace / blast furnace / smoker calculator: takes an item's input cost and sell price plus the
 * number of furnaces running, works out hourly item output and profit at the selected type's rate,
 * and deducts the fuel cost based on how many items one unit of the selected fuel item smelts.
 * Returns to its parent on Done.
 */
@Environment(EnvType.CLIENT)
public class SmeltingSpeedScreen extends class_437 {
    /**
     * Held statically rather than per instance so that the picker screens, which are given this
     * screen back as their parent, return to the same values.
     */
    private static FurnaceType selectedType = FurnaceType.FURNACE;
    private static String furnaceCountText = "1";
    private static String inputCostText = "0.0";
    private static String sellPriceText = "0.0";
    /**
     * Null until a fuel is picked through the fuel "$" button; while null, one fuel unit is
     * counted per item smelted.
     */
    private static @Nullable class_1792 selectedFuelItem;
    private static String fuelPriceText = "0.0";

    private final @Nullable class_437 parent;
    private class_342 countBox;
    private class_342 inputCostBox;
    private class_342 sellPriceBox;
    private class_342 fuelPriceBox;

    public SmeltingSpeedScreen(@Nullable class_437 parent) {
        super(class_2561.method_43470("Smelting Speed"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        int cx = this.field_22789 / 2;
        int y = 40;

        FurnaceType[] types = FurnaceType.values();
        int gap = 4;
        int availWidth = Math.min(this.field_22789 - 20, 280);
        // Buttons share the available width equally after the gaps; for example, a 400-wide screen
        // with three types gives availWidth 280 and (280 - 8) / 3 = 90 per button.
        int btnWidth = (availWidth - gap * (types.length - 1)) / types.length;
        int x = cx - availWidth / 2;
        for (FurnaceType type : types) {
            FlatButton btn = FlatButton.builder(class_2561.method_43470(type.label), b -> {
                        selectedType = type;
                        // The same screen is shown again so that method_25426 rebuilds the buttons
                        // and setToggledOn marks the newly chosen type.
                        this.field_22787.method_1507(this);
                    })
                    .bounds(x, y, btnWidth, 20)
                    .neutralHover()
                    .build();
            btn.setToggledOn(selectedType == type);
            method_37063(btn);
            x += btnWidth + gap;
        }
        y += 34;

        countBox = new class_342(this.field_22793, cx - 60, y, 120, 16, class_2561.method_43470("Number of Furnaces"));
        countBox.method_1880(4);
        countBox.method_1852(furnaceCountText);
        // Every keystroke is copied into the static text, which is the only source that render and
        // later rebuilds read.
        countBox.method_1863(s -> furnaceCountText = s);
        method_37063(countBox);
        y += 40;

        inputCostBox = new class_342(this.field_22793, cx - 84, y, 130, 16, class_2561.method_43470("Input Cost"));
        inputCostBox.method_1880(24);
        inputCostBox.method_1852(inputCostText);
        inputCostBox.method_1863(s -> inputCostText = s);
        method_37063(inputCostBox);
        // The picked item's price overwrites the static text, and the box shows it once this
        // screen is shown again and method_25426 reseeds the field.
        method_37063(FlatButton.builder(class_2561.method_43470("$"), b -> this.field_22787.method_1507(new ItemLibraryScreen(this,
                        item -> inputCostText = String.valueOf(ItemPriceLibrary.getPrice(item)))))
                .bounds(cx + 50, y, 22, 18).build());
        y += 40;

        sellPriceBox = new class_342(this.field_22793, cx - 84, y, 130, 16, class_2561.method_43470("Sell Price"));
        sellPriceBox.method_1880(24);
        sellPriceBox.method_1852(sellPriceText);
        sellPriceBox.method_1863(s -> sellPriceText = s);
        method_37063(sellPriceBox);
        method_37063(FlatButton.builder(class_2561.method_43470("$"), b -> this.field_22787.method_1507(new ItemLibraryScreen(this,
                        item -> sellPriceText = String.valueOf(ItemPriceLibrary.getPrice(item)))))
                .bounds(cx + 50, y, 22, 18).build());
        y += 40;

        fuelPriceBox = new class_342(this.field_22793, cx - 84, y, 130, 16, class_2561.method_43470("Fuel Price"));
        fuelPriceBox.method_1880(24);
        fuelPriceBox.method_1852(fuelPriceText);
        fuelPriceBox.method_1863(s -> fuelPriceText = s);
        method_37063(fuelPriceBox);
        // "$" button opens the item library, then the fuel price field is auto-filled with the picked
        // item's price and that item becomes the selected fuel.
        method_37063(FlatButton.builder(class_2561.method_43470("$"), b -> this.field_22787.method_1507(new ItemLibraryScreen(this,
                        item -> {
                            // Typing a fuel price by hand does not clear this item, so its
                            // smelts-per-unit stays in effect until another fuel is picked.
                            selectedFuelItem = item;
                            fuelPriceText = String.valueOf(ItemPriceLibrary.getPrice(item));
                        })))
                .bounds(cx + 50, y, 22, 18).build());
        method_37063(FlatButton.builder(class_2561.method_43470("Done"), b -> this.method_25419())
                .bounds(cx - 40, this.field_22790 - 28, 80, 20).build());
    }

    @Override
    public void method_25419() {
        // The stored parent is passed straight through, including when it is null.
        this.field_22787.method_1507(parent);
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        super.method_25394(graphics, mouseX, mouseY, delta);

        // Branded donut icon + screen title banner at the top.
        ThemeRendering.donutIcon(graphics, 20, 14, 8);
        graphics.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 8, DonutTheme.accent());

        int cx = this.field_22789 / 2;
        String countLabel = "Number of " + selectedType.label + "s";
        graphics.method_51433(this.field_22793, countLabel, cx - 60, 62, 0xFFA0A0A0, false);
        graphics.method_51433(this.field_22793, "Input Cost (per item)", cx - 84, 102, 0xFFA0A0A0, false);
        graphics.method_51433(this.field_22793, "Sell Price (per item)", cx - 84, 142, 0xFFA0A0A0, false);

        // Show which fuel item (if any) is selected, so the user can see the smelts-per-unit being used.
        String fuelLabel = "Fuel Price (per unit)";
        if (selectedFuelItem != null) {
            int smeltsPerUnit = FuelLookup.itemsSmeltedPerUnit(selectedFuelItem);
            // Pluralises the label only when the count is not exactly 1.
            fuelLabel = "Fuel Price (smelts " + smeltsPerUnit + " item" + (smeltsPerUnit == 1 ? "" : "s") + "/unit)";
            graphics.method_51445(new class_1799(selectedFuelItem), cx - 104, 178);
        }
        graphics.method_51433(this.field_22793, fuelLabel, cx - 84, 182, 0xFFA0A0A0, false);

        int resultY = 224;
        // A null result means the text did not parse; any one field failing replaces all results
        // with the error line.
        Double count = NumberParsing.parse(furnaceCountText);
        Double inputCost = NumberParsing.parse(inputCostText);
        Double sellPrice = NumberParsing.parse(sellPriceText);
        Double fuelPrice = NumberParsing.parse(fuelPriceText);
        // Only the count is rejected when negative; negative prices pass through and simply shift
        // revenue or costs.
        if (count == null || count < 0 || inputCost == null || sellPrice == null || fuelPrice == null) {
            graphics.method_25300(this.field_22793, "Enter a valid number", cx, resultY, 0xFFFF5555);
            return;
        }

        // Output scales linearly with the number of furnaces; for example, a type giving 1,000
        // items per hour with count 3 yields 3,000.
        double itemsPerHour = selectedType.itemsPerHour() * count;
        graphics.method_25300(this.field_22793, String.format(Locale.US, "Items/hour: %,.0f", itemsPerHour), cx, resultY, 0xFFFFFFFF);

        // Fuel: how many items one unit of the selected fuel smelts, so the fuel units consumed per
        // hour = items/hour / smelts-per-unit.
        int smeltsPerUnit = selectedFuelItem != null ? FuelLookup.itemsSmeltedPerUnit(selectedFuelItem) : 1;
        // A non-positive value from the lookup is forced to 1, so the division below never divides
        // by zero or flips sign.
        if (smeltsPerUnit <= 0) {
            smeltsPerUnit = 1;
        }

        double revenuePerHour = itemsPerHour * sellPrice;
        double inputCostPerHour = itemsPerHour * inputCost;
        // For example, 3,000 items per hour with a fuel that smelts 8 items gives 375 units, and
        // at a fuel price of 2 that is 750 per hour.
        double fuelUnitsPerHour = itemsPerHour / smeltsPerUnit;
        double fuelCostPerHour = fuelUnitsPerHour * fuelPrice;
        // For example, with sell price 5, input cost 3 and the fuel above: 15,000 - 9,000 - 750 =
        // 5,250 per hour.
        double profitPerHour = revenuePerHour - inputCostPerHour - fuelCostPerHour;
        graphics.method_25300(this.field_22793, String.format(Locale.US, "Revenue/hour: $%,.2f", revenuePerHour), cx, resultY + 14, 0xFFCCCCCC);
        graphics.method_25300(this.field_22793, String.format(Locale.US, "Input Cost/hour: $%,.2f", inputCostPerHour), cx, resultY + 26, 0xFFCCCCCC);
        graphics.method_25300(this.field_22793, String.format(Locale.US, "Fuel Cost/hour: $%,.2f", fuelCostPerHour), cx, resultY + 38, 0xFFCCCCCC);
        // A break-even profit of exactly zero is drawn in the positive green.
        int profitColor = profitPerHour >= 0 ? 0xFF55FF7A : 0xFFFF5555;
        graphics.method_25300(this.field_22793, String.format(Locale.US, "Profit/hour: $%,.2f", profitPerHour), cx, resultY + 52, profitColor);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
