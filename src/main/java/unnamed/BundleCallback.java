/*
 * Narrows ResultCallback to Bundle results and adds no members of its own.
 */
package unnamed;

import android.os.Bundle;

public interface BundleCallback extends ResultCallback<Bundle> {
}
