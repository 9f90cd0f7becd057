/*
 * Keeps a static map from app name to an integer version, which setVersion logs and then stores,
 * while isSupportFilePath always returns false.
 */
package com.hihonor.android.hncloud.utils;

import java.util.HashMap;

import unnamed.LogUtil2;

public class AIDLVersionUtil {
    private static final String TAG = "AIDLVersionUtil";

    public static final HashMap<String, Integer> VERSION_MAP = new HashMap<>();

    public static void setVersion(String appName, int version) {
        LogUtil2.logPair("setVersion appName: ", appName, ", version: ", String.valueOf(version), TAG);
        VERSION_MAP.put(appName, version);
    }

    public static boolean isSupportFilePath() {
        return false;
    }

}
