// Stand-in for the game's component map: values by component type.
package net.minecraft;

import java.util.Map;

/**
 * Reads values from the given map; absent ones give null or the fallback.
 */
public class class_9323 {

    private final Map<class_9331<?>, Object> values;

    public class_9323(Map<class_9331<?>, Object> values) {
        this.values = values;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57829(class_9331<T> type) {
        return (T) values.get(type);
    }

    public <T> T method_57830(class_9331<T> type, T fallback) {
        T value = method_57829(type);
        return value != null ? value : fallback;
    }
}
