// Stand-in for the mars xlog logger: lines go to the installed writer (see Xlog), else to logcat.
package com.tencent.mars.xlog;

public class Log {
    /**
     * Has three methods, while the mars LogImp has one method per level that also takes source
     * position and thread arguments.
     */
    public interface LogImp {
        void log(int level, String tag, String msg);

        void appenderFlush(boolean sync);

        void appenderClose();
    }

    private static volatile LogImp imp;

    public static void setLogImp(LogImp logImp) {
        imp = logImp;
    }

    private static void log(int level, String tag, String msg) {
        LogImp i = imp;
        if (i != null) i.log(level, tag, msg);
        else android.util.Log.println(level + 2, tag, msg);
    }

    public static void v(String tag, String msg) { log(0, tag, msg); }
    public static void d(String tag, String msg) { log(1, tag, msg); }
    public static void i(String tag, String msg) { log(2, tag, msg); }
    public static void w(String tag, String msg) { log(3, tag, msg); }
    public static void e(String tag, String msg) { log(4, tag, msg); }

    public static void appenderFlush(boolean sync) {
        LogImp i = imp;
        if (i != null) i.appenderFlush(sync);
    }

    public static void appenderClose() {
        LogImp i = imp;
        if (i != null) i.appenderClose();
    }
}
