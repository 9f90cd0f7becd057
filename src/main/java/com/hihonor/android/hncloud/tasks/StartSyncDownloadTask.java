/*
 * Serves one IPC download request: it reads the app, data category, sequence number, guid list,
 * package and session from the message, checks the sync strategy and the app's lock, and fetches
 * those records from the sync service. Each returned row becomes a SyncData, with encrypted
 * payloads decrypted by the shared key and deleted file entries dropped. The result goes back in a
 * local broadcast. beforeWorkStart must run before doWork, which uses the fields it sets. The
 * callback in dataDownload fills the bean, the server code and the length that doWork later reads
 * and reports.
 */
package com.hihonor.android.hncloud.tasks;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.hihonor.android.hncloud.aidl.SyncData;
import com.hihonor.android.hncloud.aidl.SyncDataItem;
import com.hihonor.android.hncloud.aidl.SyncLogicServiceUtil;
import com.hihonor.android.hncloud.bean.DataDownloadBean;
import com.hihonor.android.hncloud.bean.DownloadData;
import com.hihonor.android.hncloud.bean.SyncRequestBean;
import com.hihonor.android.hncloud.constants.CallBackConstants;
import com.hihonor.android.hncloud.constants.SyncConstant;
import com.hihonor.android.hncloud.dispatch.AbstractTask;
import com.hihonor.android.hncloud.dispatch.CBServiceTask;
import com.hihonor.android.hncloud.dispatch.IPCParams;
import com.hihonor.android.hncloud.lock.SyncLockManager;
import com.hihonor.android.hncloud.manager.SyncStrategyManager;
import com.hihonor.android.hncloud.net.SyncService;
import com.hihonor.android.hncloud.utils.SdkVersionUtil;
import com.hihonor.android.hncloud.utils.SpUtil;
import com.hihonor.android.hncloud.utils.SyncRequestCallback;
import com.hihonor.android.hncloud.utils.SyncRequestHelper;
import com.hihonor.hncloud.base.bean.BaseResp;
import com.hihonor.hncloud.base.exception.CException;
import com.hihonor.hncloud.base.utils.GsonUtil;
import com.hihonor.secure.android.common.intent.SafeIntent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.CommonUtil;
import unnamed.CommonUtils;
import unnamed.ShareCloudTools;
import unnamed.CodeUtils;
import unnamed.ETagMonitorHolder;
import unnamed.SecretKeyManager;
import unnamed.ApiCall;
import unnamed.AppUtils;
import unnamed.ApiResponse;
import unnamed.ETagDownloadInBatchMonitor;
import unnamed.LogUtil2;
import unnamed.HiAnalyticsUtil;
import unnamed.TraceIdManagerHolder;
import unnamed.GlobalState;
import unnamed.FileUtilsCore;

/**
 * 下载任务
 */
@CBServiceTask(aidlMsgId = 55000008)
public class StartSyncDownloadTask extends AbstractTask<Boolean> {
    private static final String TAG = "StartSyncDownloadTask";

    /**
     * Set only by the onSuccess callback; if it is still null when doWork reads it, no "cdata" is
     * put in the bundle.
     */
    private DataDownloadBean mDataDownloadBean;

    /**
     * Must be non-null: dataDownload reads its size and doWork reports that size as "cloudAdded".
     */
    private List<String> mRequestDatas;

    /**
     * Counts every file entry in the rows, deleted ones included, because it is incremented before
     * the entries are filtered.
     */
    private int downloadFiles = 0;

    /**
     * Character length of the response body's toString(), not a byte count; stays empty when no
     * body arrives.
     */
    private String contentLength = "";

    /**
     * Server result code from the response body, kept as a string for analytics; this is separate
     * from the local errorCode inside doWork.
     */
    private String errorCode = "";

    /**
     * Milliseconds spent in dataDownload; stays 0 when the strategy or lock check stops doWork
     * first.
     */
    private long duration;

