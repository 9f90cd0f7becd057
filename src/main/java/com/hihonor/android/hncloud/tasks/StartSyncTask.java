/*
 * Handles one start-sync request for a single app data type and reports the outcome by a local
 * broadcast. beforeWorkStart copies the request parameters into fields and logs local sync state
 * to the session report. doWork then fetches the type's category tag (ctag) from the server or
 * from a static per-app cache, checks the caller's signature, and takes the per-app lock. If the
 * cloud is ahead, it fetches the changed data tags (etags) and packs both tag sets into the
 * callback bundle. afterWorkDone reports total elapsed time only when doWork returned true.
 */
package com.hihonor.android.hncloud.tasks;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.hihonor.android.hncloud.aidl.CategoryTag;
import com.hihonor.android.hncloud.aidl.DataTag;
import com.hihonor.android.hncloud.aidl.ParcelableMap;
import com.hihonor.android.hncloud.aidl.SyncLogicService;
import com.hihonor.android.hncloud.aidl.SyncLogicServiceUtil;
import com.hihonor.android.hncloud.bean.AppDataPageBean;
import com.hihonor.android.hncloud.bean.AppNameBean;
import com.hihonor.android.hncloud.bean.SyncRequestBean;
import com.hihonor.android.hncloud.constants.SyncConstant;
import com.hihonor.android.hncloud.dispatch.AbstractTask;
import com.hihonor.android.hncloud.dispatch.CBServiceTask;
import com.hihonor.android.hncloud.dispatch.IPCParams;
import com.hihonor.android.hncloud.lock.SyncLockManager;
import com.hihonor.android.hncloud.manager.SyncStrategyManager;
import com.hihonor.android.hncloud.net.SyncService;
import com.hihonor.android.hncloud.utils.BaseSyncCommonUtil;
import com.hihonor.android.hncloud.utils.SdkVersionUtil;
import com.hihonor.android.hncloud.utils.SpUtil;
import com.hihonor.android.hncloud.utils.SyncRequestCallback;
import com.hihonor.android.hncloud.utils.SyncRequestHelper;
import com.hihonor.hncloud.base.bean.BaseResp;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.base.exception.CException;
import com.hihonor.secure.android.common.intent.SafeIntent;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import unnamed.AccountInfo;
import unnamed.ApiCall;
import unnamed.ApiResponse;
import unnamed.AppCacheUtil;
import unnamed.BusyGuard;
import unnamed.FileUtilsCore;
import unnamed.CommonUtil;
import unnamed.CommonUtils;
import unnamed.TraceIdManagerHolder;
import unnamed.FileUtils;
import unnamed.SyncMonitorHolder;
import unnamed.ShareCloudTools;
import unnamed.SyncProcessMonitor;

/**
 * 开始云空间同步任务
 */
@CBServiceTask(aidlMsgId = 55000007)
public class StartSyncTask extends AbstractTask<Boolean> {
    private static final String TAG = "StartSyncTask";

    /**
     * Used both in the error log and as resultMsg in the broadcast sent when the signature check
     * fails.
     */
    private static final String SIGN_NOT_THE_SAME = "check sign failed: sign is not same";

    /**
     * Static cache of the syncAppDataType server response, keyed by app name and shared by every
     * task instance; once an app is cached, later tasks for any of its types skip the network,
     * until removeCtag drops the entry.
     */
    private static HashMap<String, AppNameBean> ctagMap = new HashMap<String, AppNameBean>();

    /**
     * Category tag matching mTypeName; it stays null when neither the cache nor the server
     * response has a category with that name, and doWork then answers with result code 10010.
     */
    private CategoryTag mCtag = null;

    /**
     * Filled only by the syncAppDataList success callback; it stays null when the local sync
     * number is not behind the cloud, and doWork then marks the batch as over.
     */
    private AppDataPageBean mAppDataPageBean;

    /**
     * Signature sent by the caller; when empty, doWork skips the comparison and only stores the
     * cloud signature.
     */
    private String sign;

    /**
     * Passed to SyncLockManager.beginLock; when it is 1, the time spent waiting in beginLock is
     * reported as "server_requireLock".
     */
    private int order;

    /**
     * Removes the app's upload directory before a new sync starts; an IOException is only logged,
     * so the sync still goes ahead.
     */
    private void clearSyncFiles() {
        try {
            String dir = FileUtils.getSyncUploadDir(mAppName);
            FileUtils.deleteDirectoryTree(dir);
        } catch (IOException e) {
            ShareCloudTools.logErrorWithThrowable(TAG, " clearSyncFiles e : ", e);
        }
    }

