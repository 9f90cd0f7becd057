/*
 * Runnable that shows the account-invalid dialog when action is 0 and closes it for any other
 * action. It works on the BackupProgressActivity held by holder.
 */
package unnamed;

import com.hihonor.hncloud.backup.ui.BackupProgressActivity;

public final class LoginInvalidDialogTask implements Runnable {

    public final int action;

    public final ActivityHolder holder;

    public LoginInvalidDialogTask(ActivityHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0 -> {
                // 显示登陆失效的弹框
                BackupProgressActivity backupProgressActivity = (BackupProgressActivity) holder.activity;
                int defaultState = BackupProgressActivity.DEFAULT_STATE_VALUE;
                AlertDialogHolder alertDialogHolder = backupProgressActivity.loginInvalidDialog;
                // A new dialog is created only when none exists or the current one is hidden, so
                // repeated runs do not stack dialogs, and the analytics event fires only when a
                // dialog is created.
                if (alertDialogHolder == null || !alertDialogHolder.isShowing()) {
                    backupProgressActivity.loginInvalidDialog = DeviceInfo2.showAccountInvalidDialog(backupProgressActivity);
                    AnalyticsTracker.trackEvent("BackupDataPage", "LoginInvalidTips");
                }
            }
            default -> {
                // 关闭登录失效的弹框
                BackupProgressActivity backupProgressActivity2 = (BackupProgressActivity) holder.activity;
                AlertDialogHolder alertDialogHolder2 = backupProgressActivity2.loginInvalidDialog;
                // The field is cleared after release, so the next show action builds a fresh
                // dialog.
                if (alertDialogHolder2 != null && alertDialogHolder2.isShowing()) {
                    backupProgressActivity2.loginInvalidDialog.release();
                    backupProgressActivity2.loginInvalidDialog = null;
                }


            }
        }
    }

}
