/*
 * Reacts to a message from a JsEngineView by taking the owner's lock and then doing four things:
 * setting the owner's state to 0, reporting the engine to the owner's callback, attaching the
 * engine to the loader, and handing that loader back to the owner.
 */
package unnamed;

import java.util.Map;

final public class JsEngineLoadListener implements MessageHandler<JsEngineView> {
    public final JsEngineLoader loader;
    public final JsEngine engine;
    public final JsEngineOwner owner;

    public JsEngineLoadListener(final JsEngineOwner owner, final JsEngineLoader loader, final JsEngine engine) {
        this.owner = owner;
        this.loader = loader;
        this.engine = engine;
    }

    @Override
    public final void handle(final JsEngineView target, final Map<String, String> params) {
        synchronized (JsEngineOwner.getLock(this.owner)) {
            // When the loader's state is -1 or 1, the whole block is skipped, so no callback,
            // state change or log entry happens.
            if (this.loader.getState() != -1 && this.loader.getState() != 1) {
                JsEngineOwner.setState(this.owner, 0);
                JsEngineOwner.getCallback(this.owner).onEngineLoaded(this.engine);
                this.loader.setEngine(this.engine);
                JsEngineOwner.setLoader(this.owner, this.loader);
                AdsLog.debug("Successfully loaded JS Engine.");
            }
        }
    }
}
