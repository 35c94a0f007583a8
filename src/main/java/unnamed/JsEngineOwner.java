package unnamed;

/**
 * Owns the JS engine loading: its lock, its state, the engine callback and the current loader.
 */
public class JsEngineOwner {
    final Object lock = new Object();
    /**
     * Final, so the callback stays fixed for the owner's life.
     */
    final EngineCallback callback;
    int state;
    JsEngineLoader loader;

    public JsEngineOwner(final EngineCallback callback) {
        this.callback = callback;
    }

    /**
     * These accessors take no lock themselves. Any locking is up to the caller, using this lock.
     */
    static Object getLock(final JsEngineOwner owner) {
        return owner.lock;
    }

    static void setState(final JsEngineOwner owner, final int state) {
        owner.state = state;
    }

    static EngineCallback getCallback(final JsEngineOwner owner) {
        return owner.callback;
    }

    static void setLoader(final JsEngineOwner owner, final JsEngineLoader loader) {
        owner.loader = loader;
    }
}
