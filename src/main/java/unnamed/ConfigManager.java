package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the configuration values that have been set; a key that has none reads as its default.
 */
public final class ConfigManager {
    private static final ConfigManager instance = new ConfigManager();

    /**
     * ConcurrentHashMap rejects nulls, so setValue with a null value throws.
     */
    private final Map<String, Object> values = new ConcurrentHashMap<>();

    public static ConfigManager getInstance() {
        return instance;
    }

    @SuppressWarnings("unchecked")
    public final <T> T getValue(final ConfigKey<T> key) {
        final Object value = this.values.get(key.name);
        // The cast is unchecked. A value of another type set under the same name fails only where
        // the caller uses it.
        return value != null ? (T) value : key.defaultValue;
    }

    public final <T> void setValue(final ConfigKey<T> key, final T value) {
        this.values.put(key.name, value);
    }
}
