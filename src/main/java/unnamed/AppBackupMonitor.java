/*
 * Collects per-app backup metrics into AppBackupReportBean objects held in a concurrent map keyed
 * by app id. Every record, update and write method logs its arguments first, then returns early on
 * an empty app id, and some also return early on a non-positive count. After that it mutates only
 * a bean already present in the map. Sub-sections such as the snapshot, upload and copy sections
 * are created on first use and reused by later calls. Timing fields come from a caller-supplied
 * start time together with the current clock. Because no method here inserts into the map, a bean
 * must already be stored under the app id, or the update is silently dropped.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.hihonor.hncloud.backup.backup.db.entity.BackupAppInfo;
import com.hihonor.hncloud.backup.report.backup.bean.AppBackupReportBean;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class AppBackupMonitor {

    /**
     * Report beans keyed by app id. Nothing in this class puts into the map, so callers must add a
     * bean through this public field before any update can take effect.
     */
    public final ConcurrentHashMap<String, AppBackupReportBean> reports;

    public AppBackupMonitor() {
        this.reports = new ConcurrentHashMap<>();
    }

    /**
     * Returns the single instance held by SharedHolder, so every caller updates the same map.
     */
    public static AppBackupMonitor getInstance() {
        return SharedHolder.instance;
    }

    /**
     * Builds a fresh ReusedTar with start, elapsed and end times plus the message, then replaces
     * the bean's whole reusedTar section, discarding any earlier values.
     */
    public final void recordReusedTarError(long startTime, String appId, String errMsg) {
        ShareCloudTools.logInfo("AppBackupMonitor", "calculateReusedTarWithErr() appId=" + appId + ", errMsg=" + errMsg);
        AppBackupReportBean.ReusedTar reusedTar = new AppBackupReportBean.ReusedTar();
        reusedTar.startTime = startTime;
        reusedTar.consumeTime = ExceptionLogger.elapsedSince(startTime);
        reusedTar.endTime = System.currentTimeMillis();
        reusedTar.errMsg = errMsg;
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        // The map is concurrent, so the entry can be removed between containsKey and get; the null
        // check covers that gap. The same pattern recurs in every method below.
        if (this.reports.containsKey(appId)) {
            AppBackupReportBean appBackupReportBean = this.reports.get(appId);
            if (appBackupReportBean != null) {
                appBackupReportBean.reusedTar = reusedTar;
            }
        }
    }

    /**
     * newTarCount goes into the newTar field and tarConsumeTime is stored as passed, while
     * consumeTime is measured here from startTime. The whole section is replaced on each call.
     */
    public final void recordNewTar(int cacheTar, String appId, long startTime, long tarConsumeTime, int newTarCount, int tinyFile) {
        ShareCloudTools.logInfo("AppBackupMonitor", "createTar() appId=" + appId + ", newTarCount=" + newTarCount);
        AppBackupReportBean.NewTar newTar = new AppBackupReportBean.NewTar();
        newTar.cacheTar = cacheTar;
        newTar.newTar = newTarCount;
        newTar.tinyFile = tinyFile;
        newTar.tarConsumeTime = tarConsumeTime;
        newTar.startTime = startTime;
        newTar.consumeTime = ExceptionLogger.elapsedSince(startTime);
        newTar.endTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        if (this.reports.containsKey(appId)) {
            AppBackupReportBean appBackupReportBean = this.reports.get(appId);
            if (appBackupReportBean != null) {
                appBackupReportBean.newTar = newTar;
            }
        }
    }

    /**
     * Reuses the existing special-files section if there is one and overwrites all four of its
     * fields, so only the last call's values remain.
     */
    public final void recordSpecialFilesEnd(int retryNum, long startTime, String appId) {
        ShareCloudTools.logInfo("AppBackupMonitor",
                new StringBuilder("specialFilesProcessEnd() appId=").append(appId).append(", startTime:").append(startTime)
                        .append(" retryNum: ").append(retryNum).toString());
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        if (this.reports.containsKey(appId)) {
            AppBackupReportBean appBackupReportBean = this.reports.get(appId);
            if (appBackupReportBean != null) {
                if (appBackupReportBean.pmsCopySpecialFiles == null) {
                    appBackupReportBean.pmsCopySpecialFiles = new AppBackupReportBean.PmsCopySpecialFiles();
                }
                appBackupReportBean.pmsCopySpecialFiles.startTime = startTime;
                appBackupReportBean.pmsCopySpecialFiles.endTime = System.currentTimeMillis();
                // endTime and consumeTime read the clock separately. For example, with startTime
                // 1000 and a clock of 1500, consumeTime is 500, or one more if the clock ticks
                // between the reads.
                appBackupReportBean.pmsCopySpecialFiles.consumeTime = System.currentTimeMillis()
                        - appBackupReportBean.pmsCopySpecialFiles.startTime;
                appBackupReportBean.pmsCopySpecialFiles.retryNum = retryNum;
            }
        }
    }

    /**
     * Overwrites the bean's error code; the last call wins.
     */
    public final void updateErrorCode(int errorCode, String appId) {
        ShareCloudTools.logInfo("AppBackupMonitor", "updateAppErrorCode() appId=" + appId + ",errorCode=" + errorCode);
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        if (this.reports.containsKey(appId)) {
            AppBackupReportBean appBackupReportBean = this.reports.get(appId);
            if (appBackupReportBean != null) {
                appBackupReportBean.errorCode = errorCode;
            }
        }
    }

    /**
     * Overwrites the bean's error message; a null message is stored as null.
     */
    public final void updateErrorMsg(String appId, String errorMsg) {
        ShareCloudTools.logInfo("AppBackupMonitor", "updateAppErrorMsg() appId=" + appId + ",errorMsg=" + errorMsg);
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        if (this.reports.containsKey(appId)) {
            AppBackupReportBean appBackupReportBean = this.reports.get(appId);
            if (appBackupReportBean != null) {
                appBackupReportBean.errorMsg = errorMsg;
            }
        }
    }

    /**
     * Overwrites the bean's original code; the last call wins.
     */
    public final void updateOriginalCode(int originalCode, String appId) {
        ShareCloudTools.logInfo("AppBackupMonitor", "updateAppOriginalCode() appId=" + appId + ",originalCode=" + originalCode);
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        if (this.reports.containsKey(appId)) {
            AppBackupReportBean appBackupReportBean = this.reports.get(appId);
            if (appBackupReportBean != null) {
                appBackupReportBean.originalCode = originalCode;
            }
        }
    }

    /**
     * backupAppInfo is dereferenced before the app id check, so it must be non-null. Fills the
     * type, retry flags and version of an existing bean.
     */
    public final void updateReportBean(BackupAppInfo backupAppInfo, int backupType, boolean isTaskRetry, int innerRetryNum) {
        String appId = backupAppInfo.getAppId();
        ShareCloudTools.logInfo("AppBackupMonitor",
                new StringBuilder("updateAppReportBean() appId=").append(appId).append(",backupType=").append(backupType).append(", versionName=")
                        .append(backupAppInfo.getAppVersion()).toString());
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        if (this.reports.containsKey(appId)) {
            AppBackupReportBean appBackupReportBean = this.reports.get(appId);
            if (appBackupReportBean != null) {
                appBackupReportBean.backupType = backupType;
                // The boolean is stored as 1 or 0.
                appBackupReportBean.isTaskRetry = isTaskRetry ? 1 : 0;
                SharedPreferences preferences = SpUtils.getPreferences(CommonUtils4.context, "backup_sp");
                // The task retry count comes from the "backup_sp" preferences under
                // "backup_task_retry_num", and falls back to 0 when no preferences are returned or
                // the key is absent.
                appBackupReportBean.retryNum = preferences != null ? preferences.getLong("backup_task_retry_num", 0L) : 0L;
                appBackupReportBean.innerRetryNum = innerRetryNum;
                appBackupReportBean.appVersion = backupAppInfo.getAppVersion();
            }
        }
    }

    /**
     * May be called once per root type. The section's startTime is fixed by the first call, while
     * each scanner time uses that call's own startTime.
     */
    public final void updatePmsScannerBrief(long startTime, String appId, String rootType) {
        ShareCloudTools.logInfo("AppBackupMonitor", "updatePmsScannerBrief() appId=" + appId + ",start=" + startTime);
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        if (this.reports.containsKey(appId)) {
            AppBackupReportBean appBackupReportBean = this.reports.get(appId);
            if (appBackupReportBean != null) {
                if (appBackupReportBean.pmsCopyBrief == null) {
                    appBackupReportBean.pmsCopyBrief = new AppBackupReportBean.PmsCopyBrief();
                    // Set only when the section is created, so consumeTime always spans from the
                    // first scan's start.
                    appBackupReportBean.pmsCopyBrief.startTime = startTime;
                }
                // Example: a first call for /sdata with start 1000 at clock 1400 gives consumeTime
                // 400. A later call for /sandbox with start 1500 at clock 1900 gives the sandbox
                // elapsed time from 1500 and consumeTime 900. Any other rootType updates only
                // consumeTime and endTime.
                if ("/sdata".equals(rootType)) {
                    appBackupReportBean.pmsCopyBrief.sdataScannerConsumeTime = ExceptionLogger.elapsedSince(startTime);
                } else if ("/sandbox".equals(rootType)) {
                    appBackupReportBean.pmsCopyBrief.sandboxScannerConsumeTime = ExceptionLogger.elapsedSince(startTime);
                }
                appBackupReportBean.pmsCopyBrief.consumeTime = System.currentTimeMillis()
                        - appBackupReportBean.pmsCopyBrief.startTime;
                appBackupReportBean.pmsCopyBrief.endTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * Values are overwritten rather than added, so after several batches only the last call's
     * counts remain.
     */
    public final void recordUploadFilesCount(int batchNum, int uploadFileCount, int unCompleteCount, String appId) {
        ShareCloudTools.logInfo("AppBackupMonitor",
                new StringBuilder("uploadFilesCount() appId=").append(appId).append(", batchNum=").append(batchNum).append(", uploadFileCount=")
                        .append(uploadFileCount).toString());
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        if (this.reports.containsKey(appId)) {
            AppBackupReportBean appBackupReportBean = this.reports.get(appId);
            if (appBackupReportBean != null) {
                if (appBackupReportBean.uploadFiles == null) {
                    appBackupReportBean.uploadFiles = new AppBackupReportBean.UploadFiles();
                }
                appBackupReportBean.uploadFiles.batchNum = batchNum;
                appBackupReportBean.uploadFiles.uploadFileCount = uploadFileCount;
                appBackupReportBean.uploadFiles.unCompleteCount = unCompleteCount;
            }
        }
    }

    /**
     * Skipped when no files were cloned. cloneSize and cloneFileCount are used only for the log
     * line and the guard; the section records just the clone start time and its elapsed time.
     */
    public final void writeCloneToSnapShot(long cloneStartTime, long cloneSize, String appId, int cloneFileCount) {
        ShareCloudTools.logInfo("AppBackupMonitor",
                new StringBuilder("writeCloneToSnapShot() appId=").append(appId).append(",cloneSize=").append(cloneSize)
                        .append(",cloneFileCount=").append(cloneFileCount).toString());
        if (cloneFileCount <= 0 || TextUtils.isEmpty(appId)) {
            return;
        }
        if (this.reports.containsKey(appId)) {
            AppBackupReportBean appBackupReportBean = this.reports.get(appId);
            if (appBackupReportBean != null) {
                if (appBackupReportBean.insert2SnapShot == null) {
                    appBackupReportBean.insert2SnapShot = new AppBackupReportBean.Insert2SnapShot();
                }
                appBackupReportBean.insert2SnapShot.cloneStartTime = cloneStartTime;
                appBackupReportBean.insert2SnapShot.cloneConsumeTime = ExceptionLogger.elapsedSince(cloneStartTime);
            }
        }
    }

    /**
     * Records the /sdata totals on the bean and the sdata start, elapsed time and batch number in
     * the snapshot section. Skipped when totalCount is zero or negative.
     */
    public final void writeDataToSnapShot(String appId, int batchNum, long startTime, long totalSize, long totalCount) {
        StringBuilder builder = new StringBuilder("writeDataToSnapShot() appId=").append(appId).append(",totalSize=").append(totalSize);
        StringBuilderHelper.appendLong(builder, ",totalCount=", totalCount, ",batchNum=");
        ShareCloudTools.logInfo("AppBackupMonitor", builder.append(batchNum).toString());
        if (totalCount <= 0 || TextUtils.isEmpty(appId)) {
            return;
        }
        if (this.reports.containsKey(appId)) {
            AppBackupReportBean appBackupReportBean = this.reports.get(appId);
            if (appBackupReportBean != null) {
                appBackupReportBean.sdataFileSize = totalSize;
                appBackupReportBean.sdataFileCount = totalCount;
                if (appBackupReportBean.insert2SnapShot == null) {
                    appBackupReportBean.insert2SnapShot = new AppBackupReportBean.Insert2SnapShot();
                }
                appBackupReportBean.insert2SnapShot.sdataStartTime = startTime;
                appBackupReportBean.insert2SnapShot.sdataConsumeTime = ExceptionLogger.elapsedSince(startTime);
                appBackupReportBean.insert2SnapShot.sdataBatchNum = batchNum;
            }
        }
    }

    /**
     * Stores the sdcard totals, then splits the per-root counts in list into the snapshot section.
     * The list must be non-null when the guard passes, because it is iterated without a check.
     */
    public final void writeFileDataToSnapShot(String appId, long startTime, long totalSize, long totalCount, List<RootNodeSummary> list) {
        ShareCloudTools.logInfo("AppBackupMonitor",
                new StringBuilder("writeFileDataToSnapShot() appId=").append(appId).append(",totalSize=").append(totalSize)
                        .append(",totalCount=").append(totalCount).toString());
        if (totalCount <= 0 || TextUtils.isEmpty(appId)) {
            return;
        }
        if (this.reports.containsKey(appId)) {
            AppBackupReportBean appBackupReportBean = this.reports.get(appId);
            if (appBackupReportBean != null) {
                appBackupReportBean.sdcardFileCount = totalCount;
                appBackupReportBean.sdcardFileSize = totalSize;
                if (appBackupReportBean.insert2SnapShot == null) {
                    appBackupReportBean.insert2SnapShot = new AppBackupReportBean.Insert2SnapShot();
                }
                appBackupReportBean.insert2SnapShot.sdcardStartTime = startTime;
                appBackupReportBean.insert2SnapShot.sdcardConsumeTime = ExceptionLogger.elapsedSince(startTime);
                // Null summaries are logged and skipped. A later summary with the same root and
                // node type overwrites an earlier one.
                for (RootNodeSummary rootNodeSummary : list) {
                    if (rootNodeSummary == null) {
                        ShareCloudTools.logInfo("AppBackupMonitor", "writeSdcardToSnapShot() dbFileDataBean is null");
                    } else {
                        String rootType = rootNodeSummary.rootType;
                        long count = rootNodeSummary.count;
                        long size = rootNodeSummary.size;
                        int nodeType = rootNodeSummary.nodeType;
                        AppBackupReportBean.Insert2SnapShot insert2SnapShot = appBackupReportBean.insert2SnapShot;
                        // Switching on a String throws NullPointerException when rootType is null,
                        // so summaries need a root type. Unknown roots are only logged.
                        switch (rootType) {
                            case "/scard":
                                // Within each root, nodeType 7 fills the tiny-file count and size,
                                // 6 the normal-file count and size, and 5 only the folder count.
                                // For example, ("/scard", 6, 12, 4096) sets sdcardNormalFileCount
                                // to 12 and sdcardNormalFileSize to 4096.
                                if (nodeType == 7) {
                                    insert2SnapShot.sdcardTinyFileCount = count;
                                    insert2SnapShot.sdcardTinyFileSize = size;
                                } else if (nodeType == 6) {
                                    insert2SnapShot.sdcardNormalFileCount = count;
                                    insert2SnapShot.sdcardNormalFileSize = size;
                                } else if (nodeType == 5) {
                                    insert2SnapShot.sdcardFolderCount = count;
                                } else {
                                    ShareCloudTools.logInfo("AppBackupMonitor", "writeSdcardToSnapShot() unknown nodeType: " + nodeType);
                                }
                                break;
                            case "/sdata":
                                if (nodeType == 7) {
                                    insert2SnapShot.sdataTinyFileCount = count;
                                    insert2SnapShot.sdataTinyFileSize = size;
                                } else if (nodeType == 6) {
                                    insert2SnapShot.sdataNormalFileCount = count;
                                    insert2SnapShot.sdataNormalFileSize = size;
                                } else if (nodeType == 5) {
                                    insert2SnapShot.sdataFolderCount = count;
                                } else {
                                    ShareCloudTools.logInfo("AppBackupMonitor", "writeSdataToSnapShot() unknown nodeType: " + nodeType);
                                }
                                break;
                            case "/sandbox":
                                if (nodeType == 7) {
                                    insert2SnapShot.sandboxTinyFileCount = count;
                                    insert2SnapShot.sandboxTinyFileSize = size;
                                } else if (nodeType == 6) {
                                    insert2SnapShot.sandboxNormalFileCount = count;
                                    insert2SnapShot.sandboxNormalFileSize = size;
                                } else if (nodeType == 5) {
                                    insert2SnapShot.sandboxFolderCount = count;
                                } else {
                                    ShareCloudTools.logInfo("AppBackupMonitor", "writeSandboxToSnapShot() unknown nodeType: " + nodeType);
                                }
                                break;
                            default:
                                ShareCloudTools.logInfo("AppBackupMonitor", "writeSdcardToSnapShot() unknown root type: ".concat(rootType));
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Records the sandbox totals, start time, elapsed time and batch number. Skipped when
     * sandboxFileCount is zero or negative or the app id is empty.
     */
    public final void writeSandboxToSnapShot(String appId, long startTime, long sandboxFileSize, long sandboxFileCount, Integer sandboxBatchNum) {
        ShareCloudTools.logInfo("AppBackupMonitor",
                new StringBuilder("writeSandboxToSnapShot() appId=").append(appId).append(",sandboxFileSize=").append(sandboxFileSize)
                        .append(",sandboxFileCount=").append(sandboxFileCount).toString());
        if (sandboxFileCount <= 0 || TextUtils.isEmpty(appId)) {
            return;
        }
        if (this.reports.containsKey(appId)) {
            AppBackupReportBean appBackupReportBean = this.reports.get(appId);
            if (appBackupReportBean != null) {
                appBackupReportBean.sandboxFileSize = sandboxFileSize;
                appBackupReportBean.sandboxFileCount = sandboxFileCount;
                if (appBackupReportBean.insert2SnapShot == null) {
                    appBackupReportBean.insert2SnapShot = new AppBackupReportBean.Insert2SnapShot();
                }
                appBackupReportBean.insert2SnapShot.sandboxStartTime = startTime;
                appBackupReportBean.insert2SnapShot.sandboxConsumeTime = ExceptionLogger.elapsedSince(startTime);
                appBackupReportBean.insert2SnapShot.sandboxBatchNum = sandboxBatchNum;
            }
        }
    }
}
