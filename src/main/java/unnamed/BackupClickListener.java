/*
 * One listener class serves two screens: the activity's runtime type picks the screen and kind
 * picks the action, so each button gets its own instance built with the matching activity and
 * kind.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.hihonor.hncloud.backup.backup.vm.BackupRecordViewModel;
import com.hihonor.hncloud.backup.ui.BackupMainActivity;
import com.hihonor.hncloud.backup.ui.BackupOptionsActivity;
import com.hihonor.hncloud.backup.ui.BackupRecordManagerActivity;

/**
 * Clicks on the backup main page (0 start button, 1 backup settings row, 2 auto backup frequency
 * row) and on the record manager page (0 network error tip, 1 server error tip).
 */
public final class BackupClickListener implements View.OnClickListener {
    public final Object activity;
    public final int kind;

    public BackupClickListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any activity that is not the record manager is cast to BackupMainActivity, so passing
        // another type throws ClassCastException on click.
        if (activity instanceof BackupRecordManagerActivity) {
            BackupRecordManagerActivity manager = (BackupRecordManagerActivity) activity;
            if (kind == 0) {
                NetworkUtils.openWirelessSettings(manager);
            } else {
                // Every kind other than 0 lands here, so kind 1 and any other value retry by
                // reloading the records.
                manager.loadBackupRecords();
            }
            return;
        }
        BackupMainActivity main = (BackupMainActivity) activity;
        if (kind == 0) {
            main.startBackup(1);
        } else if (kind == 1) {
            ActivityLauncher.launch(main, new Intent(main, BackupOptionsActivity.class));
        } else {
            main.showAutoFrequencyDialog(main.getViewModel().frequencyOptions, true);
        }
    }
}
