package unnamed;

/**
 * Owns the JS engine loading: its lock, its state, the engine callback and the current loader.
 */
public class bk0 {
    final Object lock = new Object();
    final EngineCallback callback;
    int state;
    sk0 loader;

    public bk0(final EngineCallback callback) {
        this.callback = callback;
    }

    static Object d(final bk0 owner) {
        return owner.lock;
    }

    static void a(final bk0 owner, final int state) {
        owner.state = state;
    }

    static EngineCallback j(final bk0 owner) {
        return owner.callback;
    }

    static void b(final bk0 owner, final sk0 loader) {
        owner.loader = loader;
    }
}
