/*
 * Builds on-device paths that map the user-visible /Android storage onto sandbox and data
 * locations. Each path is made from fixed segments and the data root reported by
 * Environment.getDataDirectory(). Per-user paths take a user id and insert it as a directory name,
 * and the no-argument forms fix the id at 0. Two predicates classify a path by plain string
 * prefix.
 */
package com.hihonor.hncloud.backup.system.pms;

import android.os.Environment;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * c端/Android/文件处理
 * 1，用于拼接c的/Android 目录到沙箱的路径
 */
public class AndroidFileHelper {
    /**
     * Begins with a slash, so getDataMediaPath appends it directly after the user id without
     * File.separator.
     */
    public static final String DIR_ANDROID = "/Android";
    private static final String DIR_MEDIA = "media";
    public static final String DIR_DATA = "data";
    private static final String DIR_USER_CE = "user";
    public static final String NAME_MIDDLE_ANDROID_DATA = "Android/data";
    public static final String NAME_MIDDLE_DATA_DATA = "data/data";
    // 沙箱路径前缀
    public static final String DIR_SANDBOX_STORAGE_PREFIX = "/storage/emulated";
    // 根目录
    public static final String DATA_DIR_ROOT = Environment.getDataDirectory().getPath();
    // 沙箱路径前缀
    public static final String DIR_SANDBOX_MEDIA_PREFIX = DATA_DIR_ROOT +
            File.separator + DIR_MEDIA;

    /**
     * Relies on DATA_DIR_ROOT being declared above it, because static fields initialize in textual
     * order. With a data root of /data, this field is /data/user and the next one is /data/data.
     */
    public static final String DIR_DATA_USER = DATA_DIR_ROOT
            + File.separator + DIR_USER_CE;
    public static final String DIR_DATA_DATA = DATA_DIR_ROOT
            + File.separator + DIR_DATA;

    public static String getDataMediaPath() {
        return getDataMediaPath(0);
    }

    public static String getDataUserPath() {
        return getDataUserPath(0);
    }

    public static String getSdCardPath() {
        return getSdCardPath(0);
    }

    /**
     * Example with a data root of /data: user 10 gives /data/media/10/Android. The user id is
     * inserted as given, with no range check.
     */
    public static String getDataMediaPath(int curUserId) {
        return DIR_SANDBOX_MEDIA_PREFIX + File.separator + curUserId + DIR_ANDROID;
    }

    public static String getDataUserPath(int curUserId) {
        return DIR_DATA_USER + File.separator + curUserId;
    }

    /**
     * Built from the fixed /storage/emulated prefix rather than the data root, so user 0 gives
     * /storage/emulated/0.
     */
    public static String getSdCardPath(int curUserId) {
        return DIR_SANDBOX_STORAGE_PREFIX + File.separator + curUserId;
    }

    public static String getDataDataPath() {
        return DIR_DATA_DATA;
    }

    /**
     * Both predicates compare characters only, so the argument is not resolved or normalized
     * before the test.
     */
    public static boolean isDataDataDir(@NonNull String dir) {
        return dir.startsWith(DIR_DATA_DATA);
    }

    public static boolean isSandboxDir(@NonNull String appDir) {
        return appDir.startsWith(DIR_SANDBOX_MEDIA_PREFIX);
    }
}
