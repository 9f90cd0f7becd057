/*
 * getInstance lazily builds one shared logger and starts a LogStarter on first use. printLog
 * writes Android log lines whose tag is the logTag prefix joined to the caller's tag.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * 日志工具类
 *
 */
public final class HonorIdLogger extends ActivityNavigator {
    public static final LogLock lock = new LogLock();

    public static HonorIdLogger instance = null;

    public static String logTag = "";

    /**
     * Synchronized, so concurrent first calls create and start only one logger. logTag stays empty
     * until this method has run once, so printLog called earlier uses the bare caller tag.
     */
    public static synchronized HonorIdLogger getInstance(Context context) {
        if (instance == null) {
            HonorIdLogger logger = new HonorIdLogger();

            LogStarter logStarter = new LogStarter(context);
            logStarter.start();
            instance = logger;
            logTag = "HonorID_LITE_SDK_log[1.0.4.301]";
        }

        return instance;
    }

    /**
     * 打印日志
     *
     * @param level 日志的等级
     * @param tag 日志的tag
     * @param msg 日志的内容
     */
    public static synchronized void printLog(int level, String tag, String msg) {
        // Lines are dropped unless the "honorid" tag is loggable at the requested level.
        if (!Log.isLoggable("honorid", level)) {
            return;
        }

        try {
            String tmpMsg;
            // A null message is logged as an empty line.
            if (msg == null) {
                tmpMsg = "";
            } else {
                tmpMsg = msg;
            }
            Log.println(level, logTag + tag, tmpMsg);
        } catch (IllegalArgumentException e) {
            Log.e("honorid", "println IllegalArgumentException" + e.getMessage());
        } catch (Exception e) {
            Log.e("honorid", "println Exception" + e.getClass().getSimpleName());
        }
    }
}
