// Stand-in for Honor UI kit HnHieventUtil: the device event log is not here, so events go to android.util.Log
// (UI kit served by no registry).
package com.hihonor.uikit.hwcommon.utils;

import android.util.Log;

public final class HnHieventUtil {
    private HnHieventUtil() {
    }

    public static void b(String event, String key, String value) {
        Log.i("HnHieventUtil", event + " " + key + "=" + value);
    }
}
