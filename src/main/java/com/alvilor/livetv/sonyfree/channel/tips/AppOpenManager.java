/*
 * Wraps one interstitial ad as an app-open ad: loadAd builds and requests it, and showAd displays
 * it. The ad listener sends load results to whichever callback loadAd stored last and sends the
 * close to the pending show callback. showAd therefore needs an earlier loadAd that has finished
 * loading.
 */
package com.alvilor.livetv.sonyfree.channel.tips;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Loads the app-open ad unit stored under "AppOpenID" in the app's prefs and shows it once
 * loaded. Each callback reports exactly once per call.
 */
public class AppOpenManager {

    public interface Callback {
        void onComplete();

        void onError(String message);
    }

    public final Context context;
    public InterstitialAd appOpenAd;
    public Callback loadCallback;
    public Callback showCallback;

    public AppOpenManager(Context context) {
        this.context = context;
    }

    public void loadAd(Callback callback) {
        loadCallback = callback;
        // The prefs file is named after the package, and the unit id stored under "AppOpenID" is
        // passed on as it stands.
        String unitId = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString("AppOpenID", "");
        appOpenAd = new InterstitialAd(context);
        appOpenAd.setAdUnitId(unitId);
        appOpenAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                loadCallback.onComplete();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The error code is appended as a number, so code 3 gives "App open ad failed to
                // load: 3".
                loadCallback.onError("App open ad failed to load: " + errorCode);
            }

            @Override
            public void onAdClosed() {
                if (showCallback != null) {
                    showCallback.onComplete();
                    // Cleared after reporting, so a later close without a new showAd reports
                    // nothing.
                    showCallback = null;
                }
            }
        });
        appOpenAd.loadAd(new AdRequest.Builder().build());
    }

    public void showAd(Callback callback) {
        // The null check covers showAd called before any loadAd; the error is reported at once and
        // no show callback is stored.
        if (appOpenAd == null || !appOpenAd.isLoaded()) {
            callback.onError("App open ad is not loaded");
            return;
        }
        showCallback = callback;
        appOpenAd.show();
    }
}
