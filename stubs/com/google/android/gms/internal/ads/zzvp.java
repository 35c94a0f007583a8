// Stand-in for Google Mobile Ads' internal ad request parcel (com.google.android.gms.internal.ads.zzvp):
// the request that is handed to receivers, with its per-adapter extras bundle.
package com.google.android.gms.internal.ads;

import android.os.Bundle;

public final class zzvp {
    public final Bundle bundle;

    public zzvp(final Bundle bundle) {
        this.bundle = bundle;
    }
}
