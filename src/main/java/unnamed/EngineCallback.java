package unnamed;

/**
 * Receives the JS engine once it has loaded.
 */
public interface EngineCallback {
    void a(nj0 engine);
}
