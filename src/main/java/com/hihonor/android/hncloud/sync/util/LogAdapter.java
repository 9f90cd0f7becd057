package com.hihonor.android.hncloud.sync.util;

/**
 * Log output for the sync SDK; LogAdapterManger fans each line out to every registered adapter.
 */
public interface LogAdapter {
    void v(String tag, String msg);

    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);

    void e(String tag, String msg, Throwable tr);
}
