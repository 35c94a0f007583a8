package unnamed;

/**
 * A loaded JS engine.
 */
public interface JsEngine {
}
