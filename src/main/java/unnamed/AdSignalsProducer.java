/*
 * Collects signals from each adapter that the bundle source lists for the current request and
 * combines them into one SignalBundle future. After a config check, produce() starts one
 * asynchronous collection per adapter on the task runner. It bounds each collection with a
 * configured timeout scheduled on the scheduled executor, and it maps each collection's failures
 * through a per-adapter handler before a final step combines all results.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import com.google.common.util.concurrent.FluentFuture;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

public final class AdSignalsProducer implements Producer<SignalBundle> {
  public final Executor taskRunner;

  public final ScheduledExecutorService executor;

  public String requestId;

  public final BundleSource bundleSource;

  public final Context context;

  public final SessionConfig sessionConfig;

  public final AdLoaderProvider adLoaderProvider;

  public AdSignalsProducer(
      Executor taskRunner,
      ScheduledExecutorService executor,
      String requestId,
      BundleSource bundleSource,
      Context context,
      SessionConfig sessionConfig,
      AdLoaderProvider adLoaderProvider) {
    this.taskRunner = taskRunner;
    this.executor = executor;
    this.requestId = requestId;
    this.bundleSource = bundleSource;
    this.context = context;
    this.sessionConfig = sessionConfig;
    this.adLoaderProvider = adLoaderProvider;
  }

  @Override
  public final ListenableFuture<SignalBundle> produce() {
    // With the flag off, no adapter is touched and the returned future is already completed with
    // null.
    if (!ConfigManager.getInstance().getValue(ConfigKeys.ADAPTER_SIGNALS_ENABLED)) {
      return Futures.immediateFuture((SignalBundle) null);
    }

    return Futures.submitAsync(
        () -> {
          // Keys are adapter class names; each list needs at least one Bundle, since only the
          // first one is passed on.
          Map<String, List<Bundle>> bundleMap = this.bundleSource.getBundles(this.requestId, this.sessionConfig.sessionData);

          List tasks = new ArrayList<>();
          for (Map.Entry<String, List<Bundle>> entry : bundleMap.entrySet()) {
            final String adapterClass = entry.getKey();
            final List<Bundle> bundles = entry.getValue();
            // A null request bundle or a missing entry gives null extras.
            final Bundle extraBundle = this.sessionConfig.requestParams.bundle != null ? this.sessionConfig.requestParams.bundle.getBundle(adapterClass) : null;

            FluentFuture task =
                FluentFuture.from(
                    Futures.submitAsync(
                        () -> {
                          // The callback completes this future, so the task finishes when the
                          // adapter reports back, not when collectSignals returns.
                          final SettableFuture<JSONObject> completionSource = SettableFuture.create();
                          this.adLoaderProvider.initAdapter(adapterClass);
                          AdLoader loader = this.adLoaderProvider.getAdLoader(adapterClass);
                          BundleCallback callback =
                              new AdapterSignalsCallback(adapterClass, loader, completionSource);

                          loader.collectSignals(ContextUtils.wrap(this.context), this.requestId, extraBundle, bundles.get(0), this.sessionConfig.config, callback);
                          return completionSource;
                        },
                        this.taskRunner));

            // On timeout Guava fails the future with a TimeoutException and cancels the
            // collection; catching then hands any failure to this adapter's handler.
            tasks.add(
                task.withTimeout(
                        ConfigManager.getInstance().getValue(ConfigKeys.ADAPTER_SIGNALS_TIMEOUT_MS).longValue(),
                        TimeUnit.MILLISECONDS,
                        this.executor)
                    .catching(Throwable.class, new KeyedErrorHandler(adapterClass), this.taskRunner));
          }

          // whenAllComplete waits for every task whether it succeeded or failed, so one adapter
          // cannot fail the rest.
          return Futures.whenAllComplete(tasks).call(new ResultsCollector(tasks), this.taskRunner);
        },
        this.taskRunner);
  }
}
