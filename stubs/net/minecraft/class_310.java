package net.minecraft;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/** Stand-in for Minecraft's MinecraftClient: a player in a world, a window of a fixed GUI-scaled size and the open screen. */
@Environment(EnvType.CLIENT)
public final class class_310 {
    private static class_310 instance;

    /** world; null when not in a world */
    public class_638 field_1687 = new class_638();
    /** currentScreen; null in the game itself */
    public class_437 field_1755;
    /** textRenderer */
    public final class_327 field_1772 = new class_327();
    private final class_1041 window = new class_1041(640, 360);
    private final class_1144 soundManager = new class_1144();

    public class_310() {
        instance = this;
    }

    /** getInstance */
    public static class_310 method_1551() {
        return instance;
    }

    /** getSoundManager */
    public class_1144 method_1483() {
        return soundManager;
    }

    /** getWindow */
    public class_1041 method_22683() {
        return window;
    }

    /** setScreen: the new screen is initialised at the window's scaled size; null goes back to the game. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, window.method_4486(), window.method_4502());
    }
}
