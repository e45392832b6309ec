/*
 * Opens the screens reached from the panel's title bar and checks their lists, buttons and what
 * they write to the config folder, including how broken or unknown saved values are read. Tests
 * reuse one Game so that a later run sees the files an earlier one saved.
 */
package com.quateza.client;

import static com.quateza.client.Game.assertShows;
import static com.quateza.client.Game.set;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** The screens opened from the panel's title bar: furnace (155,16), library (175,16) and settings (199,20). */
class ScreensTest {
    @Test
    void libraryFindsAnItemAndSavesItsPrice() throws Exception {
        Game game = new Game();
        String[] frames = game.play("inventory", "key 44", "click 175 16", "type iron", "click 232 84",
                "click 240 312", "type 1.5k", "click 340 312", "click 310 340");
        // The search lists names that contain iron and leaves coal out.
        assertShows(frames[4], "Block of Iron", "Iron Ingot", "Raw Iron");
        assertFalse(frames[4].contains("Coal"), frames[4]);
        assertShows(frames[5], "230,294 Iron Ingot", "not set");
        // 1.5k is saved as 1,500 and shown with two decimals.
        assertShows(frames[8], "$1,500.00");
        assertShows(frames[9], "== Inventory ==", "Profit Calculator");
        // Prices are stored under namespaced item ids as plain numbers.
        assertShows(Files.readString(game.config.resolve("item_prices.json")), "\"minecraft:iron_ingot\": 1500.0");

        frames = game.play("inventory", "key 44", "click 175 16", "type iron", "click 232 84", "click 390 312");
        assertShows(frames[5], "$1,500.00");
        // The button at 390,312 removes the price from the screen and from the file.
        assertShows(frames[6], "not set");
        assertFalse(Files.readString(game.config.resolve("item_prices.json")).contains("iron_ingot"));

        Files.writeString(game.config.resolve("item_prices.json"), "{\"minecraft:iron_ingot\": null}");
        assertShows(game.last("inventory", "key 44", "click 175 16", "type iron ingot"), "Iron Ingot", "Not set");
        // A cut-off file, and below it a text price, do not stop the library from opening.
        Files.writeString(game.config.resolve("item_prices.json"), "{\"minecraft:iron_ingot\": 10,");
        assertShows(game.last("inventory", "key 44", "click 175 16"), "Click an item above to set its price");
        Files.writeString(game.config.resolve("item_prices.json"), "{\"minecraft:iron_ingot\": \"ten\"}");
        assertShows(game.last("inventory", "key 44", "click 175 16"), "Click an item above to set its price");
    }

    @Test
    void settingsChooseMoneyDisplayAndTheme() throws Exception {
        Game game = new Game();
        String[] frames = game.play("inventory", "key 44", "click 199 20", "click 320 50", "click 400 130",
                "click 320 80", "click 300 120");
        assertShows(frames[4], "Unrounded", "Nearest 10", "Nearest 100", "Nearest 1,000", "Nearest 10,000",
                "Nearest 100,000", "Nearest 1,000,000", "Abbreviated (k/m/b)");
        assertShows(frames[6], "Donut", "Emerald", "Obsidian", "Crystal", "Lapis");
        assertShows(Files.readString(game.config.resolve("settings.json")), "\"ABBREVIATED\"", "\"LAPIS\"");
        assertShows(game.last("inventory", "key 44", "click 199 20"),
                "Money Display: Abbreviated (k/m/b)", "Theme: Lapis");
    }

    @Test
    void unknownSavedNamesFallBackAndAHalfPositionIsNotUsed() throws Exception {
        Game game = new Game();
        Files.writeString(game.config.resolve("settings.json"),
                "{\"theme\": \"PINK\", \"processMode\": \"BAKE\", \"moneyDisplayMode\": \"ROMAN\", \"panelX\": 300}");
        String[] frames = game.play("inventory", "key 44", "click 199 20");
        // panelX without panelY is ignored, so the title stays at 20,17. The unknown mode gives
        // Base's label and the unknown money mode gives Unrounded.
        assertShows(frames[2], "20,17 Profit Calculator", "Buy Price (per item)", "Revenue: $0");
        assertShows(frames[3], "Money Display: Unrounded", "Theme: Donut");

        // The cut-off file loses its LAPIS, and both shown settings fall back.
        Files.writeString(game.config.resolve("settings.json"), "{\"theme\": \"LAPIS\", \"panelX\": ");
        assertShows(game.last("inventory", "key 44", "click 199 20"), "Money Display: Unrounded", "Theme: Donut");
    }

    @Test
    void smeltingSpeedPerHour() throws Exception {
        Game game = new Game();
        Files.writeString(game.config.resolve("item_prices.json"), "{\"minecraft:coal\": 8}");
        String[] frames = game.play("inventory", "key 44", "click 155 16", set(270, 122, "1"), set(270, 162, "3"),
                "click 380 200", "type coal", "click 232 108", "click 290 50", set(270, 82, "x"));
        // frames.length - 8 is just after the coal pick. One furnace makes 360 items an hour:
        // revenue 360 × 3 = 1,080, input 360 × 1, fuel 45 units × 8 = 360, profit 1,080 − 720 =
        // 360.
        assertShows(frames[frames.length - 8], "Fuel Price (smelts 8 items/unit)", "Items/hour: 360",
                "Revenue/hour: $1,080.00", "Input Cost/hour: $360.00", "Fuel Cost/hour: $360.00", "Profit/hour: $360.00");
        // The click at 290,50 switches to blast furnaces, which doubles the rate to 720.
        assertShows(frames[frames.length - 7], "Number of Blast Furnaces", "Items/hour: 720");
        // x in the field at 270,82 is not a number.
        assertShows(frames[frames.length - 1], "Enter a valid number");
    }
}
