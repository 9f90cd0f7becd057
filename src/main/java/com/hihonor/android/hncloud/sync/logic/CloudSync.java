package com.hihonor.android.hncloud.sync.logic;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;

import com.hihonor.android.hncloud.AppPermissionChecker;
import com.hihonor.android.hncloud.aidl.SyncData;
import com.hihonor.android.hncloud.aidl.SyncDataItem;
import com.hihonor.android.hncloud.SyncTagCleaner;
import com.hihonor.android.hncloud.ClientConfig;
import com.hihonor.android.hncloud.DataTagUpdater;
import com.hihonor.android.hncloud.CloudStructSync;
import com.hihonor.android.hncloud.CommonServiceClient;
import com.hihonor.android.hncloud.DatabaseOperator;
import com.hihonor.android.hncloud.SwitchProviderHelper;
import com.hihonor.android.hncloud.ReportUtil;
import com.hihonor.android.hncloud.sync.bean.BaseResult;
import com.hihonor.android.hncloud.sync.bean.CreateHisVerResult;
import com.hihonor.android.hncloud.sync.bean.QueryHisVerResult;
import com.hihonor.android.hncloud.sync.bean.SingleFileLimitResult;
import com.hihonor.android.hncloud.sync.bean.VipInfoResult;
import com.hihonor.android.hncloud.sync.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * CloudSync Cloud sync util class
 *
 */
public class CloudSync {
    public static final int SYNC_SWITCH_ON = 1;

    public Context mContext;

    public int mVersionCode = 0;

    public String mAppName;

    public CloudStructSync syncTask;

    public SyncProcessInterface syncProcess;

    public ClientConfig mSyncHelper;

    /**
     * Constructor
     *
     * @param context Android context
     * @param appName Application packagename
     * @param syncProcess SyncProcess callback object
     * @param version Sync SDK version
     */
    public CloudSync(final Context context, final String appName, SyncProcessInterface syncProcess, final int version) {
        // Keeps the application context, so a short-lived component passed in is not retained.
        mContext = context.getApplicationContext();
        mAppName = appName;
        mVersionCode = version;
        this.syncProcess = syncProcess;
        mSyncHelper = new ClientConfig(version);
        LogUtil.i("HnCloudSync", "App call: new CloudSync, version code: " + version);
    }

    /**
     * Start sync data
     *
     * @param dataCategory Data category that need to sync
     * @param order Sync order
     * @param batchNumber Batch number
     * @param syncRsn Sync reason
     * @return Operation result, 0 indicates success, others is failure
     */
    public int syncData(final String dataCategory, final int order, final int batchNumber, final int syncRsn) {
        StringBuilder sb = new StringBuilder();
        sb.append("App call, syncdata, appName: ").append(mAppName).append(", dataCategory: ").append(dataCategory)
            .append(", order: ").append(order).append(", batchNumber: ").append(batchNumber).append(", versionCode: ")
            .append(mVersionCode).append(", syncRsn: ").append(syncRsn);
        LogUtil.i("HnCloudSync", sb.toString());
        int result = 0;
        // Only SDK versions 10 through 15 inclusive are accepted. Any other version gets the
        // versionMismatch callback with code 10018 and a diff of 0, returns the same code and
        // creates no task.
        if (mVersionCode < 10 || mVersionCode > 15) {
            syncProcess.versionMismatch(10018, 0);
            return 10018;
        }
        // The task is created lazily and then reused, so later endSync, replaceEtagLuid and
        // reportEvent act on the same task.
        if (syncTask == null) {
            syncTask = new CloudStructSync(mContext, mAppName, syncProcess, mSyncHelper);
        }
        syncTask.syncData(mAppName, dataCategory, order, batchNumber, syncRsn);
        // Always 0 once the version check passes. The outcome of the sync is not returned here.
        return result;
    }

