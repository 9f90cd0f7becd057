/*
 * Static helpers over the SyncConfigRepoDelegate singleton: they read and clear its in-memory app
 * lists and query or update per-app rows through the SyncConfigUris content provider. The
 * in-memory lists are touched only while holding the delegate's monitor, while provider and
 * database calls run outside it. Queries select rows whose syncType equals the app name and treat
 * a column value of 1 as on.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.text.TextUtils;

import com.hihonor.hncloud.bean.AppBean;
import com.hihonor.hncloud.config.db.DbManager;

import java.util.ArrayList;

public final class SyncConfigHelper {
    /**
     * The settings switch state is refreshed for each loaded app before the lists are cleared,
     * because the app names are read from that list. The two table deletes run after the lock is
     * released and go straight to the database, not through the provider.
     */
    public static void clearSyncData() {
        SyncConfigRepoDelegate delegate = SyncConfigRepoDelegate.getInstance();
        ShareCloudTools.logInfo("SyncConfigRepoDelegate", "clearSyncData");
        synchronized (delegate) {
            // The listener field holds the loaded AppBean list and is cast here, so it must be an
            // ArrayList.
            ArrayList appBeans = (ArrayList) delegate.listener;
            int size = appBeans.size();
            for (int i = 0; i < size; i++) {
                delegate.refreshSwitchStateToSettings(((AppBean) appBeans.get(i)).getAppName());
            }
            ((ArrayList) delegate.listener).clear();
            ((ArrayList) delegate.appNames).clear();
            ((ArrayList) delegate.fingerprints).clear();
            ((ArrayList) delegate.packageNames).clear();
        }
        DbManager dbManager = DbManager.getInstance((Context) delegate.context);
        dbManager.database.execSQL("delete from switchState");
        dbManager.database.execSQL("delete from dataCategory");
    }

    /**
     * The list is obtained while holding the delegate's lock, so it cannot interleave with
     * clearSyncData emptying the lists.
     */
    public static ArrayList<AppBean> getEnabledApps() {
        SyncConfigRepoDelegate delegate = SyncConfigRepoDelegate.getInstance();
        synchronized (delegate) {
            return delegate.getLoadedList((ArrayList) delegate.listener);
        }
    }

    public static AppBean getAppByName(final String sourceBundleName) {
        return SyncConfigRepoDelegate.getInstance().getSyncConfigByAppName(sourceBundleName);
    }

    /**
     * Returns true at the first row whose syncType equals appName and whose enable is 1. No rows,
     * a null cursor or an SQLException all give false, and the cursor is closed on every path.
     */
    public static boolean isAppEnabled(final String appName) {
        SyncConfigRepoDelegate delegate = SyncConfigRepoDelegate.getInstance();
        ShareCloudTools.logInfo("SyncConfigRepoDelegate", "queryAppEnableState appName: ".concat(appName));
        String[] projection = {"syncType", "enable"};
        ContentResolver contentResolver = ((Context) delegate.context).getContentResolver();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(SyncConfigUris.CONTENT_URI, projection, "syncType = ?",
                new String[]{appName}, null);
            while (cursor != null && cursor.moveToNext()) {
                String syncType = cursor.getString(0);
                int enable = cursor.getInt(1);
                ShareCloudTools.logDebug("SyncConfigRepoDelegate", "enable: " + enable);
                if (TextUtils.equals(appName, syncType) && enable == 1) {
                    return true;
                }
            }
            return false;
        } catch (SQLException e) {
            ShareCloudTools.logErrorWithThrowable("SyncConfigRepoDelegate", "queryAppEnableState error", e);
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Same pattern as isAppEnabled but reads syncStatus, so a single row (appName, 0) returns
     * false and (appName, 1) returns true.
     */
    public static boolean isAppSwitchOn(final String appName) {
        SyncConfigRepoDelegate delegate = SyncConfigRepoDelegate.getInstance();
        ShareCloudTools.logInfo("SyncConfigRepoDelegate", "queryAppSwitchState appName: " + appName);
        String[] projection = {"syncType", "syncStatus"};
        ContentResolver contentResolver = ((Context) delegate.context).getContentResolver();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(SyncConfigUris.CONTENT_URI, projection, "syncType = ?",
                new String[]{appName}, null);
            while (cursor != null && cursor.moveToNext()) {
                String syncType = cursor.getString(0);
                int syncStatus = cursor.getInt(1);
                ShareCloudTools.logDebug("SyncConfigRepoDelegate", "syncStatus: " + syncStatus);
                if (TextUtils.equals(appName, syncType) && syncStatus == 1) {
                    return true;
                }
            }
            return false;
        } catch (SQLException e) {
            ShareCloudTools.logErrorWithThrowable("SyncConfigRepoDelegate", "queryAppSwitchState error", e);
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Writes syncStatus through the provider and returns the number of updated rows, or -1 if the
     * update threw. Only a positive count pushes the new state to settings and to the cached
     * AppBean, so with 0 matching rows nothing else changes.
     */
    public static int updateSwitchState(final int switchStatus, final String appName) {
        SyncConfigRepoDelegate delegate = SyncConfigRepoDelegate.getInstance();
        ShareCloudTools.logInfo("SyncConfigRepoDelegate",
            "updateSwitchState,appName: " + appName + ",switchState: " + switchStatus);
        DbManager dbManager = DbManager.getInstance((Context) delegate.context);
        int update;
        try {
            ContentResolver contentResolver = dbManager.context.getContentResolver();
            ContentValues values = new ContentValues();
            // The status is stored as text, so 1 becomes "1".
            values.put("syncStatus", "" + switchStatus);
            update = contentResolver.update(SyncConfigUris.CONTENT_URI, values, "syncType = ?",
                new String[]{appName});
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable("SyncDBManager", "update switchState error", e);
            update = -1;
        }
        if (update > 0) {
            delegate.updateSettingsSwitchState(switchStatus, appName);
            delegate.getSyncConfigByAppName(appName).setSyncStatus(switchStatus);
        }
        return update;
    }
}
