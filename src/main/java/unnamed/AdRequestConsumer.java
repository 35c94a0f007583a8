/*
 * Wraps a zzvp payload and, on accept, casts the receiver to AdRequestReceiver and hands it that
 * payload; any other receiver type throws ClassCastException.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzvp;

public final class AdRequestConsumer implements ObjectConsumer {
    public final zzvp payload;

    public AdRequestConsumer(zzvp payload) {
        this.payload = payload;
    }

    @Override
    public final void accept(Object receiver) {
        ((AdRequestReceiver) receiver).receive(this.payload);
    }
}