    /**
     * End sync and report the sync statistics
     *
     * @param appName App name
     * @param errorList First list of the sync statistics
     * @param successList Second list of the sync statistics
     */
    public void endSync(String appName, List<String> errorList, List<String> successList) {
        LogUtil.i("HnCloudSync", "App call: endSync, appName = " + appName);
        // Does nothing until syncData or downUnstructFile has created the task.
        if (syncTask != null) {
            // The flag is set before reporting, so a repeated call returns here and the report and
            // endSync run once per task. Both lists must be non-null because toString is called on
            // them.
            if (syncTask.isEndSyncCalled.get()) {
                LogUtil.i("HnCloudSync", "End sync has been called, return");
                return;
            }
            syncTask.isEndSyncCalled.set(true);
            syncTask.addReportInfo(
                ReportUtil.buildLocalEndSyncResult(appName, errorList.toString(), successList.toString()));
            syncTask.endSync(appName, errorList, successList);
        }
    }

    /**
     * Get current sync strategy state
     *
     * @return Current sync strategy state
     * @throws RemoteException Get current sync strategy state failed
     */
    public int getSyncStrategyState() throws RemoteException {
        return CommonServiceClient.getInstance(mContext).getSyncStrategyState();
    }

    /**
     * Unbind the cloud sync service
     */
    public void doUnbindCloudSyncService() {
        if (syncTask != null) {
            syncTask.unbindService();
        }
    }

    /**
     * Get current session
     *
     * @return Current session
     */
    public String getSession() {
        // Returns an empty string when no config object is held.
        if (mSyncHelper == null) {
            return "";
        }
        return mSyncHelper.session;
    }

    /**
     * Clear local sync tag
     *
     * @return Operate result
     */
    public int clearSyncTag() {
        return this.clearSyncTag("all");
    }

    /**
     * Clear the local sync tag of the specified category
     *
     * @param dataCategory Data category
     * @return Operate result
     */
    public int clearSyncTag(String dataCategory) {
        LogUtil.i("HnCloudSync", "App call clearSyncTag");
        return SyncTagCleaner.clearSyncTag(mContext, dataCategory);
    }

    /**
     * Download unstructured data
     *
     * @param type Data category
     * @param downloadList Data items to download
     */
    public void downUnstructFile(String type, List<SyncDataItem> downloadList) {
        LogUtil.i("HnCloudSync", "App call: downUnstructFile, dataCategory = " + type);
        // Creates the task the same way as syncData, but without the version check.
        if (syncTask == null) {
            syncTask = new CloudStructSync(mContext, mAppName, syncProcess, mSyncHelper);
        }
        syncTask.downUnstructFile(type, downloadList, mVersionCode);
    }

