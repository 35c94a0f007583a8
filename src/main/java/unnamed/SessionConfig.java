/*
 * Groups a session data string, a request parameters object and a config bundle, fixed at
 * construction, so they can be passed along together.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.internal.ads.zzvp;

public final class SessionConfig {
    public final String sessionData;
    public final zzvp requestParams;
    public final Bundle config;

    public SessionConfig(final String sessionData, final zzvp requestParams, final Bundle config) {
        this.sessionData = sessionData;
        this.requestParams = requestParams;
        this.config = config;
    }
}
