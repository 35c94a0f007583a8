package unnamed;

import java.util.Set;

/**
 * The plugins on hand, held as the providers that create them.
 */
public final class PluginSet {
  /**
   * Holds providers, not plugins. A plugin comes from calling get on its provider.
   */
  public final Set<PluginProvider<Plugin>> providers;

  public PluginSet(Set<PluginProvider<Plugin>> providers) {
    this.providers = providers;
  }
}