    /**
     * Replace localId in etag table
     *
     * @param modifyLuidMap Map relationship
     * @param dataCategory Operate data category
     * @return 0 on success, 10013 on failure, 10014 if the map is empty
     */
    public int replaceEtagLuid(Map<String, String> modifyLuidMap, String dataCategory) {
        LogUtil.i("HnCloudSync", "App call replaceEtagLuid, dataCategory = " + dataCategory);
        // Needs a task created by an earlier syncData or downUnstructFile call. Without one, 10013
        // is returned and the tag table is not touched.
        if (syncTask == null) {
            LogUtil.e("HnCloudSync", "replaceEtagLuid cloudSync is null");
            return 10013;
        }
        // A null or empty map returns 10014 before any database work.
        if (modifyLuidMap == null || modifyLuidMap.size() == 0) {
            LogUtil.w("HnCloudSync", "replaceEtagLuid luidMap is null or size is 0");
            return 10014;
        }
        LogUtil.i("HnCloudSync", "EtagOperator to batUpdate4Luid");
        DatabaseOperator<SyncData> operator = new DataTagUpdater(syncTask.context);
        String appName = syncTask.appName;
        LogUtil.d("DataTagOperator",
            "batUpdateByLocalIdAndCategory, appName = " + appName + ", dataCategory = " + dataCategory);
        ArrayList<String[]> argsList = new ArrayList<>();
        int result;
        if (modifyLuidMap.isEmpty()) {
            result = -2;
        } else {
            LogUtil.d("DataTagOperator", "batUpdateByLocalIdAndCategory luidMapSize = " + modifyLuidMap.size());
            for (Map.Entry<String, String> entry : modifyLuidMap.entrySet()) {
                LogUtil.d("DataTagOperator", "batUpdateByLocalIdAndCategory [luidMap.oldluid = " + entry.getKey()
                    + " luidMap.newluid = " + entry.getValue() + "]");
                // Row arguments: new localId, old localId, app name, data category
                String[] args = new String[4];
                // The argument order must match the placeholders in the statement below: new id
                // for the SET, then old id, app name and category for the WHERE. For example, the
                // entry "a" to "b" gives the row {"b", "a", appName, dataCategory} and moves tag
                // rows with localId "a" to "b".
                args[0] = entry.getValue();
                args[1] = entry.getKey();
                args[2] = appName;
                args[3] = dataCategory;
                argsList.add(args);
            }
            LogUtil.d("DataTagOperator", "batUpdateByLocalIdAndCategory argsListSize = " + argsList.size());
            // One parameter row is sent per map entry. Each row is limited to this app name and
            // category, so rows of other apps or categories with the same localId stay unchanged.
            result = operator.executeBatch(
                "update dataTag set localId = ? where localId = ? and appName = ? and dataCategory = ?", argsList);
        }
        LogUtil.i("HnCloudSync", "contact recycle replaceEtagLuid, result = " + result);
        // Any non-zero result from batchUpdate becomes 10013, so the caller cannot tell failure
        // causes apart.
        if (result != 0) {
            result = 10013;
        }
        return result;
    }

    /**
     * Monitor error events
     *
     * @param errorCode Error code
     * @param errorDesc Error description
     */
    public void reportEvent(int errorCode, String errorDesc) {
        LogUtil.i("HnCloudSync", "App call: reportEvent returnCode = " + errorCode + ", errorReason = " + errorDesc);
        // Without a task the event is dropped and only a warning is logged.
        if (syncTask == null) {
            LogUtil.w("HnCloudSync", "reportEvent error: cloudSync is null");
            return;
        }
        syncTask.reportEvent(errorCode, errorDesc);
    }

    /**
     * Get VIP information
     *
     * @param bundle Reserve field
     * @return The requested VIP information
     */
    public VipInfoResult getVipInfo(Bundle bundle) {
        // When the service does not advertise VIP queries, 10044 is returned without calling it.
        if (!isSupportQueryVip(mContext)) {
            String msg = "queryGradeInfo not support: " + mAppName;
            LogUtil.e("HnCloudSync", msg);
            VipInfoResult result = new VipInfoResult();
            result.setBusinessCode(10044);
            result.setMessage(msg);
            return result;
        }
        return CommonServiceClient.getInstance(mContext).getVipInfo(mAppName, bundle);
    }

    /**
     * getUserSpace
     *
     * @return Bundle
     */
    public Bundle getUserSpace() {
        return CommonServiceClient.getInstance(mContext).getUserSpace(mAppName);
    }

    /**
     * getServerTime
     *
     * @return serverTime
     */
    public long getServerTime() {
        return CommonServiceClient.getInstance(mContext).getServerTime(mAppName);
    }

