package unnamed;

/**
 * Receives the JS engine once it has loaded.
 */
public interface EngineCallback {
    /**
     * Receives the engine itself, not its loader.
     */
    void onEngineLoaded(JsEngine engine);
}
