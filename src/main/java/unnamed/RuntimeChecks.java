package unnamed;

import android.util.Log;

/** Reports a failed runtime step to the log. */
public final class RuntimeChecks {
    public static void reportFailure(String message) {
        Log.e("RuntimeChecks", message);
    }
}
