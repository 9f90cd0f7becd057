// Stand-in for the updater SDK: runs work on the main thread.
package com.dorbebex.updater.upsdk.utils;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void runOnMainThread(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else MAIN.post(r);
    }
}
