package unnamed;

import android.content.Intent;
import android.view.View;

import com.hihonor.hncloud.backup.ui.BackupOptionsActivity;
import com.hihonor.hncloud.backup.ui.BackupRecordHomeActivity;

/**
 * Clicks on the backup home page, by kind: 0 the start button, 1 the auto backup switch, 2 the
 * backup settings row, 3 the network error tip, 4 the server error tip.
 */
public final class HomeClickListener implements View.OnClickListener {
    public final BackupRecordHomeActivity activity;
    public final int kind;

    public HomeClickListener(BackupRecordHomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.startBackupWithPermissions(1);
                return;
            case 1:
                // The switch has already toggled: turned off asks to confirm closing, turned on asks for permissions.
                BackupRecordHomeActivity.onAutoBackupSwitchClick(activity, !activity.mAutoBackupSwitch.isChecked());
                return;
            case 2:
                ActivityLauncher.launch(activity, new Intent(activity, BackupOptionsActivity.class));
                return;
            case 3:
                NetworkUtils.openWirelessSettings(activity);
                return;
            default:
                activity.loadBackupRecords();
        }
    }
}
