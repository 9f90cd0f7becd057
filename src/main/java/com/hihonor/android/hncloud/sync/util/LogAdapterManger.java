package com.hihonor.android.hncloud.sync.util;

import android.util.Log;

import java.util.ArrayList;

/**
 * LogAdapter Manager
 */
public class LogAdapterManger {
    /**
     * Every call fans out to all registered adapters in registration order. The logcat adapter is
     * added first by the static block.
     */
    public static ArrayList<LogAdapter> adapters = new ArrayList<>();

    static {
        adapters.add(new LogcatAdapter());
    }

    /**
     * register LogAdapter
     * @param logAdapter logAdapter
     */
    public static void registerAdapter(LogAdapter logAdapter) {
        adapters.add(logAdapter);
    }

    /**
     * unregister LogAdapter
     * @param logAdapter logAdapter
     */
    public static void unregisterAdapter(LogAdapter logAdapter) {
        // Removes only the first equal entry, so an adapter registered twice keeps logging once
        // more after one unregister.
        adapters.remove(logAdapter);
    }

    /**
     * level:v
     * @param tag tag
     * @param msg msg
     */
    public static void v(String tag, String msg) {
        for (LogAdapter logAdapter : adapters) {
            logAdapter.v(tag, msg);
        }
    }

    /**
     * level:d
     * @param tag tag
     * @param msg msg
     */
    public static void d(String tag, String msg) {
        for (LogAdapter logAdapter : adapters) {
            logAdapter.d(tag, msg);
        }
    }

    /**
     * level:i
     * @param tag tag
     * @param msg msg
     */
    public static void i(String tag, String msg) {
        for (LogAdapter logAdapter : adapters) {
            logAdapter.i(tag, msg);
        }
    }

    /**
     * level:w
     * @param tag tag
     * @param msg msg
     */
    public static void w(String tag, String msg) {
        for (LogAdapter logAdapter : adapters) {
            logAdapter.w(tag, msg);
        }
    }

    /**
     * level:e
     * @param tag tag
     * @param msg msg
     */
    public static void e(String tag, String msg) {
        for (LogAdapter logAdapter : adapters) {
            logAdapter.e(tag, msg);
        }
    }

    /**
     * level:e with throwable
     * @param tag tag
     * @param msg msg
     * @param tr tr
     */
    public static void e(String tag, String msg, Throwable tr) {
        for (LogAdapter logAdapter : adapters) {
            logAdapter.e(tag, msg, tr);
        }
    }

    /**
     * adapter for logcat
     */
    public static final class LogcatAdapter implements LogAdapter {
        /**
         * Logcat receives only i, w and e, since verbose and debug messages are dropped here.
         */
        @Override
        public final void v(String tag, String msg) {
        }

        @Override
        public final void d(String tag, String msg) {
        }

        @Override
        public final void i(String tag, String msg) {
            Log.i(tag, msg);
        }

        @Override
        public final void w(String tag, String msg) {
            Log.w(tag, msg);
        }

        @Override
        public final void e(String tag, String msg) {
            Log.e(tag, msg);
        }

        @Override
        public final void e(String tag, String msg, Throwable tr) {
            if (tr == null) {
                Log.e(tag, msg);
                return;
            }
            // Only the throwable's toString (class and message) is written, not its stack trace.
            Log.e(tag, msg + ": " + tr.toString());
        }
    }
}