    /**
     * Query historical version data
     *
     * @param dataNode dataNode
     * @param pageSign pageSign
     * @param pageRowNumber pageRowNumber
     * @param version version
     * @param syncRsn syncRsn
     * @param param param
     * @return QueryHisVerResult
     */
    public QueryHisVerResult queryHisVer(String dataNode, String pageSign, int pageRowNumber, int version, int syncRsn,
        Bundle param) {
        // Support is checked before the switch, so an unsupported service answers 10044 even when
        // the switch is off. A closed switch answers 10004. In both cases the service is not
        // called.
        if (!isSupportHisVer(mContext)) {
            String msg = "queryHisVer not support: " + mAppName;
            LogUtil.e("HnCloudSync", msg);
            QueryHisVerResult result = new QueryHisVerResult();
            result.setBusinessCode(10044);
            result.setMessage(msg);
            return result;
        }
        if (!switchState(mAppName, mContext)) {
            String msg = "queryHisVer switch close: " + mAppName;
            LogUtil.e("HnCloudSync", msg);
            QueryHisVerResult result = new QueryHisVerResult();
            result.setBusinessCode(10004);
            result.setMessage(msg);
            return result;
        }
        return CommonServiceClient.getInstance(mContext)
            .queryHisVer(mAppName, dataNode, pageSign, pageRowNumber, version, syncRsn, param);
    }

    /**
     * Create historical version data
     *
     * @param dataNode dataNode
     * @param setData setData
     * @param dataUniqueIds dataUniqueIds
     * @param hisVerBundle hisVerBundle
     * @return CreateHisVerResult
     */
    public CreateHisVerResult createHisVer(String dataNode, List<SyncData> setData, ArrayList<String> dataUniqueIds,
        Bundle hisVerBundle) {
        if (!isSupportHisVer(mContext)) {
            String msg = "createHisVer not support: " + mAppName;
            LogUtil.e("HnCloudSync", msg);
            CreateHisVerResult result = new CreateHisVerResult();
            result.setBusinessCode(10044);
            result.setMessage(msg);
            return result;
        }
        if (!switchState(mAppName, mContext)) {
            String msg = "createHisVer switch close: " + mAppName;
            LogUtil.e("HnCloudSync", msg);
            CreateHisVerResult result = new CreateHisVerResult();
            result.setBusinessCode(10004);
            result.setMessage(msg);
            return result;
        }
        return CommonServiceClient.getInstance(mContext)
            .createHisVer(mAppName, dataNode, setData, dataUniqueIds, hisVerBundle);
    }

    /**
     * Delete historical version data
     *
     * @param dataNode dataNode
     * @param dataUniqueIds dataUniqueIds
     * @param version version
     * @param param param
     * @return BaseResult
     */
    public BaseResult deleteHisVer(String dataNode, String dataUniqueIds, int[] version, Bundle param) {
        if (!isSupportHisVer(mContext)) {
            String msg = "deleteHisVer not support: " + mAppName;
            LogUtil.e("HnCloudSync", msg);
            BaseResult result = new BaseResult();
            result.setBusinessCode(10044);
            result.setMessage(msg);
            return result;
        }
        if (!switchState(mAppName, mContext)) {
            String msg = "deleteHisVer switch close: " + mAppName;
            LogUtil.e("HnCloudSync", msg);
            BaseResult result = new BaseResult();
            result.setBusinessCode(10004);
            result.setMessage(msg);
            return result;
        }
        return CommonServiceClient.getInstance(mContext).deleteHisVer(mAppName, dataNode, dataUniqueIds, version, param);
    }

    /**
     * getUploadLimitSize
     *
     * @return SingleFileLimitResult
     */
    public SingleFileLimitResult getSingleFileLimitSize() {
        // Uses the same two checks in the same order as the history version calls: support, then
        // switch.
        boolean isSupportSingleFileLimit = isSupportSingleFileLimit(mContext);
        SingleFileLimitResult result = new SingleFileLimitResult();
        if (!isSupportSingleFileLimit) {
            String msg = "getUploadLimitSize not support: " + mAppName;
            LogUtil.e("HnCloudSync", msg);
            result.setBusinessCode(10044);
            result.setMessage(msg);
            return result;
        }
        if (!switchState(mAppName, mContext)) {
            String msg = "getUploadLimitSize switch close: " + mAppName;
            LogUtil.e("HnCloudSync", msg);
            result.setBusinessCode(10004);
            result.setMessage(msg);
            return result;
        }
        return CommonServiceClient.getInstance(mContext).getUploadLimitSize(mAppName);
    }

