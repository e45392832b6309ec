/*
 * Keeps prices in memory, keyed by item identifier string. load fills the map once from a JSON
 * file, and save rewrites the whole file after each setPrice or clearPrice, so the file follows
 * the map. Lookups never touch the disk.
 */
package com.quateza.client.calc;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1792;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Persists the item price library (item identifier -> price) to a JSON file
 * in the Fabric config directory, with a save on every change.
 */
@Environment(EnvType.CLIENT)
public final class ItemPriceLibrary {
    private static final Logger LOGGER = LoggerFactory.getLogger("donutprofitcalculator/library");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("donutprofitcalculator").resolve("item_prices.json");

    /**
     * Keys come from keyOf, so every stack of the same item shares one price. After load, no value
     * is null.
     */
    private static final Map<String, Double> prices = new HashMap<>();

    private ItemPriceLibrary() {}

    private static String keyOf(class_1792 item) {
        return class_7923.field_41178.method_10221(item).toString();
    }

    public static boolean hasPrice(class_1792 item) {
        return prices.containsKey(keyOf(item));
    }

    /**
     * Returns 0.0 both for an unpriced item and for one priced at zero, so callers that need the
     * difference check hasPrice.
     */
    public static double getPrice(class_1792 item) {
        return prices.getOrDefault(keyOf(item), 0.0);
    }

    public static void setPrice(class_1792 item, double price) {
        prices.put(keyOf(item), price);
        save();
    }

    public static void clearPrice(class_1792 item) {
        prices.remove(keyOf(item));
        save();
    }

    public static void load() {
        // With no file yet, the map keeps what it already holds, which is empty at startup.
        if (!Files.exists(FILE)) return;
        try (Reader reader = Files.newBufferedReader(FILE, StandardCharsets.UTF_8)) {
            Map<String, Double> loaded = GSON.fromJson(reader, MAP_TYPE);
            // The map is cleared only after parsing succeeds, so a file that fails to parse leaves
            // the earlier prices in place and only logs the error.
            prices.clear();
            if (loaded != null) prices.putAll(loaded);
            // A JSON null value would make getPrice unbox null, so such entries are dropped here.
            prices.values().removeIf(Objects::isNull);
        } catch (IOException | JsonParseException | NumberFormatException e) {
            LOGGER.error("Failed to load Donut SMP Profit Calculator item price library from {}", FILE, e);
        }
    }

    public static void save() {
        try {
            // Creates the config subfolder on the first save. An I/O failure is only logged, and
            // the change stays in memory even though the file is now out of date.
            Files.createDirectories(FILE.getParent());
            try (Writer writer = Files.newBufferedWriter(FILE, StandardCharsets.UTF_8)) {
                GSON.toJson(prices, MAP_TYPE, writer);
            }
        } catch (IOException e) {
            LOGGER.error("Failed to save Donut SMP Profit Calculator item price library to {}", FILE, e);
        }
    }

    private static final Type MAP_TYPE = TypeToken.getParameterized(Map.class, String.class, Double.class).getType();
}
