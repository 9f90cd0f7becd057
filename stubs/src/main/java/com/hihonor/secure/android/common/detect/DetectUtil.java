// Stand-in for the Honor Secure SDK DetectUtil (served by no registry): plain checks of the build, the file
// system and the proxy settings.
package com.hihonor.secure.android.common.detect;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.hihonor.secure.android.common.detect.exception.UnsupportedFunctionException;

import java.io.File;

public final class DetectUtil {
    private DetectUtil() {
    }

    public static boolean isRooted() throws UnsupportedFunctionException {
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : new String[] {"/system/bin/su", "/system/xbin/su", "/sbin/su"}) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isProxy(Context context) throws UnsupportedFunctionException {
        return !TextUtils.isEmpty(System.getProperty("http.proxyHost"));
    }

    public static boolean isEmulator() throws UnsupportedFunctionException {
        return Build.FINGERPRINT.startsWith("generic") || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu");
    }
}
