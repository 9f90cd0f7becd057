/*
 * Acts as a notification trampoline that shows no screen: onCreate reads the intent extras and
 * onResume finishes at once. A true is_upgrade extra tracks the source, opens the cloud storage
 * upgrade screen and clears the notification. Otherwise is_backup, which is true when absent,
 * chooses between two tasks run on AsyncExecutor. A NoticeTransferTask carries the backup type, id
 * and reason code, and a NoticeRecoverCheckTask carries the id. jumpToHnCloudMainActivity is a
 * static helper that restarts the main screen in a fresh task.
 */
package com.hihonor.hncloud.backup.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.hihonor.secure.android.common.intent.SafeIntent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import unnamed.AsyncExecutor;
import unnamed.LogUtil2;
import unnamed.NoticeRecoverCheckTask;
import unnamed.NotificationUtil;
import unnamed.Preconditions2;
import unnamed.ShareCloudTools;
import unnamed.StringUtils2;
import unnamed.PageTracker;

@NBSInstrumented
public class NoticeTransferActivity extends Activity {
    /**
     * Fallback reasonCode when the extra is missing.
     */
    public static final int DEFAULT_CODE = 0;

    public boolean hasRedirected = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        SafeIntent safeIntent = new SafeIntent(getIntent());
        boolean isVip = safeIntent.getBooleanExtra("is_upgrade", false);
        // Checked first, so an upgrade notification never reaches the backup or restore branches.
        if (isVip) {
            Bundle bundle = new Bundle();
            bundle.putString("pageSource", "cloud_space_is_not_enough_notification");
            PageTracker.track("", bundle);
            jumpToUpgradeCloudStorageActivity();
            NotificationUtil.clearById();
            // The early return skips the end call at the bottom, so the instrumentation span is
            // closed here.
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // Defaults to true, so an intent without this extra takes the backup branch.
        boolean isBackup = safeIntent.getBooleanExtra("is_backup", true);
        if (isBackup) {
            String backUpId = safeIntent.getStringExtra("backup_id");
            int reasonCode = safeIntent.getIntExtra("reasonCode", DEFAULT_CODE);
            // backup_type falls back to 1 and backup_id may be null when absent; both are passed
            // as read to the task.
            int backupType = safeIntent.getIntExtra("backup_type", 1);
            LogUtil2.infoWithNumber(
                    StringUtils2.buildMessage(
                            "isBackupNotification noticeBackUpId : noticeBackUpId is  ",
                            reasonCode,
                            backUpId,
                            ", reasonCode is ",
                            ", backupType is "),
                    backupType,
                    "NoticeTransferActivity");
            AsyncExecutor.INSTANCE.submit(
                    new NoticeTransferTask(
                            this,
                            backupType,
                            backUpId,
                            reasonCode),
                    false);
        } else {
            // Restore notifications carry their id in the same backup_id extra.
            String restoreId = safeIntent.getStringExtra("backup_id");
            LogUtil2.infoWithValue(
                    "isRecoverNotification noticeBackUpId : noticeBackUpId is  ",
                    restoreId,
                    "NoticeTransferActivity");
            AsyncExecutor.INSTANCE.submit(new NoticeRecoverCheckTask(this, restoreId), false);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Returns at once for a null context. NEW_TASK together with CLEAR_TASK clears the existing
     * task and starts the main activity in a new one. The activity is named by string and gets
     * clearNotification set to isBackup.
     */
    public static void jumpToHnCloudMainActivity(NoticeTransferActivity activity, Context context, boolean isBackup) {
        if (context == null) {
            return;
        }
        ShareCloudTools.logInfo("NoticeTransferActivity", "jumpToHnCloudMainActivity");
        Intent intent = new Intent();
        intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClassName(context.getPackageName(), "com.hihonor.hncloud.activity.HnCloudMainActivity");
        Bundle bundle = new Bundle();
        bundle.putBoolean("clearNotification", isBackup);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        // 仅做跳转中转，不展示界面
        finish();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    /**
     * Targets the upgrade screen by explicit package and class name with the DEFAULT category. The
     * extras set clearNotification to true and mark the notification as the source and page
     * origin.
     */
    public void jumpToUpgradeCloudStorageActivity() {
        ShareCloudTools.logInfo("NoticeTransferActivity", "jumpToUpgradeCloudStorageActivity");
        Intent intent = new Intent();
        intent.setClassName(
                "com.hihonor.hncloud",
                "com.hihonor.hncloud.vippay.ui.UpgradeCloudStorageActivity");
        intent.setFlags(536870912);
        intent.addCategory("android.intent.category.DEFAULT");
        Bundle bundle = new Bundle();
        bundle.putBoolean("clearNotification", true);
        bundle.putString("srcChannel", "notification");
        bundle.putString("pageSource", "NoticeTransferActivity_NotifyVipTips");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }
}
