package unnamed;

import com.hihonor.hncloud.backup.task.BackupTaskManager;
import com.hihonor.hncloud.backup.ui.DeviceBackupRecordDetailActivity;

/**
 * After this device's cloud backups were deleted: drops the local records of its last manual and
 * auto backup and clears both tasks, so observers hear the cancel.
 */
public final class ClearBackupCacheTask implements Runnable {
    public final DeviceBackupRecordDetailActivity activity;

    public ClearBackupCacheTask(DeviceBackupRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BackupTaskRepository repository = BackupTaskManager.getInstance().syncTaskHolder;
        ShareCloudTools.logInfo("ClearBackupCacheTask", "clear local backup of " + activity.deviceId);
        BackupTaskRepository.deleteBackup(repository.lastBackupTask.getBackupId(), null, 1, false);
        BackupTaskRepository.deleteBackup(repository.lastAutoBackupTask.getBackupId(), null, 0, false);
        repository.clearBackupTask();
    }
}
