package unnamed;

/**
 * One JS engine load: state 0 while pending, 1 once it holds its engine.
 */
public class JsEngineLoader {
    private final Object lock = new Object();
    private int state;
    private JsEngine engine;

    public final int getState() {
        // Reads under the same lock that setEngine writes under.
        synchronized (this.lock) {
            return this.state;
        }
    }

    /**
     * Moves to state 1. Nothing here sets it back to 0.
     */
    public final void setEngine(final JsEngine engine) {
        synchronized (this.lock) {
            this.engine = engine;
            this.state = 1;
        }
    }
}
