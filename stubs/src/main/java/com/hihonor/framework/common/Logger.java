// Stand-in for the Honor network framework SDK logger: writes to android.util.Log.
package com.hihonor.framework.common;

import android.util.Log;

public final class Logger {
    private static String fmt(Object msg, Object... args) {
        String s = String.valueOf(msg);
        if (args == null || args.length == 0) return s;
        if (s.contains("%")) {
            try {
                return String.format(s, args);
            } catch (RuntimeException ignored) {
            }
        }
        StringBuilder b = new StringBuilder(s);
        for (Object a : args) b.append(' ').append(a);
        return b.toString();
    }

    public static void v(String tag, Object msg, Object... args) { Log.v(tag, fmt(msg, args)); }

    public static void d(String tag, Object msg, Object... args) { Log.d(tag, fmt(msg, args)); }

    public static void i(String tag, Object msg, Object... args) { Log.i(tag, fmt(msg, args)); }

    public static void w(String tag, Object msg, Object... args) { Log.w(tag, fmt(msg, args)); }

    public static void w(String tag, String msg, Throwable t) { Log.w(tag, msg, t); }

    public static void e(String tag, Object msg, Object... args) { Log.e(tag, fmt(msg, args)); }

    public static void e(String tag, String msg, Throwable t) { Log.e(tag, msg, t); }
}