    /**
     * Returns the live shared cache rather than a copy, so changes made by callers affect every
     * task.
     */
    public static HashMap getCtagMap() {
        return ctagMap;
    }

    /**
     * Drops an app's cached ctag response so the next syncAppDataType call for that app goes to
     * the server.
     */
    public static void removeCtag(String appName) {
        ctagMap.remove(appName);
    }

    @Override
    public void beforeWorkStart() {
        ShareCloudTools.logInfo(TAG, "beforeWorkStart === ");
        IPCParams mParams = aidlMsg.getParams();
        mAppName = (String) mParams.getParam("appName");
        mSyncSession = (String) mParams.getParam("session");
        mTypeName = (String) mParams.getParam("typeName");
        mSyncSn = (Integer) mParams.getParam("syncSn");
        mSyncRsn = (Integer) mParams.getParam("syncRsn");
        mPackageName = (String) mParams.getParam("sync_module_package_name");
        // "order" is unboxed into an int, so the request must carry it or this line throws a
        // NullPointerException.
        order = (Integer) mParams.getParam("order");
        sign = (String) mParams.getParam("sign");
        mSyncTime = (Long) mParams.getParam("syncTime");

        ShareCloudTools.logInfo(TAG, "beforeWorkStart, appName = " + mAppName
                + " and typeName = " + mTypeName);

        // Key built from package and app name; it identifies this sync in the monitor caches and
        // in the timing reports.
        mSessionKey = SyncLogicServiceUtil.getSessionKey(mPackageName, mAppName);
        int localSyncSn = mSyncSn;
        long localSyncTime = mSyncTime;
        // Local sync state is logged only for sessions that the monitor is tracking, stored as
        // strings, with a null sign recorded as "".
        if (SyncMonitorHolder.caches.hasSession(mSessionKey)) {
            Map sessionLog = (Map) SyncMonitorHolder.caches.sessionReports.get(mSessionKey);
            if (sessionLog != null) {
                sessionLog.put("localSyncSn", String.valueOf(localSyncSn));
                sessionLog.put("localSyncTime", String.valueOf(localSyncTime));
                sessionLog.put("localSign", sign == null ? "" : sign);
            }
        }
    }

    /**
     * Asks the server for the data tags changed since syncSn and stores the page through
     * setAppDataPageBean on success. Gallery apps send true plus an extra 0 argument, others false
     * and null. A body-code error returns -1 to SyncRequestHelper without storing anything.
     */
    public void syncAppDataList(String appName, String typeName, Integer syncSn)
            throws CException {
        ShareCloudTools.logInfo(TAG, "============ syncAppDataList get etag start ===============");
        String methodName = "syncAppDataList";
        ApiCall<BaseResp<AppDataPageBean>> call = SyncService.getSyncService()
                .syncAppDataList(appName, typeName, syncSn,
                        FileUtilsCore.isGalleryApp(appName),
                        FileUtilsCore.isGalleryApp(appName) ? Integer.valueOf(0) : null,
                        CommonUtil.getVersionName(appName),
                        SdkVersionUtil.getSdkVersion(mPackageName),
                        TraceIdManagerHolder.traceIdManager.getTraceId(appName));
        try {
            SyncRequestBean<AppDataPageBean> syncRequestBean = new SyncRequestBean<>();
            syncRequestBean.setTag(TAG);
            syncRequestBean.setAppName(appName);
            syncRequestBean.setMethodName(methodName);
            syncRequestBean.setCall(call);
            syncRequestBean.setCheckData(true);
            SyncRequestHelper.handleRequest(syncRequestBean, new SyncRequestCallback<AppDataPageBean>() {
                @Override
                public void onSuccess(AppDataPageBean body) {
                    // Null lists are counted as size 0 here only for logging; the page is stored
                    // unchanged, and doWork checks each list for null again.
                    List<DataTag> addList = body.getAddTag();
                    int addSize = addList == null ? 0 : addList.size();
                    List<DataTag> removeList = body.getRemoveTag();
                    int removeSize = removeList == null ? 0 : removeList.size();
                    List<DataTag> updateList = body.getUpdateTag();
                    int updateSize = updateList == null ? 0 : updateList.size();

                    int batch = body.getBatch();
                    int totalBatch = body.getTotalBatch();
                    StringBuilder stringBuilder = new StringBuilder("syncAppDataList typeName: ");
                    stringBuilder.append(typeName);
                    stringBuilder.append(", batch: ");
                    stringBuilder.append(batch);
                    stringBuilder.append(", totalBatch: ");
                    stringBuilder.append(totalBatch);
                    stringBuilder.append(", isIncremental: ");
                    stringBuilder.append(body.isIncremental());
                    stringBuilder.append(",  addTag size: ");
                    stringBuilder.append(addSize);
                    stringBuilder.append(", removeTag size: ");
                    stringBuilder.append(removeSize);
                    stringBuilder.append(", updateTag size: ");
                    stringBuilder.append(updateSize);
                    ShareCloudTools.logInfo(TAG, stringBuilder.toString());
                    setAppDataPageBean(StartSyncTask.this, body);
                }

                @Override
                public int onBodyCodeError(BaseResp<AppDataPageBean> body) throws CException {
                    return -1;
                }
            });
        } catch (CException e) {
            throw e;
        } finally {
            ShareCloudTools.logInfo(TAG, "============ syncAppDataList get etag end ===============");
        }
    }

