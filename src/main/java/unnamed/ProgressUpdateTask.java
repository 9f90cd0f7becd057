/*
 * When run, rescales a restore download's progress and passes it on: the download's current
 * percent is multiplied by the stored factor and forwarded with a false flag.
 */
package unnamed;

import com.hihonor.hncloud.backup.task.base.AsyncBackupTask;

public class ProgressUpdateTask extends AsyncBackupTask {
   final BackupProgressTask task;
   final float progress;

   public ProgressUpdateTask(BackupProgressTask task, float progress) {
      this.task = task;
      this.progress = progress;
   }

   @Override
   public void awaitAbort() {
   }

   @Override
   public void run() {
      RestoreDataDownloadTask restoreDataDownloadTask = this.task.downloadTask;
      // Example: a percent of 50 and a factor of 0.4 forward 20.
      float scaledProgress = RestoreDataDownloadTask.getPercent(restoreDataDownloadTask) * this.progress;
      RestoreDataDownloadTask.forwardUpdateProgress(restoreDataDownloadTask, scaledProgress, false);
   }
}
