/*
 * Drives the panel through whole game runs and searches the printed frames for labels, results and
 * "x,y text" draws. Frame indexes count script lines, and one set(...) expands to six of them (a
 * click, four backspaces and the typing), so a test that indexes from the end steps back over
 * whole set calls. Price and settings files are written into the run's config folder before play.
 * Tests that reuse one Game check what a later run keeps.
 */
package com.quateza.client;

import static com.quateza.client.Game.assertShows;
import static com.quateza.client.Game.set;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/**
 * The panel's jobs, played on the panel at its first place (12,12): mode buttons at y 45
 * (Base x 40, Smelt 90, Craft 140, Both 190); in Base and Smelt the fields are at x 30,
 * y 78, 102, 126, 150, with their "$" at x 216.
 */
class CalculatorOverlayTest {
    @Test
    void commaAndCloseButtonToggleThePanel() throws Exception {
        // Key 44 is the comma. Frame 3 hides the panel. Frame 6 shows it again after the comma
        // pressed with the inventory closed. Frame 9 follows the title-bar click at 217,20.
        String[] frames = new Game().play("inventory", "key 44", "key 44", "close", "key 44", "inventory",
                "click 30 78", "key 44", "click 217 20");
        assertShows(frames[2], "Profit Calculator");
        assertFalse(frames[3].contains("Profit Calculator"), frames[3]);
        assertShows(frames[6], "Profit Calculator");
        // With the Base buy field focused, the comma is typed into the field after its 0.0 instead
        // of hiding the panel.
        assertShows(frames[8], "23,75 0.0,_");
        assertFalse(frames[9].contains("Profit Calculator"), frames[9]);
    }

    @Test
    void sellAsIs() throws Exception {
        // 5 × 1,000 = $5,000, and 5,000 − 2 × 1,000 = $3,000.
        assertShows(new Game().last("inventory", "key 44", set(30, 78, "2"), set(30, 102, "5"), set(30, 126, "1k")),
                "Revenue: $5,000", "Profit: $3,000");
    }

    @Test
    void smelting() throws Exception {
        // Revenue 5 × 100 = $500, and the profit of $250 agrees with 500 − (2 + 0.5) × 100.
        assertShows(new Game().last("inventory", "key 44", "click 90 45", set(30, 78, "2"), set(30, 102, "0.5"),
                set(30, 126, "5"), set(30, 150, "100")), "Revenue: $500", "Profit: $250");
    }

    @Test
    void craftingFromComponentRows() throws Exception {
        Game game = new Game();
        Files.writeString(game.config.resolve("item_prices.json"), "{\"minecraft:iron_ingot\": 10}");
        String frame = game.last("inventory", "key 44", "click 140 45", "click 25 78", "type iron ingot", "click 232 60",
                set(140, 78, "3"), "click 100 97", set(45, 98, "2"), set(30, 164, "50"), set(30, 188, "2"));
        // The picked ingot takes its saved price, 10.0. The grid holds 3 + 1 = 4 items, the new
        // row counting one. Revenue is 50 × 2 = $100 and profit is 100 − (3 × 10 + 1 × 2) × 2 =
        // $36.
        assertShows(frame, "[Iron Ingot]", "40,75 10.0", "Grid: 4/9", "Revenue: $100", "Profit: $36");
    }

    @Test
    void craftRowsRefuseADuplicateItemAFullGridAndATenthRow() throws Exception {
        Game game = new Game();
        // Picking sand for the second row is refused because the first row already holds it.
        assertShows(game.last("inventory", "key 44", "click 140 45", "click 25 78", "type sand", "click 232 60",
                "click 100 97", "click 25 98", "type sand", "click 232 60"),
                "Sand is already used in another input", "24,95 $");
        // No mode click is needed because the new run reopens in Craft. A first row of 9 fills the
        // grid, so a count of 1 on the new row is refused and its field is left empty.
        assertShows(game.last("inventory", "key 44", set(140, 78, "9"), "click 100 97", set(140, 98, "1")),
                "Only 9 items fit in a crafting grid", "Grid: 9/9", "132,95 _");
        // Each click aims at the add button's next place, 20 lower per row. Frame 11 follows the
        // ninth of them and frame 12 the click at 172,78, which takes one row away.
        String[] frames = game.play("inventory", "key 44", "click 100 97", "click 100 117", "click 100 137",
                "click 100 157", "click 100 177", "click 100 197", "click 100 217", "click 100 237", "click 100 257",
                "click 172 78");
        assertShows(frames[11], "Components (9/9)", "Max inputs reached (9/9)");
        assertShows(frames[12], "Components (8/9)", "+ Add Input");
    }