    /**
     * isSupportQueryVip
     *
     * @param context context
     * @return isSupportQueryVip
     */
    public static boolean isSupportQueryVip(Context context) {
        if (context == null) {
            LogUtil.e("HnCloudSync", "isSupportQueryVip context is null");
            return false;
        }
        // Any non-empty value returned for the method name means supported; its content is not
        // read. Null or an empty string means unsupported.
        String value = SwitchProviderHelper.queryHnCloudSupportMethod(context, "isSupportQueryVip");
        return !TextUtils.isEmpty(value);
    }

    /**
     * is SupportIndependentDownload
     *
     * @param context Android context
     * @return whether support independent data download
     */
    public static boolean isSupportIndependentDownload(Context context) {
        if (context == null) {
            LogUtil.e("HnCloudSync", "isSupportIndependentDownload context is null");
            return false;
        }
        String value = SwitchProviderHelper
            .queryHnCloudSupportMethod(context, "isSupportIndependentDownload");
        return !TextUtils.isEmpty(value);
    }

    /**
     * isSupportHisVer
     *
     * @param context Android context
     * @return whether support history version data
     */
    public static boolean isSupportHisVer(Context context) {
        if (context == null) {
            LogUtil.e("HnCloudSync", "isSupportHisVer context is null");
            return false;
        }
        String value = SwitchProviderHelper.queryHnCloudSupportMethod(context, "isSupportHisVer");
        return !TextUtils.isEmpty(value);
    }

    /**
     * isSupportSingleFileLimit
     *
     * @param context Android context
     * @return whether support single file upload limit
     */
    public static boolean isSupportSingleFileLimit(Context context) {
        if (context == null) {
            LogUtil.e("HnCloudSync", "isSupportSingleFileLimit context is null");
            return false;
        }
        String value = SwitchProviderHelper
            .queryHnCloudSupportMethod(context, "isSupportUploadLimit");
        return !TextUtils.isEmpty(value);
    }

    /**
     * Cloud switch is on
     *
     * @param appName Application packagename
     * @return True for open, False for close
     */
    public static boolean switchState(String appName, Context context) {
        boolean result = false;
        // A null app name or context gives false without reading settings.
        if (appName == null || context == null) {
            return result;
        }
        // 999 is the default for a missing settings entry, and only then is the provider asked. A
        // stored value equal to SYNC_SWITCH_ON means on; any other stored value means off.
        int state =
            Settings.System.getInt(context.getContentResolver(), "HNCLOUD_SYNC_SWITCH_" + appName, 999);
        if (999 != state) {
            LogUtil.i("HnCloudSync", "Query switch status from settings, syncState = " + state);
            result = (SYNC_SWITCH_ON == state);
        } else {
            LogUtil.i("HnCloudSync", "Query switch status from provider");
            result = SwitchProviderHelper.querySwitchState(appName, context);
        }

        return result;
    }

    /**
     * Cloud permission detection
     *
     * @param context Android context
     * @param packageName Application packagename
     * @return True for permission set, False for no permission
     */
    public static boolean hasPermission(Context context, String packageName) {
        boolean bResult = false;
        // Any Throwable from the checker is caught, so a failed check reads as no permission.
        try {
            bResult = AppPermissionChecker.hasPermission(context, packageName);
            LogUtil.i("HnCloudSync", "App call: hasPermission, packageName = " + packageName + ", hasPermission = "
                + bResult);
        } catch (Throwable e) {
            LogUtil.e("HnCloudSync", "App call: hasPermission error", e);
        }
        return bResult;
    }

