/*
 * Robolectric tests for AdSignalsProducer, which asks each adapter listed by a BundleSource for
 * signals and merges them into a JSON array. The produce helper wires a loader that acts on the
 * "name" in the bundle it is given, a provider that records adapter initialization, and a source
 * that records its request. It runs the producer on a direct executor, with a scheduled timer for
 * timeouts, and waits up to five seconds for the result. The calls list captures the order of
 * these steps. ConfigManager is shared, so tearDown puts back the values the tests change.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import com.google.android.gms.internal.ads.zzvp;
import com.google.common.util.concurrent.MoreExecutors;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdSignalsProducerTest {
    /**
     * Records source queries, adapter initializations and loader calls in the order they happen.
     */
    final List<String> calls = new ArrayList<>();
    /**
     * Maps each adapter class to its bundles. Only the first bundle of a list reaches the loader,
     * so "second" never appears in the calls.
     */
    final Map<String, List<Bundle>> bundles = new HashMap<>();
    /**
     * This timer drives the adapter timeouts and is shut down after each test.
     */
    final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();

    @After
    public void tearDown() {
        timer.shutdownNow();
        // Resets the shared settings to enabled and 1000 ms, so one test's timeout or switch does
        // not leak into the next.
        ConfigManager.getInstance().setValue(ConfigKeys.ADAPTER_SIGNALS_ENABLED, true);
        ConfigManager.getInstance().setValue(ConfigKeys.ADAPTER_SIGNALS_TIMEOUT_MS, 1000L);
    }

    static Bundle bundle(String key, String value) {
        Bundle b = new Bundle();
        b.putString(key, value);
        return b;
    }

    // Adapter "ok" reports its signals, "fail" reports a failure, "slow" never answers.
    SignalBundle produce(Bundle requestExtras) throws Exception {
        AdLoader loader = (context, requestId, extras, first, config, callback) -> {
            String name = first.getString("name");
            // Each entry reads name:requestId:extra x:config size, for example
            // "ok:req1:extra:320x50".
            calls.add(name + ":" + requestId + ":" + (extras == null ? null : extras.getString("x")) + ":" + config.getString("size"));
            if (name.equals("ok")) callback.onSuccess(bundle("sig", "s1"));
            if (name.equals("fail")) callback.onFailure("no signals");
        };
        AdLoaderProvider provider = new AdLoaderProvider() {
            public void initAdapter(String adapterClass) { calls.add("init:" + adapterClass); }
            public AdLoader getAdLoader(String adapterClass) { return loader; }
        };
        BundleSource source = (requestId, sessionData) -> { calls.add("source:" + requestId + ":" + sessionData); return bundles; };
        // The session data is the string "session", the request extras are wrapped in zzvp, and
        // the config bundle carries size 320x50.
        SessionConfig session = new SessionConfig("session", new zzvp(requestExtras), bundle("size", "320x50"));
        return new AdSignalsProducer(MoreExecutors.directExecutor(), timer,
                "req1", source, RuntimeEnvironment.getApplication(), session, provider).produce().get(5, TimeUnit.SECONDS);
    }

    @Test
    public void mergesEachAdaptersSignalsWithItsRequestExtras() throws Exception {
        bundles.put("com.ads.Ok", List.of(bundle("name", "ok"), bundle("name", "second")));
        Bundle extras = new Bundle();
        extras.putBundle("com.ads.Ok", bundle("x", "extra"));
        SignalBundle result = produce(extras);
        // Only the successful adapter appears, labelled with its class name and its signals bundle
        // as JSON.
        assertEquals("[{\"name\":\"com.ads.Ok\",\"signals\":{\"sig\":\"s1\"}}]", result.json);
        // The source is queried first, and then the adapter is initialized. The loader gets the
        // request extras stored under the adapter's class name.
        assertEquals(List.of("source:req1:session", "init:com.ads.Ok", "ok:req1:extra:320x50"), calls);
    }

    @Test
    public void failedTimedOutAndEmptyAdaptersAreDropped() throws Exception {
        // The 100 ms timeout lets the silent adapter be dropped quickly.
        ConfigManager.getInstance().setValue(ConfigKeys.ADAPTER_SIGNALS_TIMEOUT_MS, 100L);
        bundles.put("com.ads.Fail", List.of(bundle("name", "fail")));
        bundles.put("com.ads.Slow", List.of(bundle("name", "slow")));
        bundles.put("com.ads.Empty", Collections.emptyList());
        // When no adapter succeeds, the result is null rather than an empty array.
        assertNull(produce(null));
        bundles.put("com.ads.Ok", List.of(bundle("name", "ok")));
        JSONArray merged = new JSONArray(produce(null).json);
        assertEquals(1, merged.length());
        assertEquals("com.ads.Ok", merged.getJSONObject(0).getString("name"));
    }

    @Test
    public void disabledSignalsGiveNullWithoutAskingAdapters() throws Exception {
        ConfigManager.getInstance().setValue(ConfigKeys.ADAPTER_SIGNALS_ENABLED, false);
        bundles.put("com.ads.Ok", List.of(bundle("name", "ok")));
        assertNull(produce(null));
        // When disabled, the source, provider and loader are never called.
        assertEquals(List.of(), calls);
    }
}
