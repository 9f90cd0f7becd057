// Stand-in for the system backup module's stream helper.
package com.hihonor.android.backup.common.utils;

import android.util.Log;

import java.io.Closeable;
import java.io.IOException;

public final class IoUtils {
    private IoUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            Log.e("IoUtils", "close error");
        }
    }
}
