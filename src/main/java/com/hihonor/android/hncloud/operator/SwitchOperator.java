/*
 * Reads and changes the per-app sync switches. The query methods read the switch-state rows
 * through the content provider at CloudDbHelper.SWITCH_STATE_URI, correctSwitchState writes that
 * table directly through DbManager's database, and app configuration is read and updated through
 * SyncConfigHelper after ConfigManager.getInstance() is called. closeAuthRingVerifySwitch walks
 * the enabled apps and, for each one with sync on and the auth-ring-verify flag, applies
 * updateSwitchState and then SyncRepository.switchSyncAppOld. updateSwitchState acts on the new
 * value before storing it: special sync apps go to SyncStrategyManager, other apps being switched
 * off have their file tasks stopped.
 */
package com.hihonor.android.hncloud.operator;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.text.TextUtils;

import com.hihonor.android.hncloud.bean.SwitchStateBean;
import com.hihonor.android.hncloud.manager.SyncStrategyManager;
import com.hihonor.hncloud.bean.AppBean;
import com.hihonor.hncloud.config.ConfigManager;
import com.hihonor.hncloud.config.db.DbManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.CloudDbHelper;
import unnamed.ContextHolder;
import unnamed.CryptoUtils;
import unnamed.FileUtilsCore;
import unnamed.LogUtil2;
import unnamed.KvSqliteHandler;
import unnamed.ShareCloudTools;
import unnamed.SyncConfigHelper;
import unnamed.SyncConfigRepoDelegate;
import unnamed.TaskTracer;

public class SwitchOperator {
    private static final String TAG = "SwitchOperator";

    private SwitchOperator() {
    }

    /**
     * closeAuthRingVerifySwitch
     *
     * @param context context
     * @param switchState switchState
     */
    public static void closeAuthRingVerifySwitch(Context context, int switchState) {
        LogUtil2.logWithValue(switchState, "closeAuthRingVerifySwitch switchState: ", TAG);
        // A failure for one app ends the loop and is logged here, so later apps in the list are
        // left unchanged and nothing reaches the caller.
        try {
            // The returned instance is discarded; the call matters only for any initialization it
            // performs before SyncConfigHelper is used.
            ConfigManager.getInstance();
            List<AppBean> appNameList = SyncConfigHelper.getEnabledApps();
            for (AppBean nameBean : appNameList) {
                closeAppSwitch(context, switchState, nameBean);
            }
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable(TAG, "closeAuthRingVerifySwitch error: ", e);
        }
    }

    /**
     * closeAppSwitch
     *
     * @param context context
     * @param switchState switchState
     * @param nameBean nameBean
     */
    private static void closeAppSwitch(Context context, int switchState, AppBean nameBean) {
        // Null entries, apps whose syncStatus is not 1 and apps without the auth-ring-verify flag
        // are skipped.
        if (nameBean != null && nameBean.getSyncStatus() == 1
            && nameBean.getAuthRingVerify()) {
            updateSwitchState(context, nameBean.getAppName(), switchState);
            // Runs after updateSwitchState has already handled downloads and stored the new state.
            com.hihonor.hncloud.sync.core.SyncRepository.INSTANCE.switchSyncAppOld(switchState, nameBean.getAppName());
        }
    }

    /**
     * correctSwitchState
     *
     * @param context context
     * @param appName appName
     * @param switchState switchState
     * @return int
     */
    public static int correctSwitchState(Context context, String appName, int switchState) {
        // Writes straight to the database rather than through the content provider the query
        // methods use.
        DbManager dbManager = DbManager.getInstance(context);
        int result;
        try {
            ContentValues values = new ContentValues();
            // Stored as text, so a state of 0 is written as "0".
            values.put("syncStatus", "" + switchState);
            // update returns the number of matching rows, so 0 means no row has syncType equal to
            // appName.
            result = dbManager.database.update("switchState", values, "syncType = ?", new String[] {appName});
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable("SyncDBManager", "updateSwitchStateByDB error", e);
            // -1 marks a failed write, kept apart from 0, which means no row matched.
            result = -1;
        }
        // The settings copy is touched only when at least one row changed, so a failed write or an
        // unknown app leaves it as it was.
        if (result > 0) {
            SyncConfigRepoDelegate.getInstance().updateSettingsSwitchState(switchState, appName);
        }
        LogUtil2.logWithResult(
            "correctSwitchState," + "appName: " + appName + ",switchState: " + switchState + ",result: ", result, TAG);
        return result;
    }

