/*
 * Runs on the main thread with the result computed by NoticeTransferTask and opens one page for a
 * notification tap. Branches are tried in order. A notice that doesn't match the current record
 * goes to the cloud main page. An old record clears the activity stack, opens the backup home page
 * and queues NoticeFallbackTask. Reason code 11020 opens the storage upgrade page and clears a
 * notification. Otherwise the backup progress page opens. NBS instrumentation calls wrap the body.
 */
package com.hihonor.hncloud.backup.ui;

import android.content.Intent;
import android.os.Bundle;

import com.hihonor.hncloud.backup.backup.db.entity.BackupRecordInfo;
import com.hihonor.hncloud.base.activitystack.ActivityStackManager;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import unnamed.ActivityLauncher;
import unnamed.AsyncExecutor;
import unnamed.PageTracker;
import unnamed.NotificationUtil;
import unnamed.ShareCloudTools;

public class NoticeTransferRunnable implements Runnable {

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final boolean isDiffBackupRecord;
    final BackupRecordInfo backupRecordInfo;
    final NoticeTransferTask noticeTransferTask;
    public NoticeTransferRunnable(NoticeTransferTask noticeTransferTask, boolean isDiffBackupRecord, BackupRecordInfo backupRecordInfo) {
        this.noticeTransferTask = noticeTransferTask;
        this.isDiffBackupRecord = isDiffBackupRecord;
        this.backupRecordInfo = backupRecordInfo;
    }
    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // This check must stay first: isDiffBackupRecord is true whenever the record is null, and
        // the later branches read backupRecordInfo.
        if (this.isDiffBackupRecord) {
            NoticeTransferActivity noticeTransferActivity1 = noticeTransferTask.noticeTransferActivity;
            NoticeTransferActivity.jumpToHnCloudMainActivity(noticeTransferActivity1, noticeTransferActivity1, true);
        } else if (System.currentTimeMillis() > backupRecordInfo.getStartTime() + 604800000L) {
            // Record is older than seven days
            ActivityStackManager.INSTANCE.finishAll();
            // The launch comes right after finishAll, so the home page is started with the notice
            // activity as its context.
            ActivityLauncher.launch(noticeTransferTask.noticeTransferActivity,
                    new Intent(noticeTransferTask.noticeTransferActivity, BackupMainActivity.class));//打开首页
            AsyncExecutor.INSTANCE.submit(new NoticeFallbackTask(this), false);
        } else if (noticeTransferTask.reasonCode == 11020) {
            // Reason code 11020 is only checked for a matching record inside the age window. The
            // page source is reported before the jump.
            Bundle bundle = new Bundle();
            bundle.putString("pageSource", "cloud_space_is_not_enough_notification");
            PageTracker.trackBundle("", bundle);
            noticeTransferTask.noticeTransferActivity.jumpToUpgradeCloudStorageActivity();
            NotificationUtil.clearById();
        } else if (noticeTransferTask.noticeTransferActivity != null) {
            // Reached for a matching, recent record with any other reason code.
            ShareCloudTools.logInfo("Actions_Backup", "jumpToBackupManualActivityFromNotice");
            Intent intent = new Intent(noticeTransferTask.noticeTransferActivity, BackupProgressActivity.class);
            intent.putExtra("intentFrom", true);
            ActivityLauncher.launch(noticeTransferTask.noticeTransferActivity, intent);//打开备份进度页面
        }
        // Paired with preRunMethod; no branch returns early, so every path reaches this call.
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
