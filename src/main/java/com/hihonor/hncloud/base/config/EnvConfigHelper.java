/*
 * Reads and writes environment settings in one fixed SharedPreferences file, "env_config", through
 * SpUtils, logging each access. A null context or key makes the writers do nothing and the readers
 * return a fixed fallback.
 */
package com.hihonor.hncloud.base.config;

import android.content.Context;

import androidx.annotation.Keep;

import unnamed.ShareCloudTools;
import unnamed.SpUtils;

@Keep
public class EnvConfigHelper {
    private static final String SP_NAME = "env_config";
    private static final String TAG = "EnvConfigHelper";

    public static void writeBoolean(Context context, String key, boolean value) {
        if (context != null && key != null) {
            SpUtils.putBoolean(context, SP_NAME, key, value);
            ShareCloudTools.logInfo(TAG, "writeBoolean successfully: " + key + " " + value);
        }
    }

    public static boolean getBoolean(Context context, String key) {
        if (context == null || key == null) {
            // false is both the fallback for null arguments and the default passed for an absent
            // key.
            return false;
        }
        boolean flag = SpUtils.getBoolean(context, SP_NAME, key, false);
        ShareCloudTools.logDebug(TAG, key + ": " + flag);
        return flag;
    }

    public static void writeInt(Context context, String key, int value) {
        if (context != null && key != null) {
            SpUtils.putInt(context, value, SP_NAME, key);
            ShareCloudTools.logInfo(TAG, "writeInt successfully: " + key + " " + value);
        }
    }

    public static int getInt(Context context, String key, int defaultValue) {
        if (context == null || key == null) {
            // Returns -1 here regardless of defaultValue; for example getInt(null, "k", 5) gives
            // -1, and defaultValue reaches SpUtils only when both context and key are present.
            return -1;
        }
        int ret = SpUtils.getInt(context, defaultValue, SP_NAME, key);
        ShareCloudTools.logDebug(TAG, key + ": " + ret);
        return ret;
    }

    public static String getString(Context context, String key) {
        if (context == null || key == null) {
            // The fallback here is null, not an empty string as in AccountSpUtil.getString.
            return null;
        }
        String value = SpUtils.getString(context, SP_NAME, key);
        ShareCloudTools.logDebug(TAG, key + ": " + value);
        return value;
    }
}
