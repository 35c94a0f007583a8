package com.google.android.gms.ads.formats;

/**
 * Stand-in for the Google Mobile Ads unified native ad. A filled ad's text assets carry its unit
 * id; it has no icon, rating or advertiser.
 */
public class UnifiedNativeAd {
    private final String unitId;
    public boolean recorded;

    public UnifiedNativeAd(String unitId) {
        this.unitId = unitId;
    }

    public String getAdvertiser() {
        return null;
    }

    public String getBody() {
        return unitId;
    }

    public String getCallToAction() {
        return unitId;
    }

    public String getHeadline() {
        return unitId;
    }

    public NativeAd.Image getIcon() {
        return null;
    }

    public Object getMediaContent() {
        return unitId;
    }

    public Double getStarRating() {
        return null;
    }

    public void recordImpression() {
        recorded = true;
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd);
    }
}
