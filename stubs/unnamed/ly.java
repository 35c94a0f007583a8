package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Google Mobile Ads interstitial. A load reports no fill (error 3) unless
 * {@link oy#fill} is set; a shown ad opens and reports closed at once.
 */
public class ly {
    public static final int ERROR_CODE_NO_FILL = 3;

    private String unitId;
    private dy listener;
    private boolean loaded;

    public ly(Context context) {
    }

    public void f(String adUnitId) {
        unitId = adUnitId;
    }

    public void d(dy adListener) {
        listener = adListener;
    }

    public void c(fy request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = oy.fill && unitId != null && !unitId.isEmpty();
            if (listener == null) return;
            if (loaded) {
                listener.K();
            } else {
                listener.D(ERROR_CODE_NO_FILL);
            }
        });
    }

    public boolean b() {
        return loaded;
    }

    public void i() {
        if (!loaded) return;
        loaded = false;
        if (listener != null) {
            listener.L();
            listener.C();
        }
    }
}
