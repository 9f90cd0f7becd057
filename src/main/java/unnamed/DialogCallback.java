package unnamed;

import android.view.View;

import com.hihonor.hncloud.backup.ui.BackupManualActivity;

/**
 * Dialog buttons and the back button of the manual backup page, by kind: 0 no-network dialog
 * opens network settings; 1 "not keep" stops the backup and leaves; 2 keeps it; 3 toolbar back;
 * 4 confirms cancelling the backup; 5 local space dialog opens the storage cleaner.
 */
public final class DialogCallback implements DialogConfirmListener, CancelListener, View.OnClickListener {
    public final BackupManualActivity activity;
    public final int kind;

    public DialogCallback(BackupManualActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onConfirm() {
        if (kind == 0) {
            NetworkUtils.openWirelessSettings(activity);
            ActivityUtils2.reportDialogClick("BackupManualActivity", "NotNetworkDialog", "confirm");
        } else if (kind == 1) {
            activity.viewModel.backupTask.lastBackupTask.stopTask();
            BackupManualActivity.handleBackupCancel(activity);
        } else {
            BackupManualActivity.onLocalSpaceDialogClosed(activity);
        }
    }

    @Override
    public void onCancel() {
        if (kind == 4) {
            BackupManualActivity.handleBackupCancel(activity);
        } else {
            Preconditions2.setValue(activity.viewModel.backupTask.lastBackupTask.getBackupId(), false);
        }
    }

    @Override
    public void onClick(View view) {
        activity.handleBackAction();
    }
}
