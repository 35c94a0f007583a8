package unnamed;

import java.util.Map;

final public class JsEngineLoadListener implements ch0 {
    public final sk0 loader;
    public final nj0 engine;
    public final bk0 owner;

    public JsEngineLoadListener(final bk0 owner, final sk0 loader, final nj0 engine) {
        this.owner = owner;
        this.loader = loader;
        this.engine = engine;
    }

    /**
     * Runs under the owner's lock; -1 and 1 loader states are left alone, any other state installs
     * the engine.
     */
    @Override
    public final void a(final Object s, final Map map) {
        final zk0 target = (zk0)s;
        final Object d = bk0.d(this.owner);
        synchronized (d) {
            if (this.loader.a() != -1 && this.loader.a() != 1) {
                // The owner's state is reset before the engine is handed over and the loader is
                // stored on the owner.
                bk0.a(this.owner, 0);
                bk0.j(this.owner).a(this.engine);
                this.loader.e(this.engine);
                bk0.b(this.owner, this.loader);
                t20.m("Successfully loaded JS Engine.");
            }
        }
    }
}
