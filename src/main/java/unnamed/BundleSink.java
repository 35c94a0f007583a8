package unnamed;

import android.os.Bundle;

/**
 * Discards every value passed in; the cast still throws ClassCastException for a non-Bundle.
 */
public final class BundleSink implements ObjectConsumer
{
    public static final ObjectConsumer instance = new BundleSink();
    
    // Accepts a Bundle and does nothing with it.
    @Override
    public final void accept(final Object value) {
        final Bundle parameters = (Bundle)value;
    }
}
