package com.quateza.client;

import com.quateza.client.calc.ItemPriceLibrary;
import com.quateza.client.gui.CalculatorOverlay;
import com.quateza.client.settings.CalcSettings;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenKeyboardEvents;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import net.minecraft.class_481;
import net.minecraft.class_490;

import org.lwjgl.glfw.GLFW;

/**
 * Client-side entry point for DonutProfitCalculator.
 *
 * Loads settings and the item price library, registers the toggle keybind and
 * attaches the calculator overlay to the inventory screens.
 */
@Environment(EnvType.CLIENT)
public class DonutProfitCalculatorClient implements ClientModInitializer {
    /**
     * Namespace of the keybind category identifier below. The toggle binding's translation key
     * repeats the same string.
     */
    public static final String MOD_ID = "donutprofitcalculator";

    private static final class_304.class_11900 CATEGORY =
            class_304.class_11900.method_74698(class_2960.method_60655(MOD_ID, "main"));

    // Comma by default. Can be rebound in Options.
    public static final class_304 TOGGLE_CALCULATOR_KEY = new class_304(
            "key.donutprofitcalculator.toggle_calculator",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_COMMA,
            CATEGORY
    );

    @Override
    public void onInitializeClient() {
        // Settings and prices are read once here, before any listener registered below can run.
        CalcSettings.load();
        ItemPriceLibrary.load();

        KeyBindingHelper.registerKeyBinding(TOGGLE_CALCULATOR_KEY);

        // Keybind toggle while no screen consumes the key.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Handles every press counted since the last check, so two presses within one tick
            // toggle twice and leave the overlay as it was.
            while (TOGGLE_CALCULATOR_KEY.method_1436()) {
                CalculatorOverlay.toggle();
            }
        });

        ScreenEvents.BEFORE_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            // Only these two screen types get the overlay and the in-screen toggle handler.
            if (screen instanceof class_490 || screen instanceof class_481) {
                CalculatorOverlay.attach(screen);

                // Toggle on the keybind unless a calculator field is being typed
                // into, and swallow the key press when it was handled here.
                ScreenKeyboardEvents.allowKeyPress(screen).register((s, context) -> {
                    // Comma is the default key, and prices are typed as "1,000". The focus check
                    // keeps such input from toggling the overlay.
                    if (TOGGLE_CALCULATOR_KEY.method_1417(context) && !CalculatorOverlay.isFieldFocused()) {
                        CalculatorOverlay.toggle();
                        return false;
                    }
                    return true;
                });
            }
        });
    }
}
