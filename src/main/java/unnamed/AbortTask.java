/*
 * When run, sends the progress task's download task its own current percent back through
 * forwardUpdateProgress with the flag set to true, and awaitAbort is overridden to do nothing.
 */
package unnamed;

import com.hihonor.hncloud.backup.task.base.BackupDbCallable;

public class AbortTask extends BackupDbCallable {
    final BackupProgressTask progressTask;

    @Override // com.hihonor.hncloud.backup.task.base.BackupDbCallable
    public void awaitAbort() {
    }

    public AbortTask(BackupProgressTask backupProgressTask) {
        this.progressTask = backupProgressTask;
    }

    @Override
    public void run() {
        RestoreDataDownloadTask restoreDataDownloadTask = this.progressTask.downloadTask;
        RestoreDataDownloadTask.forwardUpdateProgress(restoreDataDownloadTask, RestoreDataDownloadTask.getPercent(restoreDataDownloadTask), true);
    }
}
