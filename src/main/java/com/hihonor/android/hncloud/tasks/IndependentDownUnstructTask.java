/*
 * Takes one app's request to start, restart, pause or cancel downloads of unstructured files and
 * forwards it to KvSqliteHandler. beforeWorkStart unpacks the IPC parameters into fields. doWork
 * turns each SyncDataItemV2 into a CloudFileDownloadInfo. For gallery apps on a mobile network it
 * may refuse: each file is reported as finished with an error, and the task returns false.
 * Otherwise it dispatches on mDownloadState. For states 0 and 2, addMonitorDownloadQueue first
 * records a queue timestamp per file in the shared FileDownloadMonitor maps, keyed by session key,
 * uud and file name. A CException makes doWork return false.
 */
package com.hihonor.android.hncloud.tasks;

import android.text.TextUtils;

import com.hihonor.android.hncloud.aidl.SyncDataItemV2;
import com.hihonor.android.hncloud.aidl.SyncLogicServiceUtil;
import com.hihonor.android.hncloud.dispatch.AbstractTask;
import com.hihonor.android.hncloud.dispatch.CBServiceTask;
import com.hihonor.android.hncloud.dispatch.IPCParams;
import com.hihonor.android.hncloud.operator.SwitchOperator;
import com.hihonor.android.hncloud.utils.ConfigUtil;
import com.hihonor.hncloud.base.exception.CException;
import com.hihonor.hncloud.report.sync.download.bean.BatchFileDownloadMonitorBean;
import com.hihonor.hncloud.report.sync.download.bean.FileDownloadMonitorBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.CommonUtils4;
import unnamed.CacheRegistry;
import unnamed.IndependentDownloadManager;
import unnamed.CloudFileDownloadInfo;
import unnamed.FileDownloadMonitor;
import unnamed.FileInfoHolder;
import unnamed.FileUtilsCore;
import unnamed.NetworkUtils;
import unnamed.KvSqliteHandler;
import unnamed.ShareCloudTools;
import unnamed.StringHelper;

@CBServiceTask(aidlMsgId = 55000015)
public class IndependentDownUnstructTask extends AbstractTask<Boolean> {

    /**
     * TAG
     */
    private static final String TAG = "IndependentDownUnstructTask";

    /**
     * 下载类型，暂停、取消、新下载、重新下载
     */
    private int mDownloadState = -1;

    /**
     * 下载优先级
     */
    private int mDownloadPriority = 0;

    /**
     * 下载列表
     */
    private List<SyncDataItemV2> mSyncDataListV2;

    /**
     * 是否强制下载
     */
    private boolean mIsForceDownload;

    /**
     * 添加下载队列
     *
     * @param sessionKey 应用及session，大数据上报使用
     * @param fileDownloadInfoList 下载信息列表
     * @param downloadState 下载类型
     */
    private void addMonitorDownloadQueue(String sessionKey, List<CloudFileDownloadInfo> fileDownloadInfoList,
        int downloadState) {
        if (fileDownloadInfoList == null || fileDownloadInfoList.isEmpty()) {
            return;
        }
        for (CloudFileDownloadInfo fileDownloadInfo : fileDownloadInfoList) {
            // Tests the field, not the downloadState parameter. Every caller passes the field, so
            // the two match, and only states 0 and 2 record anything. The default branch of doWork
            // therefore adds no monitor entries.
            if (mDownloadState == 0 || 2 == mDownloadState) {
                FileDownloadMonitor monitor = CacheRegistry.registry;
                String uud = fileDownloadInfo.uud;
                String fileName = fileDownloadInfo.fileName;
                ConcurrentHashMap batchMonitorBeans = monitor.batchBeans;
                // Files missing a session key, uud or file name are skipped without a record.
                if (!TextUtils.isEmpty(sessionKey) && !TextUtils.isEmpty(uud) && !TextUtils.isEmpty(fileName)) {
                    ShareCloudTools.logDebug("FileDownloadMonitor", "addDownloadQueue for gallery.");
                    // One batch bean is created per session key, and later files of the same
                    // session reuse it.
                    if (!batchMonitorBeans.containsKey(sessionKey)) {
                        batchMonitorBeans.put(sessionKey, new BatchFileDownloadMonitorBean());
                    }
                    // For example, session "s", uud "u" and file "a.jpg" give "s_u_a.jpg".
                    // StartDownloadEndTask builds its report keys in the same format.
                    String recordKey = StringHelper.concat(sessionKey, "_", uud, "_", fileName);
                    FileDownloadMonitorBean monitorBean = new FileDownloadMonitorBean();
                    monitorBean.addQueueTime = System.currentTimeMillis();
                    monitor.fileBeans.put(recordKey, monitorBean);
                    ConcurrentHashMap<String, String> reportParams = new ConcurrentHashMap<>();
                    // The state is stored as text, for example "2" for state 2, next to the queue
                    // time under the same record key.
                    reportParams.put("downloadState", String.valueOf(downloadState));
                    monitor.fileParams.put(recordKey, reportParams);
                }
            }
        }
    }

