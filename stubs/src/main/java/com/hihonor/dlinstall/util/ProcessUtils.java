// Stand-in for the app-market SDK: the current process name.
package com.hihonor.dlinstall.util;

import android.app.Application;
import android.content.Context;

public final class ProcessUtils {
    public static String getProcessName(Context context) {
        return Application.getProcessName();
    }
}
