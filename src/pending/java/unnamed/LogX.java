package unnamed;

import android.util.Log;

/** Log of the account sign-in pages, written through HonorIdLogger; d, i and w only when their flag is set. */
public final class LogX {
    public static void d(String tag, String msg, boolean enabled) {
        if (enabled) HonorIdLogger.printLog(Log.DEBUG, tag, msg);
    }

    public static void i(String tag, String msg, boolean enabled) {
        if (enabled) HonorIdLogger.printLog(Log.INFO, tag, msg);
    }

    public static void w(String tag, String msg, boolean enabled) {
        if (enabled) HonorIdLogger.printLog(Log.WARN, tag, msg);
    }

    public static void e(String tag, String msg) {
        HonorIdLogger.printLog(Log.ERROR, tag, msg);
    }
}
