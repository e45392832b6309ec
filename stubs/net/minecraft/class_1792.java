package net.minecraft;

/** Stand-in for Minecraft's Item: here only its name. */
public class class_1792 {
    private final class_2561 name;

    public class_1792(class_2561 name) {
        this.name = name;
    }

    /** getName */
    public class_2561 method_63680() {
        return name;
    }
}