    /**
     * Finds the ctag for typeName, first from ctagMap and otherwise from the server. mCtag keeps
     * the first category whose name matches. A missing or literal "null" app name on that tag is
     * replaced with the requesting app. A cache hit returns at once even when no category matches.
     */
    public void syncAppDataType(String appName, String typeName, boolean needRetry)
            throws CException {
        ShareCloudTools.logInfo(TAG, "============ syncAppDataType get ctag =============== isRetry : " + needRetry);
        String methodName = "syncAppDataType";
        String logTag = CommonUtils.formatPair(TAG, methodName);
        AppNameBean appName1 = ctagMap.get(appName);
        if (null != appName1) {
            ShareCloudTools.logInfo("StartSyncTask", "have got ctag, do not need get again.");

            List<CategoryTag> category = appName1.getCategory();
            for (CategoryTag categoryTag : category) {
                if (categoryTag.getCategoryName().equals(typeName)) {
                    mCtag = categoryTag;

                    if (TextUtils.isEmpty(mCtag.getAppName()) || "null".equals(mCtag.getAppName())) {
                        mCtag.setAppName(appName);
                    }

                    break;
                }
            }

            return;
        }
        // The client-side busy check applies only on the network path; a busy app fails with code
        // 10040 before any request is built.
        boolean isLimited = BusyGuard.helper.isBusy(appName);
        if (isLimited) {
            throw new CException(10040, logTag + ", request is limited by client");
        }

        ApiCall<BaseResp<AppNameBean>> call = SyncService.getSyncService()
                .syncAppDataType(appName, CommonUtil.getVersionName(appName),
                        TraceIdManagerHolder.traceIdManager.getTraceId(appName));
        try {
            SyncRequestBean<AppNameBean> syncRequestBean = new SyncRequestBean<>();
            syncRequestBean.setTag(TAG);
            syncRequestBean.setAppName(appName);
            syncRequestBean.setMethodName(methodName);
            syncRequestBean.setCall(call);
            syncRequestBean.setCheckData(true);
            SyncRequestHelper.handleRequest(syncRequestBean, new SyncRequestCallback<AppNameBean>() {
                @Override
                public void onSuccess(AppNameBean body) {
                    //缓存Ctag信息
                    ctagMap.put(appName, body);
                    List<CategoryTag> categorys = body.getCategory();
                    for (CategoryTag categoryTag : categorys) {
                        if (categoryTag.getCategoryName().equals(typeName)) {
                            mCtag = categoryTag;
                            if (TextUtils.isEmpty(mCtag.getAppName())
                                || "null".equals(mCtag.getAppName())) {
                                mCtag.setAppName(mAppName);
                            }
                            break;
                        }
                    }
                }

                @Override
                public void onHttpStateCodeError(int statusCode, ApiResponse response) throws CException {
                    // Only HTTP 429 is turned into a CException (10039); other status codes return
                    // normally and are left to SyncRequestHelper.
                    if (statusCode == 429) {
                        throw new CException(10039,
                                "request is limited by server" + logTag);
                    }
                }

                @Override
                public int onResponseBodyError(ResponseBody errorBody) throws CException {
                    // Retries the whole request once by calling itself with needRetry false, so a
                    // second body error returns -1. The retry rechecks the busy guard and can
                    // still hit the cache.
                    if (needRetry) {
                        syncAppDataType(appName, typeName, false);
                        return 0;
                    }
                    return -1;
                }

                @Override
                public int onBodyCodeError(BaseResp<AppNameBean> body) {
                    return -1;
                }
            });
        } catch (CException e) {
            throw e;
        } finally {
            ShareCloudTools.logInfo(TAG, "============ syncAppDataType get ctag end ===============");
        }
    }

