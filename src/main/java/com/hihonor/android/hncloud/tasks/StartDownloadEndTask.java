/*
 * Handles the request that ends a sync download phase and returns the outcome to the client as a
 * local broadcast with msgID 10004. beforeWorkStart unpacks the app, type, data list, package and
 * session into fields. doWork picks one of three outcomes: the sync strategy refuses, the app
 * holds the sync lock and its files are downloaded, or the lock is missing (code 10033). It
 * broadcasts in every case. downloadFiles sends every file attached to the SyncData list through
 * CfsManager, writes success and failure lists into the same Bundle, and reports batch statistics
 * in its finally block. afterWorkDone reports the phase time whenever doWork returned true.
 */
package com.hihonor.android.hncloud.tasks;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.hihonor.android.hncloud.aidl.SyncData;
import com.hihonor.android.hncloud.aidl.SyncDataItem;
import com.hihonor.android.hncloud.aidl.SyncLogicServiceUtil;
import com.hihonor.android.hncloud.constants.CallBackConstants;
import com.hihonor.android.hncloud.constants.SyncConstant;
import com.hihonor.android.hncloud.dispatch.AbstractTask;
import com.hihonor.android.hncloud.dispatch.CBServiceTask;
import com.hihonor.android.hncloud.dispatch.IPCParams;
import com.hihonor.android.hncloud.lock.SyncLockManager;
import com.hihonor.android.hncloud.manager.HeartManager;
import com.hihonor.android.hncloud.manager.SyncStrategyManager;
import com.hihonor.android.hncloud.utils.ConfigUtil;
import com.hihonor.hncloud.base.exception.CException;
import com.hihonor.hncloud.base.utils.GsonUtil;
import com.hihonor.secure.android.common.intent.SafeIntent;

import java.util.ArrayList;
import java.util.List;

import unnamed.CfsManager;
import unnamed.CommonUtils;
import unnamed.CloudFileDownloadInfo;
import unnamed.FileUtilsCore;
import unnamed.LogUtil2;
import unnamed.ShareCloudTools;
import unnamed.ETagMonitorHolder;
import unnamed.TransferRecord;

@CBServiceTask(aidlMsgId = 55000010)
public class StartDownloadEndTask extends AbstractTask<Boolean> {

    /**
     * TAG
     */
    private static final String TAG = "StartDownloadEndTask";

    /**
     * 增量数据下载列表
     */
    private List<SyncData> mSyncDataList;

    /**
     * 下载起始时间
     */
    private long mDownloadStartTime;

    /**
     * 下载文件
     *
     * @param bundle 返回结果
     */
    private void downloadFiles(Bundle bundle) {
        // A null list leaves the Bundle with only the resultCode 0 that doWork put, and nothing is
        // reported.
        if (null == mSyncDataList) {
            return;
        }
        ArrayList<CloudFileDownloadInfo> fileDownloadInfoList = new ArrayList<CloudFileDownloadInfo>();
        List<String> providerPageNameList = ConfigUtil.getProviderPageNames(mAppName, context);
        for (SyncData syncData : mSyncDataList) {
            List<SyncDataItem> fileSyncDataList = syncData.getDownFileList();
            if (null != fileSyncDataList) {
                for (SyncDataItem syncDataItem : fileSyncDataList) {
                    CloudFileDownloadInfo fileDownloadInfo = new CloudFileDownloadInfo();
                    // The item's own localId is used when present; otherwise the parent SyncData's
                    // localId is used.
                    if (TextUtils.isEmpty(syncDataItem.getLocalId())) {
                        fileDownloadInfo.localId = syncData.getLocalId();
                    } else {
                        fileDownloadInfo.localId = syncDataItem.getLocalId();
                    }
                    fileDownloadInfo.dataCategory = mTypeName;
                    fileDownloadInfo.uud = syncDataItem.getUud();
                    fileDownloadInfo.fileName = syncDataItem.getName();
                    fileDownloadInfo.packageNames = providerPageNameList;
                    fileDownloadInfo.appPackageName = mPackageName;
                    fileDownloadInfo.localPath = syncDataItem.getFilePath();
                    fileDownloadInfo.type = "sync";
                    fileDownloadInfoList.add(fileDownloadInfo);
                }
            }
        }
        // With no files, no result keys are written and no batch report is made.
        if (fileDownloadInfoList.size() > 0) {
            List<String> successList = new ArrayList<>();
            List<String> failList = new ArrayList<>();
            long fileSize = 0;

            try {
                // The heartbeat message is removed in finally, so it is cleared whether the
                // download succeeds or throws.
                HeartManager.getInstance().sendMessage(mAppName, mPackageName);
                CfsManager.getInstance(context).downloadFiles(mAppName, fileDownloadInfoList);
                ArrayList<SyncDataItem> resultAll = new ArrayList<SyncDataItem>();
                ArrayList<SyncDataItem> resultFail = new ArrayList<SyncDataItem>();
                // errorCode, errorMsg and transferRecord are read back from the same info
                // objects passed to downloadFiles.
                for (CloudFileDownloadInfo downloadresult : fileDownloadInfoList) {
                    SyncDataItem syncDataItem = new SyncDataItem();
                    syncDataItem.setName(downloadresult.fileName);
                    syncDataItem.setUud(downloadresult.uud);
                    syncDataItem.setLocalId(downloadresult.localId);
                    syncDataItem.setFilePath(downloadresult.localPath);
                    // 获得下载文件总大小
                    TransferRecord record = downloadresult.transferRecord;
                    if (record != null) {
                        // Sums the sizes of the files that have a transfer record; files without
                        // one add 0.
                        fileSize += record.size;
                    }
                    // Same key format as IndependentDownUnstructTask's monitor records, for
                    // example "s_u_a.jpg".
                    String key = mSessionKey + "_" + downloadresult.uud + "_" + downloadresult.fileName;
                    // An errorCode of 0 counts as success; any other value puts the file in the
                    // failure results.
                    if (downloadresult.errorCode == 0) {
                        resultAll.add(syncDataItem);
                        successList.add(key);
                    } else {
                        resultFail.add(syncDataItem);

                        // Each failure adds four entries: key, code, message and a "]" marker, so
                        // two failures give eight entries.
                        failList.add(key);
                        failList.add(String.valueOf(downloadresult.errorCode));
                        failList.add(downloadresult.errorMsg);
                        failList.add("]");
                    }
                }
                // Gallery apps receive both result lists as JSON strings; other apps receive them
                // as parcelable lists under the same keys.
                if (FileUtilsCore.isGalleryApp(mAppName)) {
                    bundle.putString("unstructresult", GsonUtil.GsonString(resultAll));
                    bundle.putString("unstructfailresult", GsonUtil.GsonString(resultFail));
                } else {
                    bundle.putParcelableArrayList("unstructresult", resultAll);
                    bundle.putParcelableArrayList("unstructfailresult", resultFail);
                }
            } catch (Exception e) {
                // 下载异常时不写入结果，返回错误码，仍在finally中上报
                bundle.putInt("resultCode", e instanceof CException ? ((CException) e).getCode()
                    : SyncConstant.ResultCode.SYNC_FILE_ERROR);
                // This resultCode replaces the 0 that doWork put before the call, and neither
                // result list key is written.
                bundle.putString("resultMsg", e.getMessage());
            } finally {
                HeartManager.getInstance().removeMessage(mAppName);
                long endTime = System.currentTimeMillis();
                long costTime = endTime - mDownloadStartTime;
                // The count passed is every requested file, not only successes, and the cost runs
                // from doWork's start time to here.
                ETagMonitorHolder.monitor.recordBatchDownloadFiles(mSessionKey, costTime,
                    fileDownloadInfoList.size(), fileSize, (ArrayList) successList, (ArrayList) failList);
            }
        }

    }

