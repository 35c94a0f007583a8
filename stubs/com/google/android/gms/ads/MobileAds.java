package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Stand-in for the Google Mobile Ads SDK entry point: the ad service is not rebuilt here.
 * Loads report no fill unless a test sets {@link #fill}.
 */
public class MobileAds {
    /** Test-only switch: when true, Google ad loads fill and report loaded. */
    public static boolean fill = false;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Completes at once; the SDK completes asynchronously.
        listener.onInitializationComplete(new InitializationStatus());
    }

    public static void initialize(Context context, String appId) {
    }
}
