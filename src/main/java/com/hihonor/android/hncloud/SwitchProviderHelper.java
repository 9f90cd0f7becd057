/*
 * Queries a content provider for sync switch states and support information. The two switch
 * queries read rows from the switchstate table. They return true only when a row's first column
 * equals the requested sync type and its second column holds 1. The two support queries use
 * ContentResolver.call on the provider's root URI and read a value from the returned Bundle. No
 * result is cached, so each call reaches the provider.
 */
package com.hihonor.android.hncloud;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.android.hncloud.sync.util.LogUtil;

public final class SwitchProviderHelper {
    private static final String GET_SUPPORT_METHOD = "QuerySupportMethod";

    private static final String SUPPORT_SYNC_FOR_APP = "isSupportSync";

    private static final String TAG = "QueryhnCloudApp";

    /**
     * supportMethodUri and supportSyncUri are the same URI; only the method name passed to call
     * differs.
     */
    public static final Uri supportMethodUri = Uri.parse("content://com.hihonor.hncloud.db.switchprovider");

    public static final Uri supportSyncUri = Uri.parse("content://com.hihonor.hncloud.db.switchprovider");

    public static final Uri switchStateUri = Uri.parse("content://com.hihonor.hncloud.db.switchprovider/switchstate");

    /**
     * Uses a projection and a selection so the provider returns only matching rows, and the loop
     * still checks the sync type. Returns false when no row matches, when the cursor is null, or
     * on SQLException. Any other throwable closes the cursor and is rethrown. The context must be
     * non-null.
     */
    public static boolean queryMobileSwitchState(String syncType, Context context) {
        Cursor cursor = null;
        LogUtil.i(TAG, "queryMobileSwitchState appName: " + syncType);
        boolean isSupportSync = false;
        ContentResolver resolver = context.getContentResolver();
        String[] projections = new String[]{"syncType", "mobileSwitch"};
        String selection = "syncType = ?";
        String[] selectionArgs = new String[]{syncType};
        try {
            cursor = resolver.query(switchStateUri, projections, selection, selectionArgs, null);
            while (cursor != null && cursor.moveToNext()) {
                String photoCloudRowId = cursor.getString(0);
                LogUtil.d(TAG, "mobileSwitch: " + cursor.getString(1));
                // For example, a row ("a", 1) with syncType "a" returns true, while ("a", 0) keeps
                // the scan going.
                if (TextUtils.equals(syncType, photoCloudRowId) && cursor.getInt(1) == 1) {
                    isSupportSync = true;
                    break;
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (SQLException e) {
            LogUtil.e(TAG, "queryMobileSwitchState error", e);
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        return isSupportSync;
    }

    /**
     * Queries every row with no projection. It therefore depends on the provider's default column
     * order: the sync type at index 0 and the switch at index 1. Error handling matches
     * queryMobileSwitchState.
     */
    public static boolean querySwitchState(String syncType, Context context) {
        Cursor cursor = null;
        LogUtil.i(TAG, "querySwitchState appName = " + syncType);
        boolean isSync = false;
        ContentResolver resolver = context.getContentResolver();
        try {
            cursor = resolver.query(switchStateUri, null, null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                String dbSyncTpye = cursor.getString(0);
                LogUtil.i(TAG, "dbSyncTpye: " + dbSyncTpye);
                if (TextUtils.equals(syncType, dbSyncTpye) && cursor.getInt(1) == 1) {
                    isSync = true;
                    break;
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (SQLException e) {
            LogUtil.e(TAG, "querySwitchState error: " + e.getClass().getName());
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        return isSync;
    }

    /**
     * Returns "" for a null context, a null Bundle or any exception. If the Bundle lacks
     * SupportMethodName, Bundle.getString gives null.
     */
    public static String queryHnCloudSupportMethod(Context context, String supportSyncVersionName) {
        if (context == null) {
            LogUtil.e(TAG, "queryHnCloudSupportMethod context is null");
            return "";
        }
        LogUtil.i(TAG, "queryHnCloudSupportMethod supportVersionName: " + supportSyncVersionName);
        ContentResolver resolver = context.getContentResolver();
        try {
            Bundle bundle = resolver.call(supportMethodUri, GET_SUPPORT_METHOD, supportSyncVersionName, null);
            if (bundle == null) {
                LogUtil.e(TAG, "queryHnCloudSupportMethod bundle is null");
                return "";
            }
            String result = bundle.getString("SupportMethodName");
            return result;
        } catch (Exception e) {
            LogUtil.e(TAG, "queryHnCloudSupportMethod error", e);
            return "";
        }
    }

    /**
     * A null Bundle counts as supported and returns true. An exception returns false, and so does
     * a missing key, through Bundle.getBoolean's default. A null context also returns false.
     */
    public static boolean queryHnCloudSupportApp(Context context, String appName) {
        if (context == null) {
            LogUtil.i(TAG, "queryHnCloudSupportApp context is null");
            return false;
        }
        boolean isSupportSync = false;
        LogUtil.i(TAG, "queryHnCloudSupportApp appName: " + appName);
        ContentResolver resolver = context.getContentResolver();
        try {
            Bundle bundle = resolver.call(supportSyncUri, SUPPORT_SYNC_FOR_APP, appName, null);
            if (bundle != null) {
                isSupportSync = bundle.getBoolean(SUPPORT_SYNC_FOR_APP);
            } else {
                isSupportSync = true;
                LogUtil.w(TAG, "queryHnCloudSupportApp bundle is null");
            }
        } catch (Exception e) {
            LogUtil.e(TAG, StringBuilderUtil.createStringBuilder("queryHnCloudSupportApp error: ").append(e.getMessage()).toString());
        }
        LogUtil.i(TAG, "queryHnCloudSupportApp result: " + isSupportSync);
        return isSupportSync;
    }
}
