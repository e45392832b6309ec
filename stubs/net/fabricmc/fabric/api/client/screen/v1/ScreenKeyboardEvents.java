package net.fabricmc.fabric.api.client.screen.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_11908;
import net.minecraft.class_437;

/** Stand-in for Fabric API's ScreenKeyboardEvents: stops at the first listener that refuses the key. */
public final class ScreenKeyboardEvents {
    private ScreenKeyboardEvents() {}

    public static Event<AllowKeyPress> allowKeyPress(class_437 screen) {
        return screen.fabric_getEvent(AllowKeyPress.class, listeners -> (s, context) -> {
            for (AllowKeyPress listener : listeners) {
                if (!listener.allowKeyPress(s, context)) return false;
            }
            return true;
        });
    }

    @FunctionalInterface
    public interface AllowKeyPress {
        boolean allowKeyPress(class_437 screen, class_11908 context);
    }
}
