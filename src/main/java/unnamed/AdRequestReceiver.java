/*
 * Accepts a request object of the ads library's type, handed in by its caller.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzvp;

public interface AdRequestReceiver {
    void receive(zzvp request);
}
