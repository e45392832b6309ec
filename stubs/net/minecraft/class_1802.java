package net.minecraft;

/** Stand-in for Minecraft's Items: the items the mod names, taken from the item registry. */
public final class class_1802 {
    /** AIR */
    public static final class_1792 field_8162 = item("air");
    /** DIRT */
    public static final class_1792 field_8831 = item("dirt");
    /** FURNACE */
    public static final class_1792 field_8732 = item("furnace");

    private class_1802() {}

    private static class_1792 item(String path) {
        return class_7923.field_41178.method_10223(class_2960.method_60655("minecraft", path));
    }
}
