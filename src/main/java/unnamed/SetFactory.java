/*
 * Wraps an injected provider so that each get() fetches the provider's set of plugin providers and
 * returns it inside a new PluginSet.
 */
package unnamed;

import java.util.Set;
import java.util.function.Supplier;

import javax.inject.Provider;

public final class SetFactory implements Supplier {
  public final Provider<Set<PluginProvider<Plugin>>> provider;

  public SetFactory(Provider<Set<PluginProvider<Plugin>>> provider) {
    this.provider = provider;
  }

  public static SetFactory create(Provider<Set<PluginProvider<Plugin>>> provider) {
    return new SetFactory(provider);
  }

  @Override
  public final Object get() {
    return new PluginSet(this.provider.get());
  }
}