    @Override
    public void beforeWorkStart() {
        ShareCloudTools.logInfo(TAG, "beforeWorkStart === ");
        IPCParams params = aidlMsg.getParams();
        mAppName = (String)params.getParam("appName");
        mTypeName = (String)params.getParam("typeName");
        mSyncDataList = (List<SyncData>)params.getParam("saveDataList");
        mPackageName = (String)params.getParam("sync_module_package_name");
        mSyncSession = (String)params.getParam("session");
        LogUtil2.appendAndLog(new StringBuilder("beforeWorkStart, appName = ").append(mAppName)
            .append(" and typeName = "), mTypeName, TAG);
        // The session key tags every monitor report and exception report from this task.
        mSessionKey = SyncLogicServiceUtil.getSessionKey(mPackageName, mAppName);

    }

    @Override
    public void afterWorkDone(Boolean bool) {
        ShareCloudTools.logInfo(TAG, "afterWorkDone === bool-->" + bool);
        // doWork returns true in all three branches, so the phase time is reported unless doWork
        // throws.
        if (bool != null && bool) {
            long cost = System.currentTimeMillis() - mStartTime;
            ETagMonitorHolder.monitor.recordPhaseEnd(cost, mSessionKey, TAG);
        }
    }

    @Override
    public Boolean doWork() throws Exception {
        ShareCloudTools.logInfo(TAG, "doWork === ");
        // The remark is appended to resultMsg in both error branches.
        String remark = CommonUtils.formatPair(TAG, "doWork");
        SafeIntent toSend = new SafeIntent(new Intent());
        toSend.setAction("com.hihonor.hncloud.intent.SENDCALLBACK");
        toSend.putExtra("msgType", mAppName);
        toSend.putExtra("dataType", mTypeName);
        toSend.putExtra("msgID", 10004);
        Bundle extras = new Bundle();
        // The strategy check takes whether this is a gallery app; on refusal its error code is
        // reported with its description and returned.
        if (!SyncStrategyManager.getInstance().canStartSync(FileUtilsCore.isGalleryApp(mAppName))) {
            int resultCode = SyncStrategyManager.getInstance().getErrorCode();
            ETagMonitorHolder.monitor.reportHnCloudException(resultCode, mSessionKey,
                CallBackConstants.getErrorDescMap().get(resultCode),
                "HnCloud_" + TAG);
            ShareCloudTools.logWarning(TAG, "doWork condition invalid error code：" + resultCode);
            extras.putInt("resultCode", resultCode);
            extras.putString("resultMsg", "condition invalid".concat(remark));
        } else if (SyncLockManager.getInstance().haveLock(mAppName)) {
            mDownloadStartTime = System.currentTimeMillis();
            extras.putInt("resultCode", 0);
            downloadFiles(extras);
        } else {
            ETagMonitorHolder.monitor.reportHnCloudException(10033, mSessionKey,
                SyncConstant.ResultCode.getErrorDescMap().get(10033),
                "HnCloud_" + TAG);
            extras.putInt("resultCode", 10033);
            extras.putString("resultMsg", "has not lock".concat(remark));
        }
        // These extras are added in every branch, so the client always receives the package,
        // session and batch flag.
        extras.putBoolean("is_in_batches", false);
        extras.putString("sync_module_package_name", mPackageName);
        extras.putString("session", mSyncSession);
        toSend.putExtra("bundle", extras);
        toSend.setPackage(context.getPackageName());
        LocalBroadcastManager.getInstance(context).sendBroadcast(toSend);
        return true;
    }
}
