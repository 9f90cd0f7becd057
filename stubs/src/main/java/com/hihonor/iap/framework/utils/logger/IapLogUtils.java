// Stand-in for the IAP SDK logger: writes to android.util.Log.
package com.hihonor.iap.framework.utils.logger;

import android.util.Log;

public final class IapLogUtils {
    public static void printlnDebug(String tag, String msg) { Log.d(tag, msg); }

    public static void printlnInfo(String tag, String msg) { Log.i(tag, msg); }

    public static void printlnWarn(String tag, String msg) { Log.w(tag, msg); }

    public static void printlnError(String tag, String msg) { Log.e(tag, msg); }
}
