package net.minecraft;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/** Stand-in for Minecraft's ClientWorld: its registries and enabled features. */
@Environment(EnvType.CLIENT)
public final class class_638 {
    /**
     * Both hold empty objects here.
     */
    private final class_5455 registryManager = new class_5455();
    private final class_7699 enabledFeatures = new class_7699();

    /** getRegistryManager */
    public class_5455 method_30349() {
        return registryManager;
    }

    /** getEnabledFeatures */
    public class_7699 method_45162() {
        return enabledFeatures;
    }
}
