/*
 * seed backs up once and is reused by RestoreTest. The delete test opens the record manager, goes
 * to the first device's detail page and deletes with confirmation. It answers the activity the
 * page starts for a result with RESULT_OK and waits for a DELETE request.
 */
package com.hihonor.hncloud.backup;

import android.app.Activity;

import com.hihonor.hncloud.backup.ui.BackupMainActivity;
import com.hihonor.hncloud.backup.ui.BackupRecordManagerActivity;
import com.hihonor.hncloud.backup.ui.DeviceBackupRecordDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import unnamed.ActivityNavigator;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A backed-up record is deleted from its device's record page, or restored. */
@RunWith(RobolectricTestRunner.class)
public class BackupRecordEditTest extends BackupTests {
    /** Signs in and backs up as BackupNowTest does, so the server holds one record. */
    static void seed() throws Exception {
        signIn();
        device();
        ActivityNavigator.openBackupPage(RuntimeEnvironment.getApplication());
        launched(BackupMainActivity.class).findViewById(R.id.backup_start_btn).performClick();
        confirmDialog();
        // Only the backup's creation request is awaited, not the end of the backup task.
        assertTrue(await(() -> SERVER.requests.contains("POST /cb/backups")));
    }

    @Test
    public void deleteRecordOfDevice() throws Exception {
        seed();
        BackupRecordManagerActivity m = Robolectric.buildActivity(BackupRecordManagerActivity.class).setup().get();
        assertTrue(await(() -> m.homeAdapter.mDataList.size() > 0));
        BackupRecordManagerActivity.jumpToDeviceDetail(m, 0);
        DeviceBackupRecordDetailActivity d = launched(DeviceBackupRecordDetailActivity.class);
        d.deleteButton.performClick();
        confirmDialog();
        // The delete waits on a result from the activity it started; handing back RESULT_OK with
        // no data lets it go on.
        shadowOf(d).receiveResult(shadowOf(d).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        // Advances the main looper's clock by 500 ms and runs the tasks that come due, delayed
        // ones included.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(await(() -> SERVER.requests.stream().anyMatch(r -> r.startsWith("DELETE /cb/backups"))));
    }
}
