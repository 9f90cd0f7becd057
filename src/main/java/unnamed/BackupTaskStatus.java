package unnamed;

import com.hihonor.hncloud.backup.backup.db.entity.BackupRecordInfo;
import com.hihonor.hncloud.backup.task.BackupTaskManager;

/** Last known status of the manual backup record, refreshed by the backup progress screens. */
public final class BackupTaskStatus {
    public static int sStatus;

    public static void refresh() {
        BackupRecordInfo record = BackupTaskManager.getInstance().syncTaskHolder.lastBackupTask.getBackupRecord();
        sStatus = record == null ? 0 : record.getStatus();
    }
}
