// Stand-in for the APM agent logger: writes to android.util.Log.
package com.networkbench.agent.impl.util;

import android.util.Log;

public final class Logger {
    public static void info(String tag, String msg) { Log.i(tag, msg); }

    public static void info(String tag, String msg, Throwable t) { Log.i(tag, msg, t); }

    public static void error(String tag, String msg) { Log.e(tag, msg); }
}
