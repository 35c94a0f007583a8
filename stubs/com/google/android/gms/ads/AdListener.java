package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads ad listener: closed, failed to load, loaded, opened. */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
