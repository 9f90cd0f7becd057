package com.hihonor.android.hncloud.core;

import android.content.Context;

import unnamed.ByteUtils2;
import unnamed.ShareCloudTools;

/**
 * 云空间core配置帮助类
 *
 */
public class CoreConfigHelper {
    private static final String TAG = "CoreConfigHelper";

    /**
     * Check whether current package has permission
     *
     * @param cloudSpace cloudSpace
     * @param msgId msgId
     * @param context context
     * @return 0 if permission is granted, otherwise an error code (-1 if context is null)
     */
    public static int checkHasPermission(String cloudSpace, String msgId, Context context) {
        if (context == null) {
            ShareCloudTools.logInfo(TAG, "checkHasPermission context == null");
            return -1;
        }
        // Starts at -1 so an exception from the check returns the same -1 as a null context, never
        // 0.
        int reason = -1;
        try {
            reason = ByteUtils2.checkPermission(context, cloudSpace, msgId);
            if (reason != 0) {
                ShareCloudTools.logError(TAG, "checkHasPermission false: " + msgId + " " + reason);
            }
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable(TAG, "checkHasPermission error", e);
        }
        return reason;
    }

    /**
     * cloudSpaceService permission check
     *
     * @param context context
     * @return checkedResult
     */
    public static boolean checkServicePermission(Context context) {
        // Unlike checkHasPermission, there is no null check or catch here, so any exception
        // reaches the caller.
        return ByteUtils2.checkServicePermission(context);
    }
}