    /**
     * selectAppNameList
     *
     * @param context context
     * @return List<AppBean>
     */
    public static List<AppBean> selectAppNameList(Context context) {
        // context is not used; the list comes from SyncConfigHelper.
        ConfigManager.getInstance();
        return SyncConfigHelper.getEnabledApps();
    }

    /**
     * queryAppEnableState
     *
     * @param appName appName
     * @param context context
     * @return boolean
     */
    public static boolean queryAppEnableState(String appName, Context context) {
        LogUtil2.logWithText("queryAppEnableState appName: ", appName, TAG);
        boolean queryResult = false;
        String[] columns = {"syncType", "enable"};
        Uri uri = CloudDbHelper.SWITCH_STATE_URI;
        ContentResolver contentResolverTmp = context.getContentResolver();
        Cursor cursorTmp = null;
        try {
            cursorTmp = contentResolverTmp.query(uri, columns, "syncType = ?", new String[] {appName}, null);
            while (cursorTmp != null && cursorTmp.moveToNext()) {
                String dbAppName = cursorTmp.getString(0);
                int enable = cursorTmp.getInt(1);
                ShareCloudTools.logDebug(TAG, "enable: " + enable);
                // Returns true at the first row named appName with enable equal to 1; no row, a
                // null cursor or a SQLException leave the result false.
                if (TextUtils.equals(appName, dbAppName) && enable == 1) {
                    queryResult = true;
                    break;
                }
            }
        } catch (SQLException e) {
            ShareCloudTools.logErrorWithThrowable(TAG, "queryAppEnableState error", e);
        } finally {
            if (cursorTmp != null) {
                cursorTmp.close();
            }
        }
        ShareCloudTools.logInfo(TAG, "queryAppEnableState appName: " + appName + ", queryResult: " + queryResult);
        return queryResult;
    }

    /**
     * querySwitchState
     *
     * @param appName appName
     * @return AppBean
     */
    public static AppBean querySwitchState(String appName) {
        ShareCloudTools.logInfo(TAG, "querySwitchState appName: " + appName);
        ConfigManager.getInstance();
        AppBean appBean = SyncConfigHelper.getAppByName(appName);
        return appBean;
    }

