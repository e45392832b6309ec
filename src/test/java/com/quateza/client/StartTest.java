package com.quateza.client;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void loaderStartsTheModAndEveryInventoryGetsThePanel() throws Exception {
        String[] frames = new Game().play("inventory", "key 44", "creative");
        assertTrue(frames[2].contains("20,17 Profit Calculator"), frames[2]);
        assertTrue(frames[3].contains("== Creative Inventory ==") && frames[3].contains("Profit Calculator"), frames[3]);
    }
}