    @Override
    public void beforeWorkStart() {
        ShareCloudTools.logInfo(TAG, "beforeWorkStart === ");
        // Each parameter is cast to its expected type, so a value of another type fails here with
        // a ClassCastException.
        IPCParams params = aidlMsg.getParams();
        mAppName = (String) params.getParam("appName");
        mTypeName = (String) params.getParam("typeName");
        mSyncSn = (Integer) params.getParam("syncSn");
        mRequestDatas = (List<String>) params.getParam("requestDatas");
        mPackageName = (String) params.getParam("sync_module_package_name");
        mSyncSession = (String) params.getParam("session");
        LogUtil2.logWithTag(new StringBuilder("beforeWorkStart, appName = ").append(mAppName).append(" and typeName = "),
                mTypeName, TAG);
        // The session key built from package and app name identifies this sync for the lock
        // manager and for every monitor call below.
        mSessionKey = SyncLogicServiceUtil.getSessionKey(mPackageName, mAppName);
    }

    public void dataDownload(String appName, String typeName, List<String> guidList) throws CException {
        ShareCloudTools.logDebug(TAG,
                LogUtil2.concatFields("dataDownload   appName = ", appName, "  typeName=", typeName,
                        "guidListSize=").append(guidList.size()).toString());
        ShareCloudTools.logInfo(TAG, "============ dataDownload start ===============");
        // Capacity 10 is ample for the two entries, the client public key and the guid list.
        Map<String, Object> bodyAsMap = new HashMap<>(10);
        bodyAsMap.put("publicKey", SecretKeyManager.INSTANCE.clientPublicKey);
        bodyAsMap.put("guidList", guidList);
        // The call carries the app's version name, the SDK version for the package and the
        // download trace id for the app.
        ApiCall<BaseResp<DataDownloadBean>> dataDownloadBeanApiCall = SyncService.getSyncService().dataDownload(appName,
                typeName, bodyAsMap, CommonUtil.getVersionName(appName), SdkVersionUtil.getSdkVersion(mPackageName),
                TraceIdManagerHolder.traceIdManager.getDownloadTraceId(appName));
        try {
            SyncRequestBean<DataDownloadBean> utilityBean = new SyncRequestBean<>();
            utilityBean.setTag(TAG);
            utilityBean.setAppName(appName);
            utilityBean.setMethodName("dataDownload");
            utilityBean.setCall(dataDownloadBeanApiCall);
            utilityBean.setCheckData(true);
            // Marks the session's data category as needing an end before the request is sent.
            SyncLockManager.getInstance().setNeedEndDataCategory(mSessionKey);
            SyncRequestHelper.handleRequest(utilityBean, new SyncRequestCallback<DataDownloadBean>() {
                @Override
                public void returnResponse(ApiResponse<BaseResp<DataDownloadBean>> resp) {
                    BaseResp<DataDownloadBean> body = resp.data;
                    if (body != null) {
                        errorCode = "" + body.getCode();
                        contentLength = "" + body.toString().length();
                    }
                }

                @Override
                public void onSuccess(DataDownloadBean entry) {
                    mDataDownloadBean = entry;
                }
            });
        } catch (CException e) {
            // Rethrown unchanged so that the finally block still logs the end; doWork turns the
            // exception into the result code and message.
            throw e;
        } finally {
            ShareCloudTools.logInfo(TAG, "============ dataDownload end ===============");
        }
    }

    @Override
    public void afterWorkDone(Boolean bool) {
        ShareCloudTools.logInfo(TAG, "afterWorkDone === bool-->" + bool);
        // A null or false result records nothing; mStartTime comes from the base task.
        if (bool != null && bool) {
            long endTime = System.currentTimeMillis();
            ETagMonitorHolder.monitor.recordPhaseEnd(endTime - mStartTime, mSessionKey, TAG);
        }
    }

