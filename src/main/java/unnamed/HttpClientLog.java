package unnamed;

import android.util.Log;

/** Log lines of the analytics HTTP client. */
public final class HttpClientLog {
    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
