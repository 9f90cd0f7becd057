/*
 * Background task that clears the backup task held by the task queue's sync holder.
 * NoticeTransferRunnable submits it after reopening the home page for an old record; aborting does
 * nothing.
 */
package com.hihonor.hncloud.backup.ui;

import com.hihonor.hncloud.backup.task.BackupTaskManager;
import com.hihonor.hncloud.backup.task.base.AsyncBackupTask;

public class NoticeFallbackTask extends AsyncBackupTask {
    final NoticeTransferRunnable noticeTransferRunnable;
    public NoticeFallbackTask(NoticeTransferRunnable noticeTransferRunnable) {
        this.noticeTransferRunnable = noticeTransferRunnable;
    }
    @Override
    public void awaitAbort() {
    }

    @Override
    public void run() {
        BackupTaskManager.taskQueue.getBackupTask().syncTaskHolder.clearBackupTask();
    }
}
