package unnamed;

/**
 * A plugin that a PluginSet holds.
 */
public interface Plugin {
}
