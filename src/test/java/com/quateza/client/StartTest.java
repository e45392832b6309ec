/*
 * Starts the game as its launcher does and checks that the panel appears at its first place in
 * both the survival and creative inventories.
 */
package com.quateza.client;

import static com.quateza.client.Game.assertShows;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void loaderStartsTheModAndEveryInventoryGetsThePanel() throws Exception {
        String[] frames = new Game().play("inventory", "key 44", "creative");
        assertShows(frames[2], "20,17 Profit Calculator");
        assertShows(frames[3], "== Creative Inventory ==", "Profit Calculator");
    }
}
