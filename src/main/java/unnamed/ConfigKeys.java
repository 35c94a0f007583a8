/*
 * Declares the adapter-signal config keys: an on switch that defaults to true and a timeout that
 * defaults to 1000 ms.
 */
package unnamed;

public final class ConfigKeys {
    public static final ConfigKey<Boolean> ADAPTER_SIGNALS_ENABLED = new ConfigKey<>("gads:adapter_signals:enabled", true);

    public static final ConfigKey<Long> ADAPTER_SIGNALS_TIMEOUT_MS = new ConfigKey<>("gads:adapter_signals:timeout_ms", 1000L);
}
