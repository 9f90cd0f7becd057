/*
 * Makes a new Bundle holding one int under key; the value argument comes before the key.
 */
package unnamed;

import android.os.Bundle;

/**
 * Small bundles.
 */
public final class BundleUtils {
    public static Bundle createIntBundle(int value, String key) {
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        return bundle;
    }
}
