package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Google Mobile Ads native ad loader and its builder. A load reports no fill
 * unless {@link oy#fill} is set, then hands a native ad to the loaded listener.
 */
public class ey {
    private final String unitId;
    private final hz.a nativeListener;
    private final dy adListener;

    ey(String unitId, hz.a nativeListener, dy adListener) {
        this.unitId = unitId;
        this.nativeListener = nativeListener;
        this.adListener = adListener;
    }

    public void a(fy request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (oy.fill) {
                nativeListener.y(new hz(unitId));
            } else if (adListener != null) {
                adListener.D(ly.ERROR_CODE_NO_FILL);
            }
        });
    }

    public static class a {
        private final String unitId;
        private hz.a nativeListener;
        private dy adListener;

        public a(Context context, String unitId) {
            this.unitId = unitId;
        }

        public a e(hz.a listener) {
            nativeListener = listener;
            return this;
        }

        public a f(dy listener) {
            adListener = listener;
            return this;
        }

        public a g(cz options) {
            return this;
        }

        public ey a() {
            return new ey(unitId, nativeListener, adListener);
        }
    }
}
