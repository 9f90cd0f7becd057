package com.hihonor.hncloud.backup;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.hncloud.backup.ui.BackupIdleDataActivity;
import com.hihonor.hncloud.backup.ui.BackupSpaceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The backup space's idle card lists the devices not backed up for the server's idle time; the checked ones' backups are deleted after the account check. */
@RunWith(RobolectricTestRunner.class)
public class BackupIdleDataTest extends BackupTests {
    @Test
    public void deleteIdleDeviceData() throws Exception {
        BackupRecordEditTest.seed();
        assertTrue(await(() -> served("POST /cb/backups/\\d+")));
        System.setProperty("hncloud.server.idleDays", "0");
        BackupSpaceActivity space = Robolectric.buildActivity(BackupSpaceActivity.class).setup().get();
        View clear = space.binding.layoutBackupIdle.content.hwlistpatternButton;
        assertTrue(await(clear::isEnabled));
        clear.performClick();
        BackupIdleDataActivity idle = launched(BackupIdleDataActivity.class);
        RecyclerView list = idle.binding.rlBackupIdle;
        assertTrue(await(() -> list.getChildCount() > 0));
        list.getChildAt(0).findViewById(R.id.checkbox_device).performClick();
        assertTrue(idle.binding.btnBackupDelete.isShown());
        idle.binding.btnBackupDelete.performClick();
        confirmDialog();
        shadowOf(idle).receiveResult(shadowOf(idle).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(await(() -> SERVER.requests.contains("DELETE /cb/backups")));
        // the result waits until its loading dialog has shown for 1 s; afterwards the list is fetched again, empty
        assertTrue(await(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return idle.binding.contentView.getVisibility() == View.GONE;
        }));
    }
}
