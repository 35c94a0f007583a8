package com.alvilor.livetv.sonyfree.channel.tips;

import android.content.Context;

import unnamed.dy;
import unnamed.fy;
import unnamed.ly;

/**
 * Loads the app-open ad unit stored under "AppOpenID" in the app's prefs and shows it once
 * loaded. Each callback reports exactly once per call.
 */
public class AppOpenManager {

    public interface Callback {
        void onComplete();

        void onError(String str);
    }

    public final Context context;
    public ly appOpenAd;
    public Callback loadCallback;
    public Callback showCallback;

    public AppOpenManager(Context context) {
        this.context = context;
    }

    public void loadAd(Callback callback) {
        loadCallback = callback;
        String unitId = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString("AppOpenID", "");
        appOpenAd = new ly(context);
        appOpenAd.f(unitId);
        appOpenAd.d(new dy() {
            @Override
            public void K() {
                loadCallback.onComplete();
            }

            @Override
            public void D(int errorCode) {
                loadCallback.onError("App open ad failed to load: " + errorCode);
            }

            @Override
            public void C() {
                if (showCallback != null) {
                    showCallback.onComplete();
                    showCallback = null;
                }
            }
        });
        appOpenAd.c(new fy.a().d());
    }

    public void showAd(Callback callback) {
        if (appOpenAd == null || !appOpenAd.b()) {
            callback.onError("App open ad is not loaded");
            return;
        }
        showCallback = callback;
        appOpenAd.i();
    }
}
