package com.hihonor.hncloud.backup;

import android.app.Dialog;
import android.widget.TextView;

import com.hihonor.hncloud.backup.ui.BackupMainActivity;
import com.hihonor.hncloud.backup.ui.BackupProgressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ActivityNavigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signed in, on Wi-Fi with a charged battery, the start button asks to confirm the data overwrite; confirming
 * checks the account, starts the backup task and creates the backup on the server; the system engine writes the app's
 * package file, which goes up through cfs and object storage and is recorded under the backup.
 */
@RunWith(RobolectricTestRunner.class)
public class BackupNowTest extends BackupTests {
    @Test
    public void startAsksOverwriteThenBacksUp() throws Exception {
        signIn();
        device();
        ActivityNavigator.openBackupPage(RuntimeEnvironment.getApplication());
        BackupMainActivity main = launched(BackupMainActivity.class);
        main.findViewById(R.id.backup_start_btn).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.backup_data_overwrite_tips),
                ((TextView) d.findViewById(R.id.backup_auto_backup_switch_open_title)).getText().toString());
        confirmDialog();
        assertTrue(await(() -> SERVER.requests.contains("POST /cb/backups")));
        assertTrue(await(() -> served("POST /cb/backups/\\d+/com\\.hihonor\\.hncloud")));
        assertTrue(SERVER.requests.containsAll(java.util.List.of("POST /cfs/files", "POST /cfs/blocks")));
        // the progress page the start opened shows the finished backup
        BackupProgressActivity p = Robolectric.buildActivity(BackupProgressActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TextView status = p.findViewById(R.id.tv_backup_status_tip);
        assertTrue(await(() -> status.isShown() && p.getString(R.string.backup_task_finish).contentEquals(status.getText())));
        // its control button, now labelled finish, leaves the page instead of asking to cancel the backup
        p.findViewById(R.id.btn_backup_control).performClick();
        assertTrue(p.isFinishing());
    }
}
