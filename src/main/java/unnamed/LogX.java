package unnamed;

import android.util.Log;

/** Log lines of the account pages; the flag marks lines also kept by the caller's log collector. */
public final class LogX {
    public static void d(String tag, String msg, boolean keep) { Log.d(tag, msg); }
    public static void i(String tag, String msg, boolean keep) { Log.i(tag, msg); }
    public static void w(String tag, String msg, boolean keep) { Log.w(tag, msg); }
    public static void e(String tag, String msg) { Log.e(tag, msg); }
}
