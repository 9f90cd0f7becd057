package com.hihonor.android.backup.common.utils;

import android.os.StatFs;

import com.hihonor.android.backup.filelogic.utils.LogUtil;
import com.hihonor.android.backup.service.BackupServiceContext;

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
            LogUtil.e(TAG, "getRealPath error");
            return file.getAbsolutePath();
        }
    }

    public static String getLocationEncryptTemp() {
        return BackupServiceContext.getInstance().getCacheDir() + File.separator + "encryptTemp";
    }

    public static boolean checkAvailableSize(String path, long minSize) {
        try {
            return new StatFs(path).getAvailableBytes() >= minSize;
        } catch (IllegalArgumentException e) {
            LogUtil.e(TAG, "checkAvailableSize error");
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
