/*
 * Background check run from a notice. It reads the latest recover record, decides whether the
 * notice belongs to that record and whether the recovery counts as timed out, then lets the main
 * thread pick where the activity navigates. run writes the timeout decision into the activity's
 * shared hasRedirected field before posting the callback, because the callback reads that field to
 * choose its branch. Navigation uses the notice's backup id rather than the record's id.
 */
package unnamed;

import android.text.TextUtils;

import com.hihonor.hncloud.backup.recover.db.entity.RecoverRecordInfo;
import com.hihonor.hncloud.backup.task.BackupTaskManager;
import com.hihonor.hncloud.backup.task.base.AsyncBackupTask;
import com.hihonor.hncloud.backup.ui.NoticeTransferActivity;

public class NoticeRecoverCheckTask extends AsyncBackupTask {
   final NoticeTransferActivity activity;
   final String noticeBackUpId;

   public NoticeRecoverCheckTask(NoticeTransferActivity activity, String noticeBackUpId) {
      this.activity = activity;
      this.noticeBackUpId = noticeBackUpId;
   }

   /**
    * Static bridge that the posted lambda uses to reach the private callback.
    */
   public static void runLambda(NoticeRecoverCheckTask task, boolean isDiffBackupRecord, String recordId) {
      task.onRecoverCheckResult(isDiffBackupRecord, recordId);
   }

   private void onRecoverCheckResult(boolean isDiffBackupRecord, String recordId) {
      // A timeout, or a live task state when no record exists, takes priority over the id match.
      if (this.activity.hasRedirected) {
         NoticeTransferActivity.jumpToHnCloudMainActivity(this.activity, this.activity, false);
      } else if (isDiffBackupRecord) {
         NoticeTransferActivity.jumpToHnCloudMainActivity(this.activity, this.activity, true);
      } else {
         // Reached only when the notice id equals the last record's id, so recordId is that
         // record's id.
         ActivityNavigator.navigateWithFlag(this.activity, recordId);
      }
   }

   @Override
   public void awaitAbort() {
   }

   @Override
   public void run() {
      RecoverRecordInfo lastRecord = RecoverDbRepository.INSTANCE.getLastRecoverRecord();
      boolean isDiffBackupRecord;
      // A null notice id or a missing record counts as a different record.
      if (this.noticeBackUpId != null && lastRecord != null && TextUtils.equals(this.noticeBackUpId, lastRecord.getRecordId())) {
         isDiffBackupRecord = false;
      } else {
         isDiffBackupRecord = true;
      }

      if (lastRecord != null) {
         boolean statusAllowsTimeout;
         // Records whose status passes this check never time out, whatever their age.
         if (ApplicationDataHelper.isStatus5Or8OrStatus9(lastRecord.getStatus())) {
            statusAllowsTimeout = false;
         } else {
            statusAllowsTimeout = true;
         }

         // A recover task started more than seven days ago counts as timed out.
         boolean taskTimeout;
         if (statusAllowsTimeout && System.currentTimeMillis() - lastRecord.getStartTime() > 604800000L) {
            taskTimeout = true;
         } else {
            taskTimeout = false;
         }

         this.activity.hasRedirected = taskTimeout;
         StringBuilder recordBuilder = new StringBuilder("isRecoverNotification lastRecoverRecord id = ");
         recordBuilder.append(lastRecord.getRecordId());
         recordBuilder.append(", endTime = ");
         recordBuilder.append(lastRecord.getEndTime());
         recordBuilder.append(", taskTimeout = ");
         LogUtil2.appendFlagAndLog(recordBuilder, this.activity.hasRedirected, "NoticeTransferActivity");
      } else {
         // When no record is stored, the flag mirrors the live recover task state instead of an
         // age check.
         this.activity.hasRedirected = BackupTaskManager.taskQueue.getBackupTask().recoverTaskRepository.taskState.wrapping;
         StringBuilder nullBuilder = new StringBuilder("isRecoverNotification lastRecoverRecord is null, taskTimeout = ");
         LogUtil2.appendFlagAndLog(nullBuilder, this.activity.hasRedirected, "NoticeTransferActivity");
      }

      StringBuilder diffBuilder = new StringBuilder("isRecoverNotification noticeBackUpId ：isDiffBackupRecord is ");
      diffBuilder.append(isDiffBackupRecord);
      diffBuilder.append(", taskTimeout = ");
      LogUtil2.appendFlagAndLog(diffBuilder, this.activity.hasRedirected, "NoticeTransferActivity");
      // The flag and ids are captured now; the callback runs later on the main thread.
      MainHandler.post(() -> runLambda(this, isDiffBackupRecord, this.noticeBackUpId));
   }
}
