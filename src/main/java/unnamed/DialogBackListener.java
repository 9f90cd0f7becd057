package unnamed;

import com.hihonor.hncloud.activity.SyncSwitchGalleryActivity;
import com.hihonor.hncloud.backup.ui.BackupManualActivity;

/**
 * Cancel of the gallery permission tip: the switch is usable again. As "continue backup" on the
 * manual backup page's cancel dialog, the backup keeps running and the choice is reported.
 */
public final class DialogBackListener implements CancelListener, DialogConfirmListener {
    private final Object activity;
    private final int kind;

    public DialogBackListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCancel() {
        ((SyncSwitchGalleryActivity) activity).switchView.setEnabled(true);
    }

    @Override
    public void onConfirm() {
        BackupReportUtil.reportCancelBackup(((BackupManualActivity) activity).viewModel.backupTask.lastBackupTask.getBackupId(), false);
    }
}