    /**
     * Cloud capability detection
     *
     * @param context Android context
     * @param packageName Application packagename
     * @return True for open, False for close
     */
    public static boolean hasCapability(Context context, String packageName) {
        boolean result = false;
        if (!TextUtils.isEmpty(packageName) && context != null) {
            // Any stored setting counts as capable, even one that marks the switch off. Only a
            // missing entry falls back to the provider. An empty package name or a null context
            // gives false.
            int switchState =
                Settings.System.getInt(context.getContentResolver(),
                    "HNCLOUD_SYNC_SWITCH_" + packageName, 999);
            if (999 == switchState) {
                result = SwitchProviderHelper.queryHnCloudSupportApp(context, packageName);
            }
            else {
                result = true;
            }
            LogUtil.i("HnCloudSync",
                "hasCapability, appName: " + packageName + ",switchState: " + switchState + "," + "result: " + result);
        }
        return result;
    }

    /**
     * Check app permission level
     *
     * @param context Android context
     * @param packageName Application packagename
     * @return The permission of the caller application
     */
    public boolean hasPermissionOrIsSysApp(Context context, String packageName) {
        boolean result;
        if (hasPermission(context, packageName)) {
            return true;
        }
        LogUtil.i("HnCloudSync", "isSystemApp start ");
        // The context must be non-null here. Unlike the static checks, this path has no null
        // guard.
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(packageName, 16384);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e("HnCloudSync", "isSystemApp e: " + e.getMessage());
        }
        if (packageInfo == null) {
            LogUtil.i("HnCloudSync", "isSystemApp end");
            return false;
        }
        // Flag 1 is FLAG_SYSTEM and 128 is FLAG_UPDATED_SYSTEM_APP, so an updated preinstalled app
        // still counts as a system app.
        result = (packageInfo.applicationInfo.flags & 1) != 0 || (packageInfo.applicationInfo.flags & 128) != 0;
        return result;
    }

    /**
     * Set sync configuration
     *
     * @param isBulkWithImg Bulk with image switch
     * @param isuseWifiAutoDown Wifi auto download switch
     */
    public void setSyncConfiguration(boolean isBulkWithImg, boolean isuseWifiAutoDown) {
        // Without a config object both settings are dropped and only a log line is written.
        if (mSyncHelper == null) {
            LogUtil.i("HnCloudSync", "mSyncHelper is null");
            return;
        }
        mSyncHelper.bulkWithImg = isBulkWithImg;
        mSyncHelper.useWifiAutoDown = isuseWifiAutoDown;
    }

    /**
     * Maps a result code to a category. The range checks run in this order and only codes outside
     * all of them reach the map. 128 covers 20003 to 20010 and 20901 to 20929. 125 covers the
     * listed ranges except 20024. 127 covers 10018 to 10033 except 10029, so the 10018 from
     * syncData maps to 127. 130 covers 10015 to 10017. For example, 20024 and 10029 fall through
     * to the map lookup.
     */
    public int parseException(int resultCode) {
        if ((resultCode <= 20010 && resultCode >= 20003) || (resultCode >= 20901 && resultCode <= 20929)) {
            return 128;
        }
        else if (
            (resultCode >= 20012 && resultCode <= 20020) ||
            (resultCode >= 21701 && resultCode <= 21709) ||
            (resultCode >= 20031 && resultCode <= 20038) ||
            (resultCode >= 20304 && resultCode <= 20308) ||
            (resultCode >= 20801 && resultCode <= 20806) ||
            (resultCode >= 20022 &&
            resultCode <= 20029 &&
            resultCode != 20024)) {
            return 125;
        }
        else if (
        (resultCode >= 10018 && resultCode <= 10033) && resultCode != 10029) {
            return 127;
        }
        else if (resultCode >= 10015 && resultCode <= 10017) {
            return 130;
        }
        // Other codes are looked up in the error code map
        Integer value = AppPermissionChecker.errorCodeMap.get(resultCode);
        if (value != null) {
            return value;
        }
        else {
            // Codes that are in no range and not in the map give -1.
            return -1;
        }
    }
}
