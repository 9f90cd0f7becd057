// Stand-in for the system backup module's file helper: real paths, deletes and free-space checks.
package com.hihonor.android.backup.common.utils;

import android.os.StatFs;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public final class FileHelper {
    private static final String TAG = "FileHelper";

    private FileHelper() {
    }

    public static String getRealPath(File file) {
        try {
            return file.getCanonicalPath();
        } catch (IOException e) {
            Log.e(TAG, "getRealPath error");
            return file.getAbsolutePath();
        }
    }

    public static String getLocationEncryptTemp() {
        return System.getProperty("java.io.tmpdir") + File.separator + "encryptTemp";
    }

    public static boolean checkAvailableSize(String path, long minSize) {
        try {
            return new StatFs(path).getAvailableBytes() >= minSize;
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "checkAvailableSize error");
            return false;
        }
    }

    public static boolean deleteFile(String path) {
        return path != null && deleteFile(new File(path));
    }

    private static boolean deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }
}
