/*
 * Wipes local recovery data for the backup id held in the repository's task state, as a task the
 * backup database framework runs. It first clears every table of the recovery database, then
 * deletes that id's backup directory. With no id it only logs a warning.
 */
package unnamed;

import com.hihonor.hncloud.backup.task.base.BackupDbCallable;

public class ClearDataTask extends BackupDbCallable {
    final RecoverTaskRepository repository;

    public ClearDataTask(RecoverTaskRepository recoverTaskRepository) {
        super();
        this.repository = recoverTaskRepository;
    }

    /**
     * Has no work to interrupt, so abort requests do nothing.
     */
    @Override
    public void awaitAbort() {
    }

    @Override
    public void run() {
        // The key params are cast to String, so task state holding any other type fails here with
        // a ClassCastException.
        String str = (String) this.repository.taskState.keyParams;
        if (!CollectionUtils.isNotEmpty(str)) {
            ShareCloudTools.logWarning("RecoverTaskRepository", "clearData error, mActiveBackupId = null");
            return;
        }
        LogUtil2.logAppended(new StringBuilder("clearData "), (String) this.repository.taskState.keyParams,
                "RecoverTaskRepository");
        RecoverDbRepository.INSTANCE.database.clearAllTables();
        FileUtils.deleteDirectory(BackupPathUtils.getBackupDir((String) this.repository.taskState.keyParams));
    }
}
