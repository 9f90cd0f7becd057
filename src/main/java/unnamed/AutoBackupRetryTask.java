/*
 * Retries an unfinished automatic backup only while the device is charging, the screen is off, the
 * network type is 1 (logged as Wi-Fi) and no backup task is active. It then reads the first
 * unfinished record from BackupRepository and, unless that record's error code is 11020 or 11021,
 * asks the backup task's sync holder to start an auto backup.
 */
package unnamed;

import android.content.Context;

import com.hihonor.hncloud.backup.backup.db.entity.BackupRecordInfo;
import com.hihonor.hncloud.backup.task.BackupTaskManager;
import com.hihonor.hncloud.backup.task.base.AsyncBackupTask;

import java.util.List;

public class AutoBackupRetryTask extends AsyncBackupTask {
    @Override // com.hihonor.hncloud.backup.task.base.AsyncBackupTask
    public void run() {
        Context context = CommonUtils4.context;
        int networkType = NetworkUtils.getNetworkType(context);
        boolean charging = FileUtilsCore.isCharging(context);
        boolean screenOn = FileUtilsCore.isScreenOn(context);
        MultiTypeHelper taskQueue = BackupTaskManager.taskQueue;
        boolean isRunning = taskQueue.getBackupTask().isTaskActive();
        StringBuilder sb = LogUtil2.buildFlagMessage("retryAutoBackupTask charging: ", ", screenOn: ", ", isWifi: ", charging, screenOn);
        sb.append(networkType == 1);
        sb.append(", taskRunning: ");
        sb.append(isRunning);
        ShareCloudTools.logInfo("BackupTaskRepository", sb.toString());
        // The conditions are read fresh on every run; if any one fails, the run does nothing
        // beyond logging.
        if (!isRunning && charging && !screenOn && networkType == 1) {
            List<BackupRecordInfo> unFinishBackupRecord = BackupRepository.INSTANCE.getUnFinishBackupRecord(0);
            int size = unFinishBackupRecord.size();
            LogUtil2.logCount(size, "retryAutoBackupTask autoRecordList.size: ", "BackupTaskRepository");
            if (size > 0) {
                // Only the first unfinished record decides whether to retry; any later records are
                // not examined.
                BackupRecordInfo backupRecordInfo = unFinishBackupRecord.get(0);
                if (backupRecordInfo != null) {
                    int errorCode = backupRecordInfo.getErrorCode();
                    LogUtil2.logCount(errorCode, "retryAutoBackupTask errorCode: ", "BackupTaskRepository");
                    if (errorCode != 11021 && errorCode != 11020) {
                        taskQueue.getBackupTask().syncTaskHolder.tryStartAutoBackupTask();
                    }
                }
            }
        }
    }

    @Override // com.hihonor.hncloud.backup.task.base.AsyncBackupTask
    public void awaitAbort() {
    }
}
