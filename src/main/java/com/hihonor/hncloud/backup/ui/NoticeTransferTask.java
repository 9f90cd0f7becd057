/*
 * Background task started from the notice activity. It looks up the current backup record for the
 * given backup type off the UI thread and compares that record's backup id with the id carried by
 * the notice. It then posts a NoticeTransferRunnable to the main handler with the result, so all
 * navigation happens on the main thread. awaitAbort does nothing.
 */
package com.hihonor.hncloud.backup.ui;

import android.text.TextUtils;

import com.hihonor.hncloud.backup.backup.db.entity.BackupRecordInfo;
import com.hihonor.hncloud.backup.task.BackupTaskManager;
import com.hihonor.hncloud.backup.task.base.AsyncBackupTask;

import unnamed.MainHandler;
import unnamed.ShareCloudTools;

public class NoticeTransferTask extends AsyncBackupTask {
    final int backupType;
    final String noticeBackUpId;
    final int reasonCode;

    final NoticeTransferActivity noticeTransferActivity;
    public NoticeTransferTask(NoticeTransferActivity noticeTransferActivity, int backupType, String noticeBackUpId, int reasonCode) {
        this.noticeTransferActivity = noticeTransferActivity;
        this.backupType = backupType;
        this.noticeBackUpId = noticeBackUpId;
        this.reasonCode = reasonCode;
    }

    @Override
    public void awaitAbort() {
    }

    @Override
    public void run() {
        ShareCloudTools.logInfo("NoticeTransferActivity", "noticeBackUpId =========================");

        // The lookup may return null; the comparison below treats that as a different record.
        BackupRecordInfo backupRecordInfo = BackupTaskManager.taskQueue.getBackupTask().syncTaskHolder.getRecordAfterReady(this.backupType);
        ShareCloudTools.logInfo("NoticeTransferActivity", "recordBackUpId : " + backupRecordInfo);
        // A missing id on either side counts as different. For example, a null noticeBackUpId
        // gives true, and ids "a" and "a" give false.
        boolean isDiffBackupRecord = this.noticeBackUpId == null || backupRecordInfo == null || !TextUtils.equals(this.noticeBackUpId, backupRecordInfo.getBackupId());
        ShareCloudTools.logInfo("NoticeTransferActivity", "noticeBackUpId \uff1aisDiffBackupRecord is " + isDiffBackupRecord);
        MainHandler.post(new NoticeTransferRunnable(this, isDiffBackupRecord, backupRecordInfo));

    }
}
