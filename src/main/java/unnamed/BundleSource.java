package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * Names the adapters to ask for signals, each with its bundles.
 */
public interface BundleSource {
    /**
     * Keyed by adapter. An empty map asks no adapter for signals.
     */
    Map<String, List<Bundle>> getBundles(String requestId, String sessionData);
}
