package unnamed;

import android.content.Context;

/**
 * Stand-in for the app's decoder of its hidden config address. It decodes nothing: the address
 * stays hidden, so every call throws and the caller goes on with the cached config.
 */
public class ConfigDecryptor {

    public static String decrypt(Context context, String encoded) {
        throw new UnsupportedOperationException("config address is not decoded here");
    }
}