    @Override
    public void afterWorkDone(Boolean bool) {
        ShareCloudTools.logInfo(TAG, "afterWorkDone === bool-->" + bool);
        if (null != bool) {
            if (bool) {
                long endTime = System.currentTimeMillis();
                long syncStartTime = endTime - mStartTime;
                SyncProcessMonitor.monitor.recordEndConsumeTimeAndReport(syncStartTime, mSessionKey, TAG);
            }
        }
    }

    @Override
    public Boolean doWork() throws Exception {
        ShareCloudTools.logInfo(TAG, "doWork === ");
        String methodName = "doWork";
        String logTag = CommonUtils.formatPair(TAG, methodName);

        SafeIntent callBackIntent = new SafeIntent(new Intent());
        callBackIntent.setAction("com.hihonor.hncloud.intent.SENDCALLBACK");
        callBackIntent.putExtra("msgType", mAppName);
        callBackIntent.putExtra("dataType", mTypeName);
        callBackIntent.putExtra("syncSn", mSyncSn);
        callBackIntent.putExtra("msgID", 10001);

        Bundle callBackBundle = new Bundle();
        callBackBundle.putString("sync_module_package_name", mPackageName);
        callBackBundle.putString("session", mSyncSession);
        try {
            // If the sync strategy refuses to start, the manager's error code is thrown below and
            // ends up in the broadcast bundle.
            if (SyncStrategyManager.getInstance().canStartSync(FileUtilsCore.isGalleryApp(mAppName))) {
                clearSyncFiles();
                // Time spent getting the ctag is reported as "server_getCtag", even when the ctag
                // comes from the cache.
                long getCtagBeginTime = System.currentTimeMillis();
                syncAppDataType(mAppName, mTypeName, true);
                long getCtagEndTime = System.currentTimeMillis();
                long syncStartTime = getCtagEndTime - getCtagBeginTime;
                SyncProcessMonitor.monitor.recordEndConsumeTime(syncStartTime, mSessionKey, "server_getCtag");
                // No ctag for this type means the request cannot proceed; the else branch returns
                // result code 10010 instead of tag maps.
                if (mCtag != null) {
                    String mHUid = AccountSpUtil.getString(context, "hmacUserId");
                    int cloudSyncSn = mCtag.getSyncSn();
                    long cloudSyncTime = mCtag.getSyncTime();
                    if (SyncMonitorHolder.caches.hasSession(mSessionKey)) {
                        Map sessionLog = (Map) SyncMonitorHolder.caches.sessionReports.get(mSessionKey);
                        if (sessionLog != null) {
                            sessionLog.put("cloudSyncSn", String.valueOf(cloudSyncSn));
                            sessionLog.put("cloudSyncTime", String.valueOf(cloudSyncTime));
                        }
                    }
                    // An empty user id is only logged; both signature sources are still built,
                    // with an empty or "null" last field.
                    if (TextUtils.isEmpty(mHUid)) {
                        ShareCloudTools.logError(TAG, " userid = null or '' ");
                    }
                    // The cloud source uses the ctag's sync number and time, and the SDK source
                    // uses the caller's. For example, type "contact", number 5, time 1000 and user
                    // "u" give "contact|5|1000|u".
                    String cloudSignSrc = mTypeName + '|' + mCtag.getSyncSn() + '|' + mCtag.getSyncTime()
                            + '|' + mHUid;
                    //校验sdk的etag_ver与ctag_ver
                    String sdkSignSrc = mTypeName + '|' + mSyncSn + '|' + mSyncTime + '|' + mHUid;
                    // With no caller signature, the digest of the cloud source is attached to the
                    // ctag and saved. "sdkSign" is saved with the empty value the caller sent.
                    if (TextUtils.isEmpty(sign)) {
                        String easyCloudSign = AppCacheUtil
                                .digestBytes(cloudSignSrc.getBytes(StandardCharsets.UTF_8), true, true);
                        //保存ctag的sign到sdk
                        mCtag.setSign(easyCloudSign);
                        SpUtil.getInstance(context).put("sdkSign", sign);
                        SpUtil.getInstance(context).put("cloudSign", easyCloudSign);
                    } else {
                        // The caller's sign must equal the digest of its own type, sync number,
                        // time and user id. Any field that differs from what produced the sign
                        // fails the check.
                        boolean checkSign;
                        String clientSign = AppCacheUtil
                                .digestBytes(sdkSignSrc.getBytes(StandardCharsets.UTF_8), true, true);
                        checkSign = TextUtils.equals(sign, clientSign);
                        if (!checkSign) {
                            ShareCloudTools.logError(TAG, "doWork, " + SIGN_NOT_THE_SAME + ", error code: 10020");
                            ShareCloudTools.logDebug(TAG, "cloudSignSrc: " + cloudSignSrc
                                    + ", sdkSignSrc: " + sdkSignSrc);
                            // On mismatch, the app's sync status is removed and the app is
                            // notified with reason "4". The broadcast carries msgID 10020 and
                            // resultCode 0, and the early return false skips the end report in
                            // afterWorkDone.
                            SyncLogicService.removeSyncStatus(mPackageName, mAppName);
                            BaseSyncCommonUtil.notifyAppDelete(context, mAppName, "4");
                            callBackBundle.putInt("resultCode", 0);
                            callBackBundle.putString("resultMsg", SIGN_NOT_THE_SAME);
                            callBackIntent.putExtra("msgID", 10020);
                            callBackIntent.putExtra("bundle", callBackBundle);
                            callBackIntent.setPackage(context.getPackageName());
                            LocalBroadcastManager.getInstance(context).sendBroadcast(callBackIntent);
                            return false;
                        } else {
                            // Matches the empty-sign branch: the cloud digest goes onto the ctag
                            // and both signatures are persisted.
                            String easyCloudSign = AppCacheUtil
                                    .digestBytes(cloudSignSrc.getBytes(StandardCharsets.UTF_8), true, true);
                            //保存ctag的sign到sdk
                            mCtag.setSign(easyCloudSign);
                            SpUtil.getInstance(context).put("sdkSign", sign);
                            SpUtil.getInstance(context).put("cloudSign", easyCloudSign);
                        }
                    }
                    ShareCloudTools.logInfo(TAG, "beginLock order = " + order);
                    long beginBlockTime = System.currentTimeMillis();
                    // The lock is taken only after the signature has passed; the elapsed time
                    // around it is measured because beginLock may wait.
                    SyncLockManager.getInstance().beginLock(mAppName, order);
                    //order=1时记录阻塞时间
                    if (order == 1) {
                        long endBlockTime = System.currentTimeMillis();
                        long blockingTime = endBlockTime - beginBlockTime;
                        SyncProcessMonitor.monitor.recordEndConsumeTime(blockingTime, mSessionKey, "server_requireLock");
                    }
                    // Etags are fetched only when the caller is behind the cloud. For example,
                    // local 3 and cloud 5 fetch, while 5 and 5 leave mAppDataPageBean null, so the
                    // batch is marked over.
                    if (mSyncSn < mCtag.getSyncSn()) {
                        long getEtagBeginTime = System.currentTimeMillis();
                        syncAppDataList(mAppName, mTypeName, mSyncSn);
                        long getEtagEndTime = System.currentTimeMillis();
                        long syncStartTime2 = getEtagEndTime - getEtagBeginTime;
                        SyncProcessMonitor.monitor.recordEndConsumeTime(syncStartTime2, mSessionKey, "server_getEtag");
                    }
                    callBackBundle.putInt("resultCode", 0);
                    // The ctag map always holds exactly one entry, keyed by the requested type
                    // name.
                    ParcelableMap<String, CategoryTag> cTagMap = new ParcelableMap<>();
                    HashMap<String, CategoryTag> ctagHashMap = new HashMap<String, CategoryTag>(10);
                    ctagHashMap.put(mTypeName, mCtag);
                    cTagMap.setMap(ctagHashMap);
                    ParcelableMap<String, DataTag> eTagMap = new ParcelableMap<>();
                    boolean isNeedRefresh = false;
                    if (mAppDataPageBean != null) {
                        // Add, update and remove tags are merged into one map by guid in that
                        // order, so a guid in a later list overwrites an earlier one. A guid
                        // present in both add and remove ends up with its remove tag.
                        HashMap<String, DataTag> etagHashMap = new HashMap<>(10);
                        if (mAppDataPageBean.getAddTag() != null) {
                            for (DataTag dataTag : mAppDataPageBean.getAddTag()) {
                                etagHashMap.put(dataTag.getGuid(), dataTag);
                            }
                        }
                        if (mAppDataPageBean.getUpdateTag() != null) {
                            for (DataTag dataTag : mAppDataPageBean.getUpdateTag()) {
                                etagHashMap.put(dataTag.getGuid(), dataTag);
                            }
                        }

                        // The big-delete flag is set by 10000 or more removals, or by any
                        // incremental page. For example, 9999 removals on a non-incremental page
                        // leave it false.
                        boolean isDeleteBigData = false;
                        if (mAppDataPageBean.getRemoveTag() != null) {
                            int delCount = mAppDataPageBean.getRemoveTag().size();
                            ShareCloudTools.logInfo(TAG, " cloud remove data delCount = " + delCount);
                            isDeleteBigData = delCount >= 10000;
                            for (DataTag dataTag : mAppDataPageBean.getRemoveTag()) {
                                etagHashMap.put(dataTag.getGuid(), dataTag);
                            }
                        }
                        if (mAppDataPageBean.isIncremental()) {
                            isDeleteBigData = true;
                        }
                        eTagMap.setMap(etagHashMap);
                        callBackIntent.putExtra("is_bigdata_delete", isDeleteBigData);
                        // This bundle flag is the inverse of the page's isIncremental value.
                        callBackBundle.putBoolean("is_incrementally_query", !mAppDataPageBean.isIncremental());
                        int batch = mAppDataPageBean.getBatch();
                        int totalBatch = mAppDataPageBean.getTotalBatch();
                        ShareCloudTools.logInfo(TAG, "batch = " + batch + ", totalBatch = " + totalBatch);
                        // Batches are counted from zero. With totalBatch 3, batch 2 is the last
                        // and sets is_batch_over, while batch 1 sends summary_batch 1. A
                        // totalBatch of 0 is also treated as finished.
                        if (0 == totalBatch || batch == totalBatch - 1) {
                            isNeedRefresh = true;
                        }
                        if (!isNeedRefresh) {
                            callBackBundle.putInt("summary_batch", batch);
                        }
                    } else {
                        // Without an etag page there is nothing more to fetch, so the batch is
                        // reported as over.
                        isNeedRefresh = true;
                    }
                    if (isNeedRefresh) {
                        callBackBundle.putBoolean("is_batch_over", true);
                    }
                    callBackBundle.putString("typeName", mTypeName);
                    callBackBundle.putInt("syncSn", mSyncSn);
                    callBackBundle.putParcelable("cloud_ctag_map", cTagMap);
                    callBackBundle.putParcelable("cloud_etag_map", eTagMap);
                } else {
                    // The message is the code's description from the result-code table with the
                    // log tag appended.
                    callBackBundle.putInt("resultCode", 10010);
                    callBackBundle.putString("resultMsg", SyncConstant.ResultCode.getErrorDescMap()
                            .get(10010) + logTag);
                }
            } else {
                // The strategy manager supplies the error code for the refusal; the CException
                // raised here is caught just below like any request failure.
                int errorCode = SyncStrategyManager.getInstance().getErrorCode();
                ShareCloudTools.logWarning(TAG, "doWork condition invalid error code：" + errorCode);
                throw new CException(errorCode, "doWork condition invalid" + logTag);
            }
        } catch (CException e) {
            // The exception's code and message replace any resultCode already put in the bundle,
            // and the broadcast below is still sent.
            callBackBundle.putInt("resultCode", e.getCode());
            callBackBundle.putString("resultMsg", e.getMessage());
            ShareCloudTools.logErrorWithThrowable(TAG, "get ctag etag error", e);
        }
        callBackIntent.putExtra("bundle", callBackBundle);
        // The intent is limited to this app's own package and sent through LocalBroadcastManager,
        // so it stays inside the process.
        callBackIntent.setPackage(context.getPackageName());
        LocalBroadcastManager.getInstance(context).sendBroadcast(callBackIntent);
        return true;
    }

    /**
     * Static accessors let code outside the instance, such as the request callbacks, read or
     * replace the per-task ctag and etag page.
     */
    public static CategoryTag getCtag(StartSyncTask startSyncTask) {
        return startSyncTask.mCtag;
    }

    public static void setAppDataPageBean(StartSyncTask startSyncTask, AppDataPageBean appDataPageBean) {
        startSyncTask.mAppDataPageBean = appDataPageBean;
    }

    public static void setCtag(StartSyncTask startSyncTask, CategoryTag ctag) {
        startSyncTask.mCtag = ctag;
    }
}
