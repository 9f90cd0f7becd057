package unnamed;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A utility class providing safe access to intent extras.
 *
 * This class offers a convenient static method to retrieve a `HashMap` from an
 * `Intent` with the key "key_new_reward_report". It handles API level differences automatically.
 */
public abstract class IntentExtrasReader {

    /**
     * Retrieves a HashMap from the given activity's intent extras.
     *
     * This method:
     * 1. Checks for null `Intent` or extras, returning `null` if either is missing.
     * 2. Uses API-level-specific deserialization:
     *    - API 33+: Uses `Bundle.getSerializable(String, Class<T>)` for type safety.
     *    - API < 33: Uses `Bundle.getSerializable(String)` with a cast.
     * 3. Checks the deserialized object's type before casting to `HashMap`.
     *
     * The key used for the lookup is fixed as "key_new_reward_report".
     *
     * @param activity The activity containing the intent with the map data. Must not be null.
     * @return
     *   - The `HashMap` if available and valid (via extras).
     *   - `null` if the intent, extras or map are missing or invalid.
     */
    public static HashMap getRewardReport(FragmentActivity activity) {
        Intent intent = activity.getIntent();
        if (intent == null) {
            return null;
        }

        Bundle extras = intent.getExtras();
        if (extras == null) {
            return null;
        }

        // The two-argument getSerializable exists only from API 33, so this branch must stay gated
        // on SDK_INT.
        if (Build.VERSION.SDK_INT >= 33) {
            // Use type-safe API for Android 13+ (API 33)
            Serializable object = extras.getSerializable("key_new_reward_report", HashMap.class);
            // instanceof is also false for null, so a missing key falls through to return null.
            if (object instanceof HashMap<?, ?>) {
                return (HashMap) object;
            }
        } else {
            @SuppressWarnings("deprecation")
            Serializable object = extras.getSerializable("key_new_reward_report");
            // Checking the type before casting turns a wrong value under the key into null instead
            // of a ClassCastException. The map is raw, so entry types are not checked.
            if (object instanceof HashMap<?, ?>) {
                return (HashMap) object;
            }
        }
        return null;
    }
}
