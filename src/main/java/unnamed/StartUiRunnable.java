package unnamed;

import com.hihonor.hncloud.backup.ui.BackupRecordHomeActivity;

/** On start of the backup home page: with auto backup on, the backup permissions are requested again. */
public final class StartUiRunnable implements Runnable {
    public final BackupRecordHomeActivity activity;

    public StartUiRunnable(BackupRecordHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (AppConfigRepository.INSTANCE.isAutoBackupOn()) {
            activity.runOnUiThread(() -> activity.startBackupWithPermissions(2));
        }
    }
}
