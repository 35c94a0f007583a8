package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the Google Mobile Ads unified native ad. A filled ad's text assets carry its unit
 * id; it has no icon, rating or advertiser.
 */
public class hz {
    private final String unitId;
    public boolean recorded;

    public hz(String unitId) {
        this.unitId = unitId;
    }

    /** Advertiser. */
    public String a() {
        return null;
    }

    /** Body. */
    public String b() {
        return unitId;
    }

    /** Call to action. */
    public String c() {
        return unitId;
    }

    /** Headline. */
    public String d() {
        return unitId;
    }

    /** Icon. */
    public b e() {
        return null;
    }

    /** Media content. */
    public Object g() {
        return unitId;
    }

    /** Star rating. */
    public Double i() {
        return null;
    }

    /** Records the impression. */
    public void k() {
        recorded = true;
    }

    /** Loaded listener. */
    public interface a {
        void y(hz nativeAd);
    }

    /** Image asset. */
    public abstract static class b {
        public abstract Drawable a();
    }
}
