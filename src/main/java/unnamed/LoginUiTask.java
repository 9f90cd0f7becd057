package unnamed;

import com.hihonor.hncloud.backup.ui.BackupProgressActivity;

/** Login check result on the backup progress screen: kind 1 (logged in) closes the login-invalid dialog, kind 0 shows it once. */
public final class LoginUiTask implements Runnable {
    public final ActivityHolder holder;
    public final int kind;

    public LoginUiTask(ActivityHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void run() {
        BackupProgressActivity activity = (BackupProgressActivity) holder.target;
        DialogHelper dialog = activity.mLoginInvalidDialog;
        if (kind == 1) {
            if (dialog != null && dialog.isDialogShowing()) {
                dialog.dismiss();
            }
        } else if (dialog == null || !dialog.isDialogShowing()) {
            activity.mLoginInvalidDialog = CommonUtils.showAccountInvalidDialog(activity);
        }
    }
}
