package net.minecraft;

/** Stand-in for Minecraft's Text: here only literal text. */
public final class class_2561 {
    private final String string;

    private class_2561(String string) {
        this.string = string;
    }

    /** literal */
    public static class_2561 method_43470(String string) {
        return new class_2561(string);
    }

    public String getString() {
        return string;
    }
}
