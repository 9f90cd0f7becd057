package unnamed;

import com.hihonor.hncloud.backup.ui.BackupMainActivity;
import com.hihonor.hncloud.backup.ui.BackupRecordHomeActivity;

/**
 * Permission request before a backup starts on the backup main or home page (mode 0 auto, 1
 * manual); the home page first filters the permissions by its backup options. With nothing to
 * request the backup goes on as if granted.
 */
public final class CloudSpaceRunnable implements PermissionRequester {
    public final Object activity;
    public final int mode;

    public CloudSpaceRunnable(Object activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void setListener(TaskDispatcher taskDispatcher) {
        if (activity instanceof BackupRecordHomeActivity) {
            ((BackupRecordHomeActivity) activity).requestPermissionsFilter(taskDispatcher);
        } else {
            taskDispatcher.requestPermissions(null);
        }
    }

    @Override
    public void cancel() {
        if (activity instanceof BackupMainActivity) {
            ((BackupMainActivity) activity).startTurnOnBackup(mode);
        } else {
            ((BackupRecordHomeActivity) activity).startTurnOnBackup(mode);
        }
    }
}
