package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Produces a value asynchronously.
 */
public interface Producer<T> {
    /**
     * Returns a future at once. The value or the failure arrives through it.
     */
    ListenableFuture<T> produce();
}
