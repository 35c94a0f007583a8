package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

/** Stand-in for the Facebook Audience Network native banner ad. */
public class NativeBannerAd extends NativeAdBase {

    public NativeBannerAd(Context context, String placementId) {
        super(placementId);
    }

    /** Media download finishes later, on the main thread, for a loaded ad. */
    public void downloadMedia() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (loaded && listener != null) listener.onMediaDownloaded(this);
        });
    }

    public void registerViewForInteraction(View view, MediaView iconView, List<View> clickableViews) {
        registeredView = view;
    }
}
