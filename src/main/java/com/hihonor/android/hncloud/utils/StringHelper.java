/*
 * Returns list.toString(), or "" if anything is thrown, including for a null list; only
 * OutOfMemoryError is logged.
 */
package com.hihonor.android.hncloud.utils;

import java.util.List;

import unnamed.ShareCloudTools;

public class StringHelper {
    private static final String TAG = "StringHelper";

    public static String safeListToString(List list) {
        try {
            return list.toString();
        } catch (Throwable th) {
            if (th instanceof OutOfMemoryError) {
                ShareCloudTools.logErrorWithThrowable(TAG, "safeListToString OOM", th);
            }
            return "";
        }
    }
}
