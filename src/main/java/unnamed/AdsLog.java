/*
 * Writes debug messages to logcat under the tag "Ads".
 */
package unnamed;

import android.util.Log;

public final class AdsLog {
    public static void debug(final String message) {
        Log.d("Ads", message);
    }
}
