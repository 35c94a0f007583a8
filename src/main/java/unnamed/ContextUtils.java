/*
 * Wraps a context in a plain ContextWrapper that delegates every call to it.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

public final class ContextUtils {
    public static Context wrap(final Context context) {
        return new ContextWrapper(context);
    }
}
