package net.fabricmc.fabric.api.client.screen.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_11909;
import net.minecraft.class_437;

/** Stand-in for Fabric API's ScreenMouseEvents: each stops at the first listener that refuses the input. */
public final class ScreenMouseEvents {
    private ScreenMouseEvents() {}

    public static Event<AllowMouseClick> allowMouseClick(class_437 screen) {
        return screen.fabric_getEvent(AllowMouseClick.class, listeners -> (s, context) -> {
            for (AllowMouseClick listener : listeners) {
                if (!listener.allowMouseClick(s, context)) return false;
            }
            return true;
        });
    }

    public static Event<AllowMouseRelease> allowMouseRelease(class_437 screen) {
        return screen.fabric_getEvent(AllowMouseRelease.class, listeners -> (s, context) -> {
            for (AllowMouseRelease listener : listeners) {
                if (!listener.allowMouseRelease(s, context)) return false;
            }
            return true;
        });
    }

    public static Event<AllowMouseDrag> allowMouseDrag(class_437 screen) {
        return screen.fabric_getEvent(AllowMouseDrag.class, listeners -> (s, context, horizontalAmount, verticalAmount) -> {
            for (AllowMouseDrag listener : listeners) {
                if (!listener.allowMouseDrag(s, context, horizontalAmount, verticalAmount)) return false;
            }
            return true;
        });
    }

    @FunctionalInterface
    public interface AllowMouseClick {
        boolean allowMouseClick(class_437 screen, class_11909 context);
    }

    @FunctionalInterface
    public interface AllowMouseRelease {
        boolean allowMouseRelease(class_437 screen, class_11909 context);
    }

    @FunctionalInterface
    public interface AllowMouseDrag {
        boolean allowMouseDrag(class_437 screen, class_11909 context, double horizontalAmount, double verticalAmount);
    }
}
