/*
 * Bridges one adapter's bundle callback to a future, so the adapter's answer can be awaited as a
 * single JSONObject.
 */
package unnamed;

import android.os.Bundle;

import com.google.common.util.concurrent.SettableFuture;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Completes the adapter's future with {"name": adapter class, "signals": the reported bundle}, or
 * fails it when the adapter reports a failure.
 */
public final class AdapterSignalsCallback implements BundleCallback {
    public final String adapterClass;
    public final AdLoader loader;
    public final SettableFuture<JSONObject> completionSource;

    public AdapterSignalsCallback(final String adapterClass, final AdLoader loader, final SettableFuture<JSONObject> completionSource) {
        this.adapterClass = adapterClass;
        this.loader = loader;
        this.completionSource = completionSource;
    }

    @Override
    public final void onSuccess(final Bundle result) {
        try {
            final JSONObject signals = new JSONObject();
            // Each value goes through JSONObject.wrap, which converts collections, arrays and maps
            // to JSON forms and gives null for some other types; putting a null value leaves that
            // key out.
            for (final String key : result.keySet()) {
                signals.put(key, JSONObject.wrap(result.get(key)));
            }
            this.completionSource.set(new JSONObject().put("name", this.adapterClass).put("signals", signals));
        } catch (JSONException e) {
            // A JSON error, such as a non-finite double, fails the future instead of leaving it
            // pending forever.
            this.completionSource.setException(e);
        }
    }

    @Override
    public final void onFailure(final String error) {
        // The adapter's error text becomes the exception message.
        this.completionSource.setException(new Exception(error));
    }
}
