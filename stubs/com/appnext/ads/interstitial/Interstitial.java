/*
 * loadAd reads Appnext.fill only when its posted task runs on the main looper. showAd returns
 * unless the ad is loaded and clears loaded before calling any callback, so each load allows one
 * show.
 */
package com.appnext.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appnext.base.Appnext;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdOpened;

/**
 * Stand-in for the Appnext interstitial. A load reports no fill unless {@link Appnext#fill} is
 * set; a shown ad opens and reports closed at once.
 */
public class Interstitial {
    private final String placementId;
    private boolean loaded;
    private OnAdOpened onAdOpened;
    private OnAdClicked onAdClicked;
    private OnAdClosed onAdClosed;
    private OnAdError onAdError;

    public Interstitial(Context context, String placementId, InterstitialConfig config) {
        this.placementId = placementId;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = Appnext.fill;
            if (!loaded && onAdError != null) onAdError.adError("No Ads");
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void showAd() {
        if (!loaded) return;
        loaded = false;
        if (onAdOpened != null) onAdOpened.adOpened();
        if (onAdClosed != null) onAdClosed.onAdClosed();
    }

    public void setOnAdOpenedCallback(OnAdOpened callback) {
        onAdOpened = callback;
    }

    public void setOnAdClickedCallback(OnAdClicked callback) {
        onAdClicked = callback;
    }

    public void setOnAdClosedCallback(OnAdClosed callback) {
        onAdClosed = callback;
    }

    public void setOnAdErrorCallback(OnAdError callback) {
        onAdError = callback;
    }
}
