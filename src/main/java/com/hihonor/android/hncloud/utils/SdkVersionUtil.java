/*
 * Keeps a process-wide, thread-safe map from a key to an SDK version number; an empty or unknown
 * key reads as 11.
 */
package com.hihonor.android.hncloud.utils;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SdkVersionUtil {
    private static final Map<String, Integer> sSdkVersionMap = new ConcurrentHashMap();

    public static void addSdkVersion(String str, Integer num) {
        // A later call for the same key replaces the earlier version; ConcurrentHashMap rejects
        // null keys and values.
        sSdkVersionMap.put(str, num);
    }

    public static Integer getSdkVersion(String str) {
        if (!TextUtils.isEmpty(str)) {
            Map<String, Integer> map = sSdkVersionMap;
            if (map.containsKey(str)) {
                return map.get(str);
            }
        }
        return 11;
    }
}
