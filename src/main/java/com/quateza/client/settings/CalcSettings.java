package com.quateza.client.settings;

import com.quateza.client.calc.ProcessMode;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Persisted calculator settings — color theme, process mode, money display mode and overlay panel
 * position — stored as JSON at {@code config/donutprofitcalculator/settings.json} via Gson. Values are
 * held in static fields; every setter saves immediately.
 */
@Environment(EnvType.CLIENT)
public final class CalcSettings {
    private static final Logger LOGGER = LoggerFactory.getLogger("donutprofitcalculator/settings");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("donutprofitcalculator").resolve("settings.json");

    private static CalcThemeStyle theme = CalcThemeStyle.CLASSIC;
    private static ProcessMode processMode = ProcessMode.BASE;
    private static MoneyDisplayMode moneyDisplayMode = MoneyDisplayMode.UNROUNDED;
    /** Persisted overlay-panel position; -1 means no position has been saved. */
    private static int panelX = -1;
    private static int panelY = -1;

    private CalcSettings() {
    }

    public static CalcThemeStyle getTheme() {
        return theme;
    }

    /**
     * Each setter rewrites the whole file at once. Several setter calls in a row write the file
     * several times.
     */
    public static void setTheme(CalcThemeStyle value) {
        theme = value;
        save();
    }

    public static ProcessMode getProcessMode() {
        return processMode;
    }

    public static void setProcessMode(ProcessMode value) {
        processMode = value;
        save();
    }

    public static MoneyDisplayMode getMoneyDisplayMode() {
        return moneyDisplayMode;
    }

    public static void setMoneyDisplayMode(MoneyDisplayMode value) {
        moneyDisplayMode = value;
        save();
    }

    /** Overlay panel X as saved; -1 = unset. */
    public static int getPanelX() {
        return panelX;
    }

    public static int getPanelY() {
        return panelY;
    }

    /** Persist the overlay panel position. */
    public static void setPanelPosition(int x, int y) {
        panelX = x;
        panelY = y;
        save();
    }

    /** Load settings from disk (no-op if the file is absent — the defaults apply). */
    public static void load() {
        // When the file is absent, the static values are left untouched. They are the defaults
        // only if nothing has changed them yet.
        if (!Files.exists(FILE)) {
            return;
        }
        try (Reader reader = Files.newBufferedReader(FILE, StandardCharsets.UTF_8)) {
            // Gson returns null for an empty file, so the null check treats that file as absent.
            Data data = GSON.fromJson(reader, Data.class);
            if (data != null) {
                if (data.theme != null) {
                    // A missing key keeps the current value. An unrecognised name resets to the
                    // default instead.
                    try {
                        theme = CalcThemeStyle.valueOf(data.theme);
                    } catch (IllegalArgumentException ignored) {
                        theme = CalcThemeStyle.CLASSIC; // unknown theme name → fall back
                    }
                }
                if (data.processMode != null) {
                    try {
                        processMode = ProcessMode.valueOf(data.processMode);
                    } catch (IllegalArgumentException ignored) {
                        processMode = ProcessMode.BASE;
                    }
                }
                if (data.moneyDisplayMode != null) {
                    try {
                        moneyDisplayMode = MoneyDisplayMode.valueOf(data.moneyDisplayMode);
                    } catch (IllegalArgumentException ignored) {
                        moneyDisplayMode = MoneyDisplayMode.UNROUNDED;
                    }
                }
                // Unlike the enum fields, the panel position is always overwritten: a missing key
                // becomes -1.
                panelX = data.panelX != null ? data.panelX : -1;
                panelY = data.panelY != null ? data.panelY : -1;
            }
        } catch (IOException | JsonParseException exception) {
            LOGGER.error("Failed to load Donut SMP Profit Calculator settings from {}", FILE, exception);
        }
    }

    /** Persist settings to disk. */
    public static void save() {
        try {
            // This creates the config directory on the first save.
            Files.createDirectories(FILE.getParent());
            // The writer replaces the previous file contents. All five fields are always written.
            try (Writer writer = Files.newBufferedWriter(FILE, StandardCharsets.UTF_8)) {
                Data data = new Data();
                data.theme = theme.name();
                data.processMode = processMode.name();
                data.moneyDisplayMode = moneyDisplayMode.name();
                data.panelX = panelX;
                data.panelY = panelY;
                GSON.toJson(data, writer);
            }
        } catch (IOException exception) {
            LOGGER.error("Failed to save Donut SMP Profit Calculator settings to {}", FILE, exception);
        }
    }

    /**
     * JSON DTO. Nullable wrapper types let Gson leave a field {@code null} when it's absent from a
     * partial save file (a primitive {@code int} would silently get {@code 0}, which would read as a
     * real panel position); the fallback then only applies to a genuinely missing value.
     */
    @Environment(EnvType.CLIENT)
    private static final class Data {
        String theme;
        String processMode;
        String moneyDisplayMode;
        Integer panelX;
        Integer panelY;
    }
}
