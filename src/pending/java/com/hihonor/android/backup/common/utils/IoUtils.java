package com.hihonor.android.backup.common.utils;

import com.hihonor.android.backup.filelogic.utils.LogUtil;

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
            LogUtil.e("IoUtils", "close error");
        }
    }
}
