/*
 * One listener instance answers four dialog callbacks for a BackupIdleDataActivity and reads and
 * writes that activity's dialog fields directly. onAction tears down the unable-to-delete dialog.
 * onCancel reports the cancel click and tears down the delete dialog. onConfirm starts account
 * verification, and onRefreshBottomParams passes a non-null view back to the activity.
 */
package unnamed;

import android.view.View;

import com.hihonor.hncloud.backup.ui.BackupIdleDataActivity;

public final class BackupIdleDataDialogListener implements DialogListener, DialogConfirmListener, CancelListener, ActionListener {
    public final BackupIdleDataActivity activity;

    public BackupIdleDataDialogListener(BackupIdleDataActivity backupIdleDataActivity) {
        this.activity = backupIdleDataActivity;
    }

    @Override
    public void onAction() {
        // The helper is released only if one exists, and the field is then set to null so the
        // activity keeps no released helper; a second call does nothing.
        DialogHelper dialogHelper = this.activity.unableDeleteDialog;
        if (dialogHelper != null) {
            dialogHelper.release();
        }
        this.activity.unableDeleteDialog = null;
    }

    @Override
    public void onRefreshBottomParams(View view) {
        BackupIdleDataActivity backupIdleDataActivity = this.activity;
        Preconditions2.checkNotNull(view);
        backupIdleDataActivity.refreshBottomParams(view);
    }

    @Override
    public void onCancel() {
        // The click is reported before teardown, with page, dialog and button names given as fixed
        // strings.
        ActivityUtils2.reportDialogClick("BackupIdleDataPage", "BackupIdleDeleteDialog", "cancel");
        BackupIdleDataActivity backupIdleDataActivity = this.activity;
        DialogHelper dialogHelper = backupIdleDataActivity.deleteDialog;
        if (dialogHelper != null) {
            dialogHelper.release();
        }
        backupIdleDataActivity.deleteDialog = null;
    }

    @Override
    public void onConfirm() {
        BackupIdleDataActivity.launchAccountVerification(this.activity);
    }
}