    /**
     * 判断是否是移动网络，先判断WIFI再判断数据流量
     */
    private boolean isMobileNetwork() {
        // Wi-Fi takes precedence: this is true only when Wi-Fi is off and mobile data is
        // connected, and false when neither is connected.
        return !NetworkUtils.isWifiConnected(CommonUtils4.context)
            && NetworkUtils.isMobileConnected(CommonUtils4.context);
    }

    /**
     * 判断能否立即下载
     *
     * @param fileDownloadInfoList 下载信息列表
     * @return 是否阻止下载
     */
    private boolean isRefuseMobileSync(List<CloudFileDownloadInfo> fileDownloadInfoList) {
        // Pause and cancel requests are never blocked, whatever the network.
        if (mDownloadState == 3 || mDownloadState == 1) {
            ShareCloudTools.logDebug(TAG, "force start download, or download state is not download");
            return false;
        }

        // 此次下载为强制下载，则不进行阻止下载操作
        if ((mIsForceDownload && mDownloadPriority == 0)) {
            return false;
        }

        // 手机下载开关
        if (SwitchOperator.queryMobileSwitchState(mAppName, CommonUtils4.context)) {
            return false;
        }
        // 不是移动网络则返回
        if (!isMobileNetwork()) {
            return false;
        }

        // 通知失败，阻止下载
        for (CloudFileDownloadInfo fileDownloadInfo : fileDownloadInfoList) {
            FileInfoHolder fileHolder = new FileInfoHolder();
            fileHolder.localId = fileDownloadInfo.localId;
            fileHolder.appPackageName = fileDownloadInfo.appPackageName;
            fileHolder.fileName = fileDownloadInfo.fileName;
            fileHolder.errorCode = 14027;
            fileHolder.appName = mAppName;
            fileHolder.localPath = fileDownloadInfo.localPath;
            fileHolder.cloudDir = fileDownloadInfo.cloudDir;
            KvSqliteHandler.getInstance().notifyDownloadFinish(fileHolder);
        }
        return true;
    }

    @Override
    public void beforeWorkStart() {
        ShareCloudTools.logDebug(TAG, "beforeWorkStart === ");
        IPCParams params = aidlMsg.getParams();
        mAppName = (String)params.getParam("appName");
        mTypeName = (String)params.getParam("typeName");
        mSyncDataListV2 = (List<SyncDataItemV2>)params.getParam("downUnstructListV2");
        mPackageName = (String)params.getParam("sync_module_package_name");
        // These three values are unboxed, so the state, priority and force-download parameters
        // must be present; a null would throw NullPointerException here.
        mDownloadState = (Integer)params.getParam("state");
        mDownloadPriority = (Integer)params.getParam("fileDownload_priority");
        mIsForceDownload = (Boolean)params.getParam("isForceDownload");
        ShareCloudTools.logDebug(TAG,
            "beforeWorkStart, appName = " + mAppName + " and typeName = " + mTypeName + " and downloadState"
                + " = " + mDownloadState + " and isForceDownload = " + mIsForceDownload);
        // The session key ties this request's monitor records to the app's sync session.
        mSessionKey = SyncLogicServiceUtil.getSessionKey(mPackageName, mAppName);

    }

    @Override
    public void afterWorkDone(Boolean bool) {
        ShareCloudTools.logDebug(TAG, "afterWorkDone === bool-->" + bool);
    }

