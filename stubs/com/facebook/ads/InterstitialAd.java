/*
 * The no-argument loadAd reuses the listener from the last config. show returns false unless
 * loaded and clears loaded, so each load allows one show.
 */
package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Facebook Audience Network interstitial. A load reports no fill unless
 * {@link AudienceNetworkAds#fill} is set; a shown ad reports dismissed at once.
 */
public class InterstitialAd implements Ad {
    private final String placementId;
    private AbstractAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        listener = config.listener;
        loadAd();
    }

    public void loadAd() {
        AudienceNetworkAds.report(this, listener, () -> loaded = true);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) return false;
        loaded = false;
        if (listener != null) listener.onInterstitialDismissed(this);
        return true;
    }

    public static class InterstitialLoadAdConfig {
        final AbstractAdListener listener;

        InterstitialLoadAdConfig(AbstractAdListener listener) {
            this.listener = listener;
        }
    }

    public static class InterstitialAdLoadConfigBuilder {
        private AbstractAdListener listener;

        public InterstitialAdLoadConfigBuilder withAdListener(AbstractAdListener adListener) {
            listener = adListener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(listener);
        }
    }
}
