package unnamed;

/**
 * A named configuration value with the default used until one is set.
 */
public final class ConfigKey<T> {
    /**
     * ConfigManager stores values under this name, so two keys with one name share a value.
     */
    public final String name;
    public final T defaultValue;

    public ConfigKey(final String name, final T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
