/*
 * Stores in the "wlan" preferences whether the last WLAN sync finished successfully. markSyncStart
 * clears the flag and markSyncEndSuccess sets it, so a sync that starts but never reaches its
 * success mark reads back as unsuccessful, and WlanDataManager.isWifiConfigChanged then reports a
 * change.
 */
package com.hihonor.android.hncloud.wlan;

import android.content.Context;
import android.content.SharedPreferences;

import unnamed.ShareCloudTools;
import unnamed.SpUtils;

public class WlanSpUtils {
    private static final String TAG = "WlanSpUtils";

    private static final String SP_NAME_WLAN = "wlan";

    private static final String KEY_LAST_SYNC_SUCCESS = "last_sync_success";

    /**
     * Missing preferences or a missing key read as false, so a device that has never synced counts
     * as unsuccessful.
     */
    public static boolean getLastSyncSuccess(Context context) {
        SharedPreferences preferences = SpUtils.getPreferences(context, SP_NAME_WLAN);
        if (preferences == null) {
            return false;
        }
        return preferences.getBoolean(KEY_LAST_SYNC_SUCCESS, false);
    }

    public static void markSyncEndSuccess(Context context) {
        if (context != null && setLastSyncSuccess(context, true)) {
            ShareCloudTools.logInfo(TAG, "markSyncEndSuccess");
        }
    }

    public static void markSyncStart(Context context) {
        if (context != null && setLastSyncSuccess(context, false)) {
            ShareCloudTools.logInfo(TAG, "markSyncStart");
        }
    }

    /**
     * Writes synchronously with commit; true means a preferences object was available, not that
     * the commit succeeded.
     */
    private static boolean setLastSyncSuccess(Context context, boolean lastSyncSuccess) {
        SharedPreferences preferences = SpUtils.getPreferences(context, SP_NAME_WLAN);
        if (preferences != null) {
            preferences.edit().putBoolean(KEY_LAST_SYNC_SUCCESS, lastSyncSuccess).commit();
            return true;
        }
        return false;
    }
}
