package unnamed;

import android.widget.CompoundButton;

import com.hihonor.hncloud.backup.ui.BackupRecordHomeActivity;

/** The auto backup switch of the backup home page changed: its spoken description follows. */
public final class AutoBackupCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final BackupRecordHomeActivity activity;

    public AutoBackupCheckedListener(BackupRecordHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        activity.updateSwithDescription(isChecked);
    }
}
