package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

/** Stand-in for Minecraft's Registry: values under identifiers, in the order they were added. */
public final class class_2378<T> {
    private final Map<T, class_2960> ids = new LinkedHashMap<>();

    void add(class_2960 id, T value) {
        ids.put(value, id);
    }

    /** getId */
    public class_2960 method_10221(T value) {
        return ids.get(value);
    }

    /** get: the value under the identifier, or null. */
    public T method_10223(class_2960 id) {
        return method_10220().filter(value -> ids.get(value).equals(id)).findFirst().orElse(null);
    }

    /** stream of all values */
    public Stream<T> method_10220() {
        return ids.keySet().stream();
    }
}
