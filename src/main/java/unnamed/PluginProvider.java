package unnamed;

import javax.inject.Provider;

/**
 * Provides one plugin of type T.
 */
public interface PluginProvider<T> extends Provider<T> {
}
