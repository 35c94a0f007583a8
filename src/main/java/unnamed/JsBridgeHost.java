package unnamed;

/**
 * Host of a JS bridge; receives the messages the page sends.
 */
public interface JsBridgeHost {
    /**
     * Each message arrives as the raw string the page sent.
     */
    void onMessage(String message);
}
