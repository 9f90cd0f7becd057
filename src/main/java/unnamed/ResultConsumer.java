/*
 * Consumer whose kind picks its behaviour. On the backup path it sums each app's weighted progress
 * into one total. Unless the update is skipped, it saves any increase to the backup record, sets
 * the record's status to 2, notifies the task repository and times the update on the rate
 * estimator.
 */
package unnamed;

import android.os.SystemClock;

import com.hihonor.hncloud.backup.backup.db.entity.BackupAppInfo;

import java.util.List;
import java.util.function.Consumer;

import kotlin.Result;

/**
 * kind 0 resumes a continuation with an Integer. Any other kind treats target as a CloudBackupTask and
 * updates its progress.
 */
public final class ResultConsumer implements Consumer {
   public final Object target;

   public ResultConsumer(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public void accept(Object value) {
      switch(this.kind) {
      case 0:
         Integer code = (Integer)value;
         ((kotlin.coroutines.Continuation)this.target).resumeWith(code);
         break;
      default:
         String result = (String)value;
         CloudBackupTask backupTask = (CloudBackupTask)this.target;
         float origin = 0.0F;

         // Two apps weighted 0.5 with progress 1.0 and 0.4 give 0.5 + 0.2 = 0.7.
         for (BackupAppInfo info : CloudBackupTask.getBackupAppInfoList(backupTask)) {
            float progress = info.getProgress();
            origin += info.getAppPercent() * progress;
         }

         // The total is capped at 0.95, so this path never reports more than 95%.
         if (origin >= 0.95F) {
            origin = 0.95F;
         }
         ShareCloudTools.logInfo("BackupTask", "backup progress update origin :" + origin);
         // A status above 2, or a total equal to the last one, ends the update with no changes.
         if (CloudBackupTask.getBackupRecord(backupTask).getStatus() > 2 || Float.compare(CloudBackupTask.getLastTotalProgress(backupTask), origin) == 0) {
            return;
         }

         // Above 5.5 the estimator's reading is only logged; progress, status and timestamp stay
         // as they were.
         if (CloudBackupTask.getRateEstimator(backupTask).currentFps() > 5.5F) {
            ShareCloudTools.logDebug("BackupTask", "backup progress mRateEstimator.getRateNow() " + CloudBackupTask.getRateEstimator(backupTask).currentFps());
         } else {
            // Stored progress only rises; a lower total is not written back.
            if (origin > CloudBackupTask.getBackupRecord(backupTask).getProgress()) {
               CloudBackupTask.getBackupRecord(backupTask).setProgress(origin);
               BackupRepository.INSTANCE.updateBackupRecordProgress(CloudBackupTask.getBackupRecord(backupTask));
            }
            CloudBackupTask.getBackupRecord(backupTask).setStatus(2);
            CloudBackupTask.getTaskRepo(backupTask).notifyStateChanged(CloudBackupTask.getBackupRecord(backupTask));

            FpsCounter estimator = CloudBackupTask.getRateEstimator(backupTask);
            long l = SystemClock.elapsedRealtime();
            // averageInterval is recomputed only once a previous timestamp exists.
            if (estimator.lastTimestamp != null) {
               estimator.averageInterval = estimator.smoothInterval(l);
            }

            estimator.lastTimestamp = l;

            // Remembering the total lets the equality check above skip a repeated value.
            CloudBackupTask.setLastTotalProgress(backupTask, origin);
         }
      }

   }

   public final int kind;
}
