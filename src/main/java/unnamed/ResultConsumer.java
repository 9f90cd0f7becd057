package unnamed;

import android.os.SystemClock;

import com.hihonor.hncloud.backup.backup.db.entity.BackupAppInfo;

import java.util.List;
import java.util.function.Consumer;

import kotlin.Result;

/**
 * kind 0 resumes a continuation with an Integer. Any other kind treats target as a BackupTask2 and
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
         BackupTask2 backupTask = (BackupTask2)this.target;
         float origin = 0.0F;

         // Overall progress is each app's progress weighted by its share. For example, shares 0.5
         // and 0.5 at progress 1.0 and 0.4 give 0.7.
         for (BackupAppInfo info : BackupTask2.getBackupAppInfoList(backupTask)) {
            float progress = info.getProgress();
            origin += info.getAppPercent() * progress;
         }

         // Capped at 0.95, so this callback never reports completion.
         if (origin >= 0.95F) {
            origin = 0.95F;
         }
         ShareCloudTools.logInfo("BackupTask", "backup progress update origin :" + origin);
         // Nothing changes once status exceeds 2, or when progress equals the last reported value.
         if (BackupTask2.getBackupRecord(backupTask).getStatus() > 2 || Float.compare(BackupTask2.getLastTotalProgress(backupTask), origin) == 0) {
            return;
         }

         // Above 5.5 the update is only logged: no record write, and lastTotalProgress stays
         // unchanged.
         if (BackupTask2.getRateEstimator(backupTask).currentFps() > 5.5F) {
            ShareCloudTools.logDebug("BackupTask", "backup progress mRateEstimator.getRateNow() " + BackupTask2.getRateEstimator(backupTask).currentFps());
         } else {
            // Stored progress only moves forward.
            if (origin > BackupTask2.getBackupRecord(backupTask).getProgress()) {
               BackupTask2.getBackupRecord(backupTask).setProgress(origin);
               BackupRepository.INSTANCE.updateBackupRecordProgress(BackupTask2.getBackupRecord(backupTask));
            }
            BackupTask2.getBackupRecord(backupTask).setStatus(2);
            BackupTask2.getTaskRepo(backupTask).notifyStateChanged(BackupTask2.getBackupRecord(backupTask));

            FpsCounter estimator = BackupTask2.getRateEstimator(backupTask);
            long l = SystemClock.elapsedRealtime();
            // The first update has no earlier timestamp, so only the timestamp is recorded.
            if (estimator.lastTimestamp != null) {
               estimator.averageInterval = estimator.smoothInterval(l);
            }

            estimator.lastTimestamp = l;

            BackupTask2.setLastTotalProgress(backupTask, origin);
         }
      }

   }

   public final int kind;
}
