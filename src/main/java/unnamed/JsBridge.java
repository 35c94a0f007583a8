/*
 * Exposes notify to JavaScript running in a web page, passing each message string straight to the
 * host's onMessage.
 */
package unnamed;

import android.webkit.JavascriptInterface;

public final class JsBridge
{
    public final JsBridgeHost host;

    public JsBridge(final JsBridgeHost host) {
        this.host = host;
    }
    
    @JavascriptInterface
    public final void notify(final String message) {
        this.host.onMessage(message);
    }
}
