/*
 * Checks whether local storage can hold the data still to be fetched for a restore task.
 * hasEnoughSpace maps each app in the task's cloud backup record to a size, then sums those sizes
 * over the apps in the given list. For apps that need it, already-downloaded bytes are subtracted
 * first. The sum is compared with the free space under the app's files directory, and the figures
 * are recorded on the current restore report when one exists.
 */
package unnamed;

import android.os.Bundle;

import com.hihonor.android.backup.common.utils.StorageVolumeUtil;
import com.hihonor.hncloud.backup.bean.BackupRecordDetail;
import com.hihonor.hncloud.backup.recover.db.entity.RecoverAppInfo;
import com.hihonor.hncloud.backup.report.restore.bean.RestoreTaskReportBean;
import com.hihonor.hncloud.base.exception.CException;

import java.io.IOException;
import java.util.List;

public abstract class RestoreSpaceChecker {
    /**
     * appInfoList must hold RecoverAppInfo objects, because the unchecked cast below fails during
     * iteration otherwise.
     */
    public static boolean hasEnoughSpace(String taskId, List appInfoList) throws CException {
        long cloudRecordSize = 0;
        Bundle cloudBundle = new Bundle();
        BackupRecordDetail backupRecord = CloudSpaceChecker.getBackupRecord(taskId);
        for (BackupRecordDetail.AppDetail appDetail : backupRecord.getApps()) {
            Bundle appBundle = new Bundle();
            long spaceSize = 0;
            if (appDetail.getMeta() != null) {
                // App types 3 and 4 take their size from the meta; any other type, or a missing
                // meta, uses the cloud size.
                if (appDetail.getMeta().getAppType() == 3 || appDetail.getMeta().getAppType() == 4) {
                    spaceSize = appDetail.getMeta().getSize();
                } else {
                    spaceSize = appDetail.getCloudSize();
                }
            } else {
                spaceSize = appDetail.getCloudSize();
            }
            appBundle.putLong("ModuleSize", spaceSize);
            // Sizes are keyed by app id, so if an id repeats, the last app's size wins.
            cloudBundle.putBundle(appDetail.getAppId(), appBundle);
        }

        for (RecoverAppInfo appInfo : (List<RecoverAppInfo>) appInfoList) {
            String appId = appInfo.getAppId();
            Bundle bundle = cloudBundle.getBundle(appId);
            // Listed apps that are absent from the backup record add nothing to the total.
            if (bundle != null) {
                long appCloudRecordSize = bundle.getLong("ModuleSize");
                if ((appInfo.isThirdAppWithData())
                        && appInfo.needCalculateDownloadSize()) {
                    // 计算差值，保证已下载的文件不重复空间
                    long dbDownLoadSize =
                            RecoverDbRepository.INSTANCE.getDownloadedFileSize(taskId, appId);
                    // Clamped at zero: a 500-byte record with 600 bytes already downloaded adds 0,
                    // not -100.
                    appCloudRecordSize = Math.max(appCloudRecordSize - dbDownLoadSize, 0);
                }
                ShareCloudTools.logInfo("RestoreSpaceCheck",
                        "calculate increasedSize, appId = " + appId
                                + ", appCloudRecordSize = " + appCloudRecordSize);
                cloudRecordSize += appCloudRecordSize;
            }
        }
        StringBuilderHelper.logLong(cloudRecordSize, "calculate cloudRecordSize end, cloudRecordSize: ", "RestoreSpaceCheck");

        // If the canonical path cannot be resolved, the empty string is what reaches
        // getStorageAvailableSize.
        String cloneDir = "";
        try {
            cloneDir = CommonUtils4.context.getFilesDir().getCanonicalPath();
        } catch (IOException e) {
            ShareCloudTools.logErrorWithThrowable("RestoreSpaceCheck", "cloneDir e ", e);
        }

        // 计算本地剩余可用空间
        long systemAvailableSize = StorageVolumeUtil.getStorageAvailableSize(cloneDir);
        StringBuilderHelper.logLong(systemAvailableSize, "calculate systemAvailableSize: ", "RestoreSpaceCheck");

        float occupyRate = 1.0f;
        // With a rate of 1.0, the local need equals the summed cloud size.
        long localNeedSize = (long)(occupyRate * cloudRecordSize);

        RestoreTaskReportBean checkTaskReportBean = (RestoreTaskReportBean)CommonUtils.defaultLogConfig.target;
        if (checkTaskReportBean != null) {
            checkTaskReportBean.selectBackupAppsSize = cloudRecordSize;
            ((RestoreTaskReportBean) CommonUtils.defaultLogConfig.target).localNeedSize = localNeedSize;
            ((RestoreTaskReportBean) CommonUtils.defaultLogConfig.target).localAvailableSize = systemAvailableSize;
        }

        // The comparison is strict, so free space exactly equal to the need counts as not enough.
        return systemAvailableSize > localNeedSize;


    }
}