    @Test
    void smeltAndCraftCountsFuelUnitsOfThePickedFuel() throws Exception {
        Game game = new Game();
        Files.writeString(game.config.resolve("item_prices.json"), "{\"minecraft:coal\": 10}");
        String[] frames = game.play("inventory", "key 44", "click 190 45", set(45, 78, "1"), set(140, 78, "9"),
                "click 216 144", "type coal", "click 232 108", set(30, 168, "40"), set(30, 192, "8"));
        // frames.length - 7 is the state before the last set's six lines. One item needs 9 inputs
        // at 1 each, and 9 items need two coal units at 10, since one unit smelts 8: 40 − 9 − 20 =
        // $11.
        assertShows(frames[frames.length - 7], "Fuel Cost (smelts 8 items per unit)", "[Coal]", "23,141 10.0",
                "Revenue: $40", "Profit: $11");
        // With quantity 8 there are 72 inputs and exactly 9 coal units: 320 − 72 − 90 = $158.
        assertShows(frames[frames.length - 1], "Revenue: $320", "Profit: $158");
    }

    @Test
    void clearInSmeltAndCraftResetsRowsAndFuel() throws Exception {
        String frame = new Game().last("inventory", "key 44", "click 190 45", "click 216 144", "type coal",
                "click 232 108", "click 100 97", set(45, 78, "5"), "click 120 260");
        // The clear at 120,260 drops the added row, zeroes the first row's price and forgets the
        // picked coal.
        assertShows(frame, "Components (1/9)", "40,75 0.0", "Fuel Cost (per fuel item)", "23,141 0.0");
    }

    @Test
    void typedNumbersTakeSuffixesAndArithmetic() throws Exception {
        // Tab (key 258) moves to the next field and backspace (key 259) deletes. The first field
        // comes to 3,000,000 × 4 / 1,000,000 = 12.
        String[] frames = new Game().play("inventory", "key 44", set(30, 78, "3m*4/1m"), "key 258",
                "key 259", "key 259", "key 259", "type 2,000.5 - 500.5", "key 258", "key 259", "type 2b/1b",
                "key 259", "key 259");
        // Spaces are dropped as they are typed. 2,000.5 − 500.5 = 1,500 and 2b/1b = 2 give 1,500 ×
        // 2 = $3,000 and 3,000 − 12 × 2 = $2,976.
        assertShows(frames[frames.length - 3], "23,99 2,000.5-500.5", "Revenue: $3,000", "Profit: $2,976");
        // Two more backspaces leave 2b/ with a dangling operator, and the prompt takes the
        // results' place.
        assertShows(frames[frames.length - 1], "23,123 2b/_", "Enter a valid number");
    }

    @Test
    void resultsFollowTheMoneyDisplayMode() throws Exception {
        Game game = new Game();
        Files.writeString(game.config.resolve("settings.json"), "{\"moneyDisplayMode\": \"ABBREVIATED\"}");
        // 2.5 × 1,000,000 is shown as $2.5m, and with the buy price left at 0 the profit equals
        // the revenue.
        assertShows(game.last("inventory", "key 44", set(30, 102, "2.5"), set(30, 126, "1m")),
                "Revenue: $2.5m", "Profit: $2.5m");
    }

    @Test
    void draggedPanelStaysOnScreenAndKeepsItsPlace() throws Exception {
        Game game = new Game();
        // The title moves from 20,17 to 120,67, a shift of 100,50.
        assertShows(game.play("inventory", "key 44", "drag 60 20 100 50")[3], "120,67 Profit Calculator");
        String[] frames = game.play("inventory", "key 44", "drag 150 67 1000 1000");
        // The next run starts at the place the drag left.
        assertShows(frames[2], "120,67 Profit Calculator");
        // The far drag stops at 428,185, which keeps the panel inside the 640×360 window.
        assertShows(frames[3], "428,185 Profit Calculator");
    }

    @Test
    void eachModeKeepsItsValuesAndClearResetsTheCurrentOne() throws Exception {
        Game game = new Game();
        String[] frames = game.play("inventory", "key 44", set(30, 78, "7"), "click 90 45", set(30, 78, "5"),
                "click 40 45", "click 120 175", "click 90 45");
        // Back in Base, the 7 typed earlier is still there, so each mode keeps its own values.
        assertShows(frames[frames.length - 3], "Buy Price (per item)", "23,75 7");
        // The clear at 120,175 zeroes only Base, since Smelt still shows its 5 in the next frame.
        assertShows(frames[frames.length - 2], "23,75 0.0");
        assertShows(frames[frames.length - 1], "Raw Material Cost (per item)", "23,75 5");
        // A new run opens in Smelt, the last mode picked.
        assertShows(game.last("inventory", "key 44"), "Raw Material Cost (per item)");
    }

    @Test
    void priceButtonFillsThePickedItemsPrice() throws Exception {
        Game game = new Game();
        Files.writeString(game.config.resolve("item_prices.json"), "{\"minecraft:diamond\": 250}");
        // The $ button at 216,102 opens a picker. Picking diamond returns to the inventory and
        // fills the field with its saved 250.0, so the revenue is $250.
        assertShows(game.last("inventory", "key 44", "click 216 102", "type diamond", "click 232 60"),
                "== Inventory ==", "23,99 250.0", "Revenue: $250");
    }
}
