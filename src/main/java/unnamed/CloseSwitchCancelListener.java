package unnamed;

import com.hihonor.hncloud.backup.ui.BackupOptionsActivity;

/** Cancel on a backup option dialog: the switch is set to the given state and the close dialog, if any, is released. */
public final class CloseSwitchCancelListener implements CancelListener {
    public final BackupOptionsActivity activity;
    public final boolean checked;

    public CloseSwitchCancelListener(BackupOptionsActivity activity, boolean checked) {
        this.activity = activity;
        this.checked = checked;
    }

    @Override
    public void onCancel() {
        activity.setSwitchChecked(checked);
        if (activity.closeSwitchDialog != null) {
            activity.closeSwitchDialog.release();
            activity.closeSwitchDialog = null;
        }
    }
}
