package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import unnamed.dy;
import unnamed.fy;
import unnamed.gy;
import unnamed.ly;
import unnamed.oy;

/**
 * Stand-in for the Google Mobile Ads banner view. A load reports no fill unless
 * {@link oy#fill} is set; the report is posted, as the real load is asynchronous.
 */
public class AdView extends FrameLayout {
    private gy adSize;
    private String adUnitId;
    private dy adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(gy size) {
        adSize = size;
    }

    public void setAdUnitId(String unitId) {
        adUnitId = unitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(dy listener) {
        adListener = listener;
    }

    public void b(fy request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener == null) return;
            if (oy.fill && adSize != null) {
                adListener.K();
            } else {
                adListener.D(ly.ERROR_CODE_NO_FILL);
            }
        });
    }
}