    @Override
    public Boolean doWork() throws Exception {
        ShareCloudTools.logDebug(TAG, "doWork === ");
        try {
            // One provider package list is shared by reference across every info object built
            // below.
            List<String> providerPageNameList = ConfigUtil.getProviderPageNames(mAppName, context);
            ArrayList<CloudFileDownloadInfo> fileDownloadInfoList = new ArrayList<>();
            // A null list leaves the info list empty, so doWork does nothing and returns true.
            if (null != mSyncDataListV2) {
                for (SyncDataItemV2 syncDataItem : mSyncDataListV2) {
                    CloudFileDownloadInfo fileDownloadInfo = new CloudFileDownloadInfo();
                    fileDownloadInfo.localId = syncDataItem.getLocalId();
                    fileDownloadInfo.uud = syncDataItem.getUud();
                    fileDownloadInfo.fileName = syncDataItem.getName();
                    fileDownloadInfo.dataCategory = mTypeName;
                    fileDownloadInfo.packageNames = providerPageNameList;
                    fileDownloadInfo.appPackageName = mPackageName;
                    fileDownloadInfo.localPath = syncDataItem.getFilePath();
                    fileDownloadInfo.type = "sync";
                    fileDownloadInfo.cloudDir = syncDataItem.getCloudFolder();
                    fileDownloadInfoList.add(fileDownloadInfo);
                }
            }
            // An empty request skips both the refusal check and the dispatch.
            if (fileDownloadInfoList.size() > 0) {
                // 图库应用在移动网络下可能阻止下载
                if (FileUtilsCore.isGalleryApp(mAppName)
                    && isRefuseMobileSync(fileDownloadInfoList)) {
                    ShareCloudTools.logInfo(TAG, "in case of mobile network, non mandatory download, return directly");
                    // 最后返回一次下载完成回调
                    KvSqliteHandler manager = KvSqliteHandler.getInstanceWithContext(context);
                    ShareCloudTools.logInfo("DownloadFileManager", "callback download complete and key: " + mAppName);
                    IndependentDownloadManager taskGroup =
                        (IndependentDownloadManager) ((ConcurrentHashMap) manager.target).get(mAppName);
                    if (taskGroup == null || taskGroup.isIdle()) {
                        IndependentDownloadManager.notifyDownloadComplete(mDownloadState, -1, mAppName, mPackageName);
                    }
                    // False tells afterWorkDone that the request was refused and not dispatched.
                    return false;
                }
                switch (mDownloadState) {
                    //新下载或者重新下载图库大数据需要批量统计
                    case 0: {
                        addMonitorDownloadQueue(mSessionKey, fileDownloadInfoList, mDownloadState);
                        KvSqliteHandler.getInstanceWithContext(context)
                            .downloadFiles(mAppName, mPackageName, mDownloadState, fileDownloadInfoList,
                                mDownloadPriority);
                        break;
                    }
                    //重新下载图库大数据需要批量统计
                    case 2: {
                        addMonitorDownloadQueue(mSessionKey, fileDownloadInfoList, mDownloadState);
                        KvSqliteHandler.getInstanceWithContext(context)
                            .downloadFiles(mAppName, mPackageName, mDownloadState, fileDownloadInfoList,
                                mDownloadPriority);
                        break;
                    }
                    //取消
                    case 3: {
                        KvSqliteHandler.getInstanceWithContext(context)
                            .downloadCancel(mDownloadState, mAppName, mPackageName, fileDownloadInfoList);
                        break;
                    }
                    //暂停
                    case 1: {
                        KvSqliteHandler.getInstanceWithContext(context)
                            .downloadPause(mDownloadState, mAppName, mPackageName, fileDownloadInfoList);
                        break;
                    }
                    // Any other state downloads like 0, but addMonitorDownloadQueue records
                    // nothing, because it accepts only states 0 and 2.
                    default:
                        addMonitorDownloadQueue(mSessionKey, fileDownloadInfoList, mDownloadState);
                        KvSqliteHandler.getInstanceWithContext(context)
                            .downloadFiles(mAppName, mPackageName, mDownloadState, fileDownloadInfoList,
                                mDownloadPriority);
                        break;
                }

            }
        } catch (CException exp) {
            ShareCloudTools.logDebugWithError(exp, TAG, "CException:");
            return false;
        }
        return true;
    }

}
