package unnamed;

/**
 * The view a JS engine message arrives on.
 */
public interface JsEngineView {
}
