package unnamed;

import com.hihonor.hncloud.backup.task.base.BackupDbCallable;

/** Deletes the local directory of a deleted backup record, off the calling thread. */
public class DeleteRecordTask extends BackupDbCallable {
    final String backupId;

    public DeleteRecordTask(String backupId) {
        super();
        this.backupId = backupId;
    }

    @Override
    public void awaitAbort() {
    }

    @Override
    public void run() {
        ShareCloudTools.logInfo("BackupTaskRepository", "deleteRecord local data, backupId:" + backupId);
        FileUtils.deleteDirectory(BackupPathUtils.getBackupDir(backupId));
    }
}