    /**
     * querySwitchState
     *
     * @param selection selection
     * @param selectionArgs selectionArgs
     * @param context context
     * @return List<SwitchStateBean>
     */
    public static List<SwitchStateBean> querySwitchState(String selection, String[] selectionArgs, Context context) {
        // Only the number of selection arguments is logged, not their values; a null array skips
        // the log.
        if (selectionArgs != null) {
            LogUtil2.logWithResult(
                "querySwitchState " + "selection:" + selection + ", selectionArgs:", selectionArgs.length, TAG);
        }
        String[] columns = {"syncType", "syncStatus"};
        Cursor cursor = null;
        List<SwitchStateBean> switchStateBeans = new ArrayList<>();
        ContentResolver resolver = context.getContentResolver();
        try {
            // selection and selectionArgs go to the provider unchanged.
            cursor = resolver.query(CloudDbHelper.SWITCH_STATE_URI, columns, selection, selectionArgs, null);
            while (cursor != null && cursor.moveToNext()) {
                SwitchStateBean switchStateBean = new SwitchStateBean();
                String dbSyncType = cursor.getString(0);
                String dbSyncStatus = cursor.getString(1);
                switchStateBean.setAppName(dbSyncType);
                switchStateBean.setSyncStatus(dbSyncStatus);
                // The wlan row is built but neither added nor logged when
                // CryptoUtils.isWifiEnhanceAvailable() returns false.
                if ("wlan".equals(dbSyncType) && !CryptoUtils.isWifiEnhanceAvailable()) {
                    continue;
                }
                switchStateBeans.add(switchStateBean);
                ShareCloudTools.logInfo(TAG, "dbSyncType: " + dbSyncType + ", dbSyncStatus: " + dbSyncStatus);
            }
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable(TAG, "Query switch status error", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Empty when no rows match or the query itself throws; if an exception occurs mid-loop,
        // the rows added before it are still returned.
        return switchStateBeans;
    }

    /**
     * queryMobileSwitchState
     *
     * @param appName appName
     * @param context context
     * @return boolean
     */
    public static boolean queryMobileSwitchState(String appName, Context context) {
        LogUtil2.logWithText("queryMobileSwitchState appName: ", appName, TAG);
        boolean queryResult = false;
        // query from db
        String[] columns = new String[] {"syncType", "mobileSwitch"};
        Uri uri = CloudDbHelper.SWITCH_STATE_URI;
        String dbMobileSwitch;
        String dbAppName;
        ContentResolver contentResolverTmp = context.getContentResolver();
        Cursor cursorTmp = null;
        try {
            cursorTmp = contentResolverTmp.query(uri, columns, "syncType = ?", new String[] {appName}, null);
            while (cursorTmp != null && cursorTmp.moveToNext()) {
                dbAppName = cursorTmp.getString(0);
                // The column is read as text only for the debug log; the test below reads it again
                // with getInt.
                dbMobileSwitch = cursorTmp.getString(1);
                ShareCloudTools.logDebug(TAG, "mobileSwitch: " + dbMobileSwitch);
                // True only for a row named appName whose mobileSwitch reads as 1; anything else,
                // a null cursor or a SQLException gives false.
                if (TextUtils.equals(appName, dbAppName)
                    && (1 == cursorTmp.getInt(1))) {
                    queryResult = true;
                    break;
                }
            }
        } catch (SQLException e) {
            ShareCloudTools.logErrorWithThrowable(TAG, "queryMobileSwitchState error", e);
        } finally {
            if (cursorTmp != null) {
                cursorTmp.close();
            }
        }
        return queryResult;
    }

    /**
     * updateSwitchState
     *
     * @param context context
     * @param appName appName
     * @param switchState switchState
     * @return int
     */
    public static int updateSwitchState(Context context, String appName, int switchState) {
        LogUtil2.logSwitchUpdate("update switch appName: ", switchState, appName, ", switchState: ", TAG);
        // Special sync apps only set SyncStrategyManager's switch-off flag, true for state 0 and
        // false otherwise; their downloads are not stopped here.
        if (FileUtilsCore.isSpecialSyncApp(appName)) {
            SyncStrategyManager.getInstance().setSwitchOff(switchState == 0 ? true : false);
        } else { // 单独模块开关关闭，终止下载
            if (switchState == 0) {
                // The returned handler is discarded; the stop call below gets its own from
                // ContextHolder.appContext.
                KvSqliteHandler.getInstanceWithContext(context);
                // Starts empty so the finally block has a token to pass even when TaskTracer.begin
                // throws.
                String traceToken = "";
                try {
                    ShareCloudTools.logInfo("DownloadFileManager", "switch off, stop download");
                    traceToken = TaskTracer.begin(appName);
                    KvSqliteHandler.getInstanceWithContext(ContextHolder.appContext).fileTaskStop(14025, appName);
                } catch (Exception e) {
                    ShareCloudTools.logErrorWithThrowable("DownloadFileManager",
                        "fileTaskStopWithSwitchOff exception :", e);
                } finally {
                    TaskTracer.end(traceToken);
                }
            }
        }
        // Every branch ends here: the state is stored through SyncConfigHelper and its return
        // value is passed back to the caller.
        ConfigManager.getInstance();
        return SyncConfigHelper.updateSwitchState(switchState, appName);
    }
}
