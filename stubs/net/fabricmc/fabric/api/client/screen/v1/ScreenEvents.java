package net.fabricmc.fabric.api.client.screen.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

/** Stand-in for Fabric API's ScreenEvents: BEFORE_INIT for every screen, afterRender for one screen. */
public final class ScreenEvents {
    public static final Event<BeforeInit> BEFORE_INIT = new Event<>(listeners -> (client, screen, scaledWidth, scaledHeight) -> {
        for (BeforeInit listener : listeners) listener.beforeInit(client, screen, scaledWidth, scaledHeight);
    });

    private ScreenEvents() {}

    public static Event<AfterRender> afterRender(class_437 screen) {
        return screen.fabric_getEvent(AfterRender.class, listeners -> (s, drawContext, mouseX, mouseY, tickDelta) -> {
            for (AfterRender listener : listeners) listener.afterRender(s, drawContext, mouseX, mouseY, tickDelta);
        });
    }

    @FunctionalInterface
    public interface BeforeInit {
        void beforeInit(class_310 client, class_437 screen, int scaledWidth, int scaledHeight);
    }

    @FunctionalInterface
    public interface AfterRender {
        void afterRender(class_437 screen, class_332 drawContext, int mouseX, int mouseY, float tickDelta);
    }
}
