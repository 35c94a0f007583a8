package unnamed;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads SDK entry point (the bundled, renamed MobileAds): the ad
 * service is not rebuilt here. Loads report no fill unless a test sets {@link #fill}.
 */
public class oy {
    /** Test-only switch: when true, Google ad loads fill and report loaded. */
    public static boolean fill = false;

    public static void a(Context context, sz listener) {
        listener.a(new rz());
    }

    public static void b(Context context, String appId) {
    }
}
