package com.startapp.android.publish.adsCommon;

import android.content.Context;

/**
 * Stand-in for the StartApp SDK entry point: the ad service is not rebuilt here. Ads are not
 * displayed unless a test sets {@link #fill}. Init starts the SDK's own first-init task.
 */
public class StartAppSDK {
    /** Test-only switch: when true, StartApp ads are displayed. */
    public static boolean fill = false;

    public static void init(Context context, String appId, boolean returnAds) {
        new Thread(new InitAdsRunnable(new AdsInitializer(), context.getApplicationContext())).start();
    }
}
