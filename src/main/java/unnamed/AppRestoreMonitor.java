/*
 * Keeps one restore report record per app id and fills it in as an app's restore moves through its
 * stages. createReportBean must run first for an app, because every instance setter ignores ids
 * that have no entry in reportBeans. The two static helpers take the record as an argument:
 * fillApkVersionInfo is called from createReportBean, and setFileStatistics reads archive counts
 * and sizes from a SnapshotDataStore. Each stage setter stamps its own start, end and elapsed time
 * on the shared record, so callers can report the stages in any order.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Pair;

import com.hihonor.hncloud.backup.bean.AppOnlineResult;
import com.hihonor.hncloud.backup.bean.AttachmentDetail;
import com.hihonor.hncloud.backup.bean.BackupDetail;
import com.hihonor.hncloud.backup.recover.db.entity.RecoverAppInfo;
import com.hihonor.hncloud.backup.report.restore.bean.AppRestoreReportBean;

import java.util.concurrent.ConcurrentHashMap;

public final class AppRestoreMonitor {
    /**
     * Keyed by app id and filled only by createReportBean; the concurrent map lets stage setters
     * on different threads update records without an outer lock.
     */
    public final ConcurrentHashMap<String, AppRestoreReportBean> reportBeans = new ConcurrentHashMap<>();

    /**
     * appType 4 records nothing, 3 additionally records the sdata archive, and every other type
     * records the sandbox and scard archives; each pair is read as an Integer count and a Long
     * size.
     */
    public static void setFileStatistics(int appType, SnapshotDataStore snapshotDataStore, AppRestoreReportBean appRestoreReportBean) {
        if (appType == 4) {
            return;
        }
        if (appType == 3) {
            Pair sdataTarPair = snapshotDataStore.queryPackTarPair("/sdata");
            // The fields are written only when the count is positive, so a pair of (0, 0) leaves
            // whatever the record already holds.
            if (sdataTarPair != null && ((Integer) sdataTarPair.first).intValue() > 0) {
                appRestoreReportBean.sdataFileCount = (Integer) sdataTarPair.first;
                appRestoreReportBean.sdataFileSize = (Long) sdataTarPair.second;
            }
        }
        Pair sandboxTarPair = snapshotDataStore.queryPackTarPair("/sandbox");
        if (sandboxTarPair != null && ((Integer) sandboxTarPair.first).intValue() > 0) {
            appRestoreReportBean.sandboxFileCount = (Integer) sandboxTarPair.first;
            appRestoreReportBean.sandboxFileSize = (Long) sandboxTarPair.second;
        }
        Pair scardTarPair = snapshotDataStore.queryPackTarPair("/scard");
        if (scardTarPair != null && ((Integer) scardTarPair.first).intValue() > 0) {
            appRestoreReportBean.sdcardFileCount = (Integer) scardTarPair.first;
            appRestoreReportBean.sdcardFileSize = (Long) scardTarPair.second;
        }
    }

    public static void fillApkVersionInfo(String appId, BackupDetail backupDetail, AppOnlineResult.OnlineApps onlineApps, AppRestoreReportBean appRestoreReportBean) {
        // With no apk attachments in the backup, no local or server version fields are touched.
        if (!CollectionUtils.isNotEmpty(backupDetail.getApk())) {
            return;
        }
        appRestoreReportBean.localApkVersionName = AppUtils.getAppVersionName(CommonUtils4.context, appId);
        long appVersionCode = AppUtils.getAppVersionCode(CommonUtils4.context, appId);
        // A local version code of 0 leaves localApkVersionCode unset rather than storing "0".
        if (appVersionCode != 0) {
            appRestoreReportBean.localApkVersionCode = String.valueOf(appVersionCode);
        }
        // Only the first apk attachment is compared; a non-zero numeric version code is preferred,
        // otherwise the version name string is stored and compared by name.
        AttachmentDetail attachmentDetail = backupDetail.getApk().get(0);
        if (attachmentDetail.getVersionCode() != 0) {
            appRestoreReportBean.serverApkVersionCode = String.valueOf(attachmentDetail.getVersionCode());
            appRestoreReportBean.needDownloadApk = AppUtils.needDownloadApkByCode(attachmentDetail.getVersionCode(), appId);
        } else {
            appRestoreReportBean.serverApkVersionCode = attachmentDetail.getVersion();
            appRestoreReportBean.needDownloadApk = AppUtils.needDownloadApkByName(appId, attachmentDetail.getVersion());
        }
        // For an online attachment the market entry overrides the attachment values; if no market
        // entry exists, shelfInMarket becomes 1 and the attachment-derived version and download
        // decision are kept.
        if (attachmentDetail.getOnline()) {
            appRestoreReportBean.shelfInMarket = 0;
            if (onlineApps == null) {
                appRestoreReportBean.shelfInMarket = 1;
                return;
            }
            appRestoreReportBean.serverApkVersionCode = String.valueOf(onlineApps.getVersionCode());
            appRestoreReportBean.needDownloadApk = AppUtils.needDownloadApkByCode(onlineApps.getVersionCode(), appId);
        }
    }

    /**
     * The null check after containsKey covers an entry removed concurrently between the two map
     * calls; the same guard is used by every setter below.
     */
    public final void setCloneDataResult(String appId, int failRecordsNum, int cloneDataRetCode, long startTime) {
        ConcurrentHashMap<String, AppRestoreReportBean> concurrentHashMap = this.reportBeans;
        if (!TextUtils.isEmpty(appId) && concurrentHashMap.containsKey(appId)) {
            AppRestoreReportBean appRestoreReportBean = concurrentHashMap.get(appId);
            if (appRestoreReportBean == null) {
                return;
            }
            appRestoreReportBean.cloneDataStartTime = startTime;
            // A zero or negative failure count does not overwrite an earlier positive one.
            if (failRecordsNum > 0) {
                appRestoreReportBean.failRecordsNum = failRecordsNum;
            }
            appRestoreReportBean.cloneDataRetCode = cloneDataRetCode;
            long currentTimeMillis = System.currentTimeMillis();
            appRestoreReportBean.cloneDataEndTime = currentTimeMillis;
            // Elapsed time is measured from the caller's start time, for example start 1000 and
            // now 1750 give 750.
            appRestoreReportBean.cloneDataConsumeTime = currentTimeMillis - startTime;
        }
    }

    public final void setDownloadFileStats(int batchNum, String appId, String recordId) {
        ConcurrentHashMap<String, AppRestoreReportBean> concurrentHashMap = this.reportBeans;
        try {
            if (!TextUtils.isEmpty(appId) && concurrentHashMap.containsKey(appId)) {
                AppRestoreReportBean appRestoreReportBean = concurrentHashMap.get(appId);
                if (appRestoreReportBean == null) {
                    return;
                }
                RecoverDbRepository recoverDbRepository = RecoverDbRepository.INSTANCE;
                com.hihonor.hncloud.backup.recover.db.database.RestoreDataBase database = recoverDbRepository.database;
                // the first query counts the uncompleted files, the second sums their size
                ShareCloudTools.logInfo("RecoverDbRepository", "getUnCompleteFileNum");
                // Both queries finish before any field is assigned, so if either throws, or a null
                // result fails to unbox, the catch below leaves the record unchanged.
                int unCompleteCount = ((Integer) recoverDbRepository.executor.safeRead(() -> recoverDbRepository.dataStatusDao.getUnCompleteFileCount(recordId, appId))).intValue();
                ShareCloudTools.logInfo("RecoverDbRepository", "getUnCompleteFileSize");
                long unCompleteSize = ((Long) recoverDbRepository.executor.safeRead(() -> recoverDbRepository.dataStatusDao.getUnCompleteFileSize(recordId, appId))).longValue();
                appRestoreReportBean.downloadFileBatchNum = batchNum;
                appRestoreReportBean.unCompleteCount = unCompleteCount;
                appRestoreReportBean.unCompleteSize = unCompleteSize;
                long currentTimeMillis = System.currentTimeMillis();
                appRestoreReportBean.downloadFileEndTime = currentTimeMillis;
                // Elapsed time uses the downloadFileStartTime already on the record rather than a
                // parameter, so that field has to be set before this runs.
                appRestoreReportBean.downloadFileConsumeTime = currentTimeMillis - appRestoreReportBean.downloadFileStartTime;
            }
        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder("getUnCompleteFileNum or getUnCompleteFileSize error, msg: "), "AppRestoreMonitor");
        }
    }

    /**
     * Overwrites every install field on each call, so the last reported attempt wins.
     */
    public final void setInstallResult(String appId, long startTime, boolean needInstallApk, int installType, int installApkRet) {
        ConcurrentHashMap<String, AppRestoreReportBean> concurrentHashMap = this.reportBeans;
        if (!TextUtils.isEmpty(appId) && concurrentHashMap.containsKey(appId)) {
            AppRestoreReportBean appRestoreReportBean = concurrentHashMap.get(appId);
            if (appRestoreReportBean == null) {
                return;
            }
            appRestoreReportBean.installStartTime = startTime;
            appRestoreReportBean.needInstallApk = needInstallApk;
            appRestoreReportBean.installType = installType;
            appRestoreReportBean.installApkRet = installApkRet;
            long currentTimeMillis = System.currentTimeMillis();
            appRestoreReportBean.installEndTime = currentTimeMillis;
            appRestoreReportBean.installConsumeTime = currentTimeMillis - startTime;
        }
    }

    /**
     * Same timing pattern as the other stages: the caller's start time, then end taken as now.
     */
    public final void setRecoveryScardResult(int recoveryScardRet, long startTime, String appId) {
        ConcurrentHashMap<String, AppRestoreReportBean> concurrentHashMap = this.reportBeans;
        if (!TextUtils.isEmpty(appId) && concurrentHashMap.containsKey(appId)) {
            AppRestoreReportBean appRestoreReportBean = concurrentHashMap.get(appId);
            if (appRestoreReportBean == null) {
                return;
            }
            appRestoreReportBean.recoveryScardStartTime = startTime;
            appRestoreReportBean.recoveryScardRet = recoveryScardRet;
            long currentTimeMillis = System.currentTimeMillis();
            appRestoreReportBean.recoveryScardEndTime = currentTimeMillis;
            appRestoreReportBean.recoveryScardConsumeTime = currentTimeMillis - startTime;
        }
    }

    public final void createReportBean(RecoverAppInfo recoverAppInfo, int innerRetryNum) {
        ConcurrentHashMap<String, AppRestoreReportBean> concurrentHashMap = this.reportBeans;
        String appId = recoverAppInfo.getAppId();
        // An existing entry is never replaced, so a repeated call keeps the first record and its
        // original startTime and stages.
        if (!TextUtils.isEmpty(appId) && !concurrentHashMap.containsKey(appId)) {
            AppRestoreReportBean appRestoreReportBean = new AppRestoreReportBean();
            appRestoreReportBean.startTime = System.currentTimeMillis();
            appRestoreReportBean.backupId = recoverAppInfo.getRecordId();
            appRestoreReportBean.innerRetryNum = innerRetryNum;
            appRestoreReportBean.appId = appId;
            appRestoreReportBean.appType = recoverAppInfo.getAppType();
            appRestoreReportBean.endStage = ApplicationDataHelper.recoverStatusName(recoverAppInfo.getStage());
            // Start and end stage both begin as the current stage; only endStage is meant to
            // differ later.
            appRestoreReportBean.startStage = ApplicationDataHelper.recoverStatusName(recoverAppInfo.getStage());
            appRestoreReportBean.size = recoverAppInfo.getSize();
            appRestoreReportBean.count = recoverAppInfo.getCount();
            // A positive numeric app version code is stored as text; otherwise the version name is
            // used.
            if (recoverAppInfo.getAppVersionCode() > 0) {
                appRestoreReportBean.appVersion = String.valueOf(recoverAppInfo.getAppVersionCode());
            } else {
                appRestoreReportBean.appVersion = recoverAppInfo.getAppVersion();
            }
            if (recoverAppInfo.getBackupDetail() != null) {
                fillApkVersionInfo(appId, recoverAppInfo.getBackupDetail(), recoverAppInfo.getOnlineApps(), appRestoreReportBean);
            }
            // The record is published only after it is fully filled, so other setters never see a
            // half-built entry.
            concurrentHashMap.put(appId, appRestoreReportBean);
        }
    }

    /**
     * Unlike updateBackupInfo, this overwrites the code and message unconditionally.
     */
    public final void setErrorInfo(int errorCode, String appId, String errorMsg) {
        ConcurrentHashMap<String, AppRestoreReportBean> concurrentHashMap = this.reportBeans;
        if (!TextUtils.isEmpty(appId) && concurrentHashMap.containsKey(appId)) {
            AppRestoreReportBean appRestoreReportBean = concurrentHashMap.get(appId);
            if (appRestoreReportBean == null) {
                return;
            }
            appRestoreReportBean.errorCode = String.valueOf(errorCode);
            appRestoreReportBean.errorMsg = errorMsg;
        }
    }

    public final void updateBackupInfo(boolean isTaskRetry, int retryNum, int errorCode, String appId, String backupUuid, String backupId,
            String errorMsg) {
        ConcurrentHashMap<String, AppRestoreReportBean> concurrentHashMap = this.reportBeans;
        if (!TextUtils.isEmpty(appId) && concurrentHashMap.containsKey(appId)) {
            AppRestoreReportBean appRestoreReportBean = concurrentHashMap.get(appId);
            if (appRestoreReportBean == null) {
                return;
            }
            // backupId and errorMsg are filled only when still empty, keeping values recorded
            // earlier.
            if (CollectionUtils.isEmpty(appRestoreReportBean.backupId)) {
                appRestoreReportBean.backupId = backupId;
            }
            if (CollectionUtils.isEmpty(appRestoreReportBean.errorMsg)) {
                appRestoreReportBean.errorMsg = errorMsg;
            }
            // The code is replaced only when the stored value is exactly "0": stored "0" with new
            // 5 becomes "5", while stored "12" with new 5 stays "12".
            if ("0".equals(appRestoreReportBean.errorCode) && errorCode != 0) {
                appRestoreReportBean.errorCode = String.valueOf(errorCode);
            }
            // These three fields are always overwritten with the latest task values.
            appRestoreReportBean.backupUuid = backupUuid;
            appRestoreReportBean.isTaskRetry = isTaskRetry ? 1 : 0;
            appRestoreReportBean.retryNum = retryNum;
        }
    }

    public final void setSystemFileInfo(String appId, Integer systemFileSource, Integer systemFileRecoveryDir) {
        ConcurrentHashMap<String, AppRestoreReportBean> concurrentHashMap = this.reportBeans;
        if (!TextUtils.isEmpty(appId) && concurrentHashMap.containsKey(appId)) {
            AppRestoreReportBean appRestoreReportBean = concurrentHashMap.get(appId);
            if (appRestoreReportBean == null) {
                return;
            }
            // Both values are boxed and may be null, which is stored as is.
            appRestoreReportBean.systemFileSource = systemFileSource;
            appRestoreReportBean.systemFileRecoveryDir = systemFileRecoveryDir;
        }
    }

    public final void setMarketSignInfo(int apkSource, String appId, boolean signAgreement) {
        ConcurrentHashMap<String, AppRestoreReportBean> concurrentHashMap = this.reportBeans;
        if (!TextUtils.isEmpty(appId) && concurrentHashMap.containsKey(appId)) {
            AppRestoreReportBean appRestoreReportBean = concurrentHashMap.get(appId);
            if (appRestoreReportBean == null) {
                return;
            }
            appRestoreReportBean.hnMarketSignAgreementStatus = signAgreement ? 1 : 0;
            appRestoreReportBean.apkSource = apkSource;
        }
    }
}
