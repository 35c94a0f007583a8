package unnamed;

import android.util.Log;

import com.google.common.base.Function;

import org.json.JSONObject;

/**
 * Turns an adapter's failure or timeout into a null result, so the adapter is left out.
 */
public final class KeyedErrorHandler implements Function<Throwable, JSONObject> {
    public final String key;

    public KeyedErrorHandler(final String key) {
        this.key = key;
    }

    @Override
    public final JSONObject apply(final Throwable error) {
        // key names the adapter in the log line, and the stack trace is logged as well.
        Log.w("Ads", "Error calling adapter: " + this.key, error);
        return null;
    }
}
