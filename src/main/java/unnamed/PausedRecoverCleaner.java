package unnamed;

import com.hihonor.hncloud.backup.task.BackupTaskManager;

/** Clears the stored data of a paused restore (its records and downloaded files) in the background. */
public final class PausedRecoverCleaner {
    public static final PausedRecoverCleaner INSTANCE = new PausedRecoverCleaner();

    public void clean() {
        AsyncExecutor.INSTANCE.submit(new ClearDataTask(BackupTaskManager.getInstance().recoverTaskRepository), false);
    }
}
