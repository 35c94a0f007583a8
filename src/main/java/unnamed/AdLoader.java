package unnamed;

import android.content.Context;
import android.os.Bundle;

/**
 * An adapter that collects its signals and reports them to the callback.
 */
public interface AdLoader {
    /**
     * Results come back through callback, not as a return value.
     */
    void collectSignals(Context context, String requestId, Bundle extras, Bundle bundle, Bundle config, BundleCallback callback);
}
