/*
 * Applies a confirmed backup-option change for BackupOptionsActivity. onConfirm passes the stored
 * backupInfo and checked flag to the activity, resets the saved switch state, sets the preference
 * keyed by path to false, and then releases the activity's close-switch dialog. The HwSwitch
 * passed to the constructor is not kept.
 */
package unnamed;

import com.hihonor.hncloud.backup.ui.BackupOptionsActivity;
import com.hihonor.uikit.phone.hwswitch.widget.HwSwitch;

public final class BackupConfirmListener implements DialogConfirmListener {
    public final BackupOptionsActivity activity;
    public final BackupInfo backupInfo;
    public final boolean checked;
    public final String path;

    public BackupConfirmListener(final BackupOptionsActivity activity, final BackupInfo backupInfo,
                                boolean checked, final HwSwitch hwSwitch, final String path) {
        this.activity = activity;
        this.backupInfo = backupInfo;
        this.checked = checked;
        this.path = path;
    }

    @Override
    public final void onConfirm() {
        BackupOptionsActivity backupOptionsActivity = activity;
        backupOptionsActivity.updateBackupOption(backupInfo, checked);
        BackupPrefs.setSwitchState(0);
        BackupPrefs.putBoolean(path, false);
        // Setting the field to null means a second confirm skips the release.
        if (activity.closeSwitchDialog != null) {
            activity.closeSwitchDialog.release();
            activity.closeSwitchDialog = null;
        }
    }
}
