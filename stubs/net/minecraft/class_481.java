package net.minecraft;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/** Stand-in for Minecraft's CreativeInventoryScreen; its tabs and slots are not drawn here. */
@Environment(EnvType.CLIENT)
public class class_481 extends class_437 {
    /**
     * Takes no player, unlike Minecraft's constructor.
     */
    public class_481() {
        super(class_2561.method_43470("Creative Inventory"));
    }
}
