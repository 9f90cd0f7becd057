/*
 * Removes backup records that failed locally: it reads their ids from the database, clears the
 * stored record for each id, drops those ids from the last manual and automatic backup tasks, then
 * asks for the matching remote records to be deleted. When the read gives null or no ids, nothing
 * else runs.
 */
package unnamed;

import com.hihonor.hncloud.backup.task.BackupTaskManager;
import com.hihonor.hncloud.backup.task.base.BackupDbCallable;

public class CleanupTask extends BackupDbCallable {
    final BackupRouterImpl router;

    public CleanupTask(BackupRouterImpl backupRouterImpl) {
        this.router = backupRouterImpl;
    }

    @Override
    public void awaitAbort() {
    }

    @Override
    public void run() {
        BackupRepository backupRepository = BackupRepository.INSTANCE;
        // The ids come back through dbExecutor.safeRead running the query task, and the cast
        // requires a String array.
        String[] queryBackupFailedLocalRecordIds = (String[]) backupRepository.dbExecutor.safeRead(new CallableTask(11, backupRepository, new BackgroundTask(backupRepository, 1)));
        if (CollectionUtils.isNotEmpty(queryBackupFailedLocalRecordIds)) {
            for (String str : queryBackupFailedLocalRecordIds) {
                SpUtils.clearRecord(str);
            }
            BackupTaskRepository repository = BackupTaskManager.taskQueue.getBackupTask().syncTaskHolder;
            BackupTaskRepository.removeRecordsByIds(queryBackupFailedLocalRecordIds, repository.lastBackupTask);
            BackupTaskRepository.removeRecordsByIds(queryBackupFailedLocalRecordIds, repository.lastAutoBackupTask);
        }
        // Local cleanup finishes before the remote delete starts, and both steps use the same
        // non-empty check on the same array.
        if (CollectionUtils.isNotEmpty(queryBackupFailedLocalRecordIds)) {
            BackupUtils2.deleteRemoteUnsuccessfulRecords("4", queryBackupFailedLocalRecordIds);
        }
    }
}
