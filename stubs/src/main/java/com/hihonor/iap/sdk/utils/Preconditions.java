// Stand-in for the IAP SDK checks.
package com.hihonor.iap.sdk.utils;

import android.os.Handler;
import android.os.Looper;

public final class Preconditions {
    public static void assertHandlerThread(Handler handler) {
        if (Looper.myLooper() != handler.getLooper()) {
            throw new IllegalStateException("Must be called on the handler thread");
        }
    }
}
