/*
 * Passes each level straight to android.util.Log with the same tag and message, with no filtering
 * or formatting.
 */
package unnamed;

import android.util.Log;

/** Log lines of the onboarding page. */
public final class UCloudLogUtil {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
