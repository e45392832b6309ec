package net.minecraft;

/** Stand-in for Minecraft's Registries: the item registry, with a few dozen vanilla items under their real ids and names. */
public final class class_7923 {
    /** ITEM */
    public static final class_2378<class_1792> field_41178 = new class_2378<>();

    static {
        String[][] items = {
            {"air", "Air"}, {"dirt", "Dirt"}, {"furnace", "Furnace"}, {"blast_furnace", "Blast Furnace"},
            {"smoker", "Smoker"}, {"crafting_table", "Crafting Table"}, {"coal", "Coal"}, {"charcoal", "Charcoal"},
            {"coal_block", "Block of Coal"}, {"lava_bucket", "Lava Bucket"}, {"blaze_rod", "Blaze Rod"},
            {"oak_log", "Oak Log"}, {"oak_planks", "Oak Planks"}, {"stick", "Stick"}, {"raw_iron", "Raw Iron"},
            {"iron_ingot", "Iron Ingot"}, {"iron_block", "Block of Iron"}, {"raw_gold", "Raw Gold"},
            {"gold_ingot", "Gold Ingot"}, {"gold_block", "Block of Gold"}, {"cobblestone", "Cobblestone"},
            {"stone", "Stone"}, {"sand", "Sand"}, {"glass", "Glass"}, {"diamond", "Diamond"},
            {"emerald", "Emerald"}, {"beef", "Raw Beef"}, {"cooked_beef", "Steak"}, {"wheat", "Wheat"},
            {"bread", "Bread"}
        };
        // Every name goes in as literal text, whereas Minecraft's items carry translatable names,
        // and any vanilla item missing from this table has no id in this registry at all.
        for (String[] item : items) {
            field_41178.add(class_2960.method_60655("minecraft", item[0]), new class_1792(class_2561.method_43470(item[1])));
        }
    }

    private class_7923() {}
}
