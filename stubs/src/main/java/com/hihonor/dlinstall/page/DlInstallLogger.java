// Stand-in for the app-market SDK logger.
package com.hihonor.dlinstall.page;

import android.util.Log;

public final class DlInstallLogger {
    public static void info(String tag, String msg) { Log.i(tag, msg); }

    public static void warn(String tag, String msg) { Log.w(tag, msg); }

    public static void error(String tag, String msg) { Log.e(tag, msg); }
}
