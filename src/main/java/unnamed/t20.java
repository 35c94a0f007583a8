package unnamed;

import android.util.Log;

public final class t20 {
    public static void m(final String message) {
        Log.d("Ads", message);
    }
}
