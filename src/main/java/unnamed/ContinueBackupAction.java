package unnamed;

import com.hihonor.hncloud.backup.ui.BackupProgressActivity;

/** "Continue backup" on the cancel backup dialog: the backup keeps running and the choice is reported. */
public final class ContinueBackupAction implements DialogConfirmListener {
    public final BackupProgressActivity activity;
    public final int kind;

    public ContinueBackupAction(BackupProgressActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onConfirm() {
        BackupReportUtil.reportCancelBackup(activity.getViewModel().backupTask.lastBackupTask.getBackupId(), false);
    }
}
