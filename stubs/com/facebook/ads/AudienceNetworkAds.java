package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Facebook Audience Network SDK entry point: the ad service is not rebuilt
 * here. Loads report no fill unless a test sets {@link #fill}.
 */
public class AudienceNetworkAds {
    /** Test-only switch: when true, Facebook ad loads fill. */
    public static boolean fill = false;

    /**
     * This is empty here, while the real call initializes the SDK.
     */
    public static void initialize(Context context) {
    }

    /** Reports a load's outcome the way the network does: later, on the main thread. */
    static void report(Ad ad, AdListener listener, Runnable onFill) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) {
                onFill.run();
                if (listener != null) listener.onAdLoaded(ad);
            } else if (listener != null) {
                listener.onError(ad, AdError.NO_FILL);
            }
        });
    }
}