    @Override
    public Boolean doWork() throws Exception {
        ShareCloudTools.logInfo(TAG, "doWork === ");
        // The "TAG, doWork" pair is appended to error messages so they show where they came from.
        String method = CommonUtils.formatPair(TAG, "doWork");
        SafeIntent intent = new SafeIntent(new Intent());
        intent.setAction("com.hihonor.hncloud.intent.SENDCALLBACK");
        intent.putExtra("msgType", mAppName);
        intent.putExtra("dataType", mTypeName);
        intent.putExtra("syncSn", mSyncSn);
        intent.putExtra("msgID", 10002);
        Bundle bundle = new Bundle();
        bundle.putString("sync_module_package_name", mPackageName);
        bundle.putString("session", mSyncSession);
        try {
            // If the strategy refuses, the mapped error is reported and a CException is thrown;
            // the catch below then reports it a second time and writes its code and message into
            // the bundle.
            if (!SyncStrategyManager.getInstance().canStartSync(FileUtilsCore.isSupported(mAppName))) {
                int errorCode = SyncStrategyManager.getInstance().getErrorCode();
                String errorMsg = CallBackConstants.getErrorDescMap().get(errorCode);
                ETagMonitorHolder.monitor.reportHnCloudException(errorCode, mSessionKey, errorMsg, "HnCloud_StartSyncDownloadTask");
                ShareCloudTools.logWarning(TAG, "doWork condition invalid error code：" + errorCode);
                throw new CException(errorCode, "doWork condition invalid".concat(method));
            }
            // Without the lock, the download is skipped and code 10033 goes into the bundle
            // without an exception, so the broadcast still goes out with no "cdata".
            if (!SyncLockManager.getInstance().haveLock(mAppName)) {
                String errorMsg = SyncConstant.ResultCode.getErrorDescMap()
                        .get(10033);
                ETagMonitorHolder.monitor.reportHnCloudException(10033, mSessionKey, errorMsg,
                        "HnCloud_StartSyncDownloadTask");
                bundle.putInt("resultCode",
                        10033);
                bundle.putString("resultMsg", "has not lock".concat(method));
                ShareCloudTools.logError(TAG, "has not lock");
            } else {
                long startTime = System.currentTimeMillis();
                dataDownload(mAppName, mTypeName, mRequestDatas);
                long endTime = System.currentTimeMillis();
                duration = endTime - startTime;
                ETagDownloadInBatchMonitor monitor = ETagMonitorHolder.monitor;
                String sessionKey = mSessionKey;
                String phase = "server_dataDownload";
                // The phase string is a non-empty constant, so only session readiness decides
                // whether the time is written under the key "server_dataDownloadConsumeTime".
                if (monitor.isSessionReady(sessionKey) && !TextUtils.isEmpty(phase)) {
                    Map<String, String> sessionData =
                            (Map<String, String>) ((ConcurrentHashMap<?, ?>) monitor.sessionMap).get(sessionKey);
                    if (sessionData != null) {
                        sessionData.put("server_"
                                + "dataDownload" + "ConsumeTime", String.valueOf(duration));
                    }
                    CopyOnWriteArrayList downloadTimes = GlobalState.downloadTimes;
                }
                // The duration is added to the global list even when the session is not ready.
                GlobalState.downloadTimes.add(duration);
                // Success is set before the rows are converted; records that fail to decrypt do
                // not change it.
                bundle.putInt("resultCode", 0);
                List<DownloadData> downloadDataList =
                        mDataDownloadBean != null ? mDataDownloadBean.getRows() : null;
                if (downloadDataList != null) {
                    long t1 = System.currentTimeMillis();
                    List<SyncData> syncDataList = new ArrayList<>();
                    for (DownloadData data : downloadDataList) {
                        SyncData downSyncData = new SyncData();
                        downSyncData.setGuid(data.getGuid());
                        // A record whose decryption throws is left out entirely. For example, five
                        // rows with one failure give a list of four.
                        if (data.isEncrypted()) {
                            try {
                                String encryptStr = data.getData();
                                downSyncData.setData(
                                        AppUtils.decryptString(encryptStr, SecretKeyManager.INSTANCE.getSharedKey()));
                            } catch (Exception e) {
                                // skip the record when decryption fails
                                ShareCloudTools.logErrorWithThrowable(TAG, "doWork error", e);
                                continue;
                            }
                        } else {
                            downSyncData.setData(data.getData());
                        }
                        downSyncData.setDataCategory(mTypeName);
                        downSyncData.setSyncSn(data.getSyncSn());
                        downSyncData.setSyncTime(data.getSyncTime());
                        downSyncData.setUud(data.getUud());
                        downSyncData.setRecycleTime(data.getRecycleTime());
                        downSyncData.setRecycleStatus(data.getRecycleStatus());
                        // Rows without a file list get no file list on their SyncData.
                        if (!(data.getFiles() == null)) {
                            downloadFiles += data.getFiles().size();
                            List<SyncDataItem> syncFiles = new ArrayList<>();
                            String uud = data.getUud();
                            for (Map<String, Object> fileMap : data.getFiles()) {
                                String name = (String) fileMap.get("name");
                                String hash = (String) fileMap.get("hash");
                                Boolean isDeleted = (Boolean) fileMap.get("del");
                                // Only an explicit del=true drops an entry; a missing flag keeps
                                // it.
                                if (isDeleted != null && isDeleted) {
                                    ShareCloudTools.logInfo(TAG, "doWork del=true ");
                                    continue;
                                }
                                SyncDataItem syncDataItem = new SyncDataItem();
                                // An entry with no name still adds an item, but with an empty name
                                // and no uud or hash.
                                if (!(name == null)) {
                                    ShareCloudTools.logDebug(TAG, "doWork fileName=== " + name + " uud=== " + uud);
                                    syncDataItem.setName(name);
                                    syncDataItem.setUud(uud);
                                    syncDataItem.setHash(hash);
                                    downSyncData.setUud(uud);
                                } else {
                                    syncDataItem.setName("");
                                }
                                syncFiles.add(syncDataItem);
                            }
                            downSyncData.setFileList(syncFiles);
                        }
                        syncDataList.add(downSyncData);
                    }
                    long t2 = System.currentTimeMillis();
                    // Conversion time is logged to a global list apart from the download time.
                    GlobalState.iterateTimes.add((t2 - t1));
                    t1 = System.currentTimeMillis();
                    // Both branches use the key "cdata": apps that are not supported get a
                    // parcelable list, supported apps get the same list as a JSON string. The cast
                    // holds because syncDataList is an ArrayList.
                    if (!FileUtilsCore.isSupported(mAppName)) {
                        bundle.putParcelableArrayList("cdata", (ArrayList<? extends Parcelable>) syncDataList);
                    } else {
                        bundle.putString("cdata", GsonUtil.GsonString(syncDataList));
                    }
                    t2 = System.currentTimeMillis();
                    GlobalState.bundleTimes.add((t2 - t1));
                }
            }
        } catch (CException e) {
            // Overwrites a resultCode of 0 that was already set if dataDownload throws after the
            // success path began.
            bundle.putInt("resultCode", e.getCode());
            bundle.putString("resultMsg", e.getMessage());
            ETagDownloadInBatchMonitor monitor = ETagMonitorHolder.monitor;
            String sessionKey = mSessionKey;
            monitor.reportHnCloudException(e.getCode(), sessionKey, e.getMessage(), "HnCloud_StartSyncDownloadTask");
            ShareCloudTools.logErrorWithThrowable(TAG, "doWork error", e);
        }
        // The event fields keep insertion order; costTime is the download duration turned into a
        // string.
        LinkedHashMap<String, String> datas = new LinkedHashMap<>();
        datas.put("appName", mAppName);
        datas.put("dataCategory", mTypeName);
        datas.put("cloudAdded", "" + mRequestDatas.size());
        datas.put("cloudAddedFiles", "" + downloadFiles);
        datas.put("errorCode", errorCode);
        datas.put("contentLength", contentLength);
        datas.put("costTime", CodeUtils.appendLongAndString(duration, "", new StringBuilder()));
        // The sync reason is read from the app's shared preferences under "syncReason".
        datas.put("syncReason", SpUtil.getInstance(context).get("syncReason"));
        HiAnalyticsUtil.reportOperationEvent("downUpStreamResult", "downStream", datas);
        // The broadcast is limited to this app's package and goes out on every path that reaches
        // here; exceptions other than CException escape doWork before it is sent.
        intent.putExtra("bundle", bundle);
        intent.setPackage(context.getPackageName());
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        return true;
    }
}
