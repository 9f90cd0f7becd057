package com.hihonor.hncloud.backup;

import android.content.Intent;
import android.view.View;

import com.hihonor.hncloud.backup.ui.BackupRecordDetailActivity;
import com.hihonor.hncloud.backup.ui.BackupRecordListActivity;
import com.hihonor.hncloud.backup.ui.BackupRecordManagerActivity;
import com.hihonor.hncloud.backup.ui.RestoreProgressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 16: a backed-up record, opened from its device's record list, is restored: the progress page downloads its package file and has the engine restore it, to a successful end. */
@RunWith(RobolectricTestRunner.class)
public class RestoreTest extends BackupTests {
    @Test
    public void restoreRecordFromDetail() throws Exception {
        BackupRecordEditTest.seed();
        assertTrue(await(() -> SERVER.requests.stream().anyMatch(r -> r.matches("POST /cb/backups/\\d+"))));
        // The device holds an older version of the backed-up app, so its package file is fetched from the cloud.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.0";
        BackupRecordManagerActivity m = Robolectric.buildActivity(BackupRecordManagerActivity.class).setup().get();
        assertTrue(await(() -> m.homeAdapter.mDataList.size() > 0));
        Intent i = new Intent().putExtra("backupItem", (Serializable) m.homeAdapter.mDataList.get(0));
        BackupRecordListActivity l = Robolectric.buildActivity(BackupRecordListActivity.class, i).setup().get();
        assertTrue(await(() -> l.adapter.mDataList.size() > 0));
        l.adapter.onAppJumpItemClickListener.onItemClick(0);
        BackupRecordDetailActivity d = Robolectric.buildActivity(BackupRecordDetailActivity.class,
                shadowOf(l).getNextStartedActivityForResult().intent).setup().get();
        assertTrue(await(() -> !d.recoverBeans.isEmpty()));
        d.restoreStartBtn.performClick();
        confirmDialog();
        assertTrue(await(d::isFinishing));
        Intent p = shadowOf(d).getNextStartedActivity();
        assertEquals(RestoreProgressActivity.class.getName(), p.getComponent().getClassName());
        RestoreProgressActivity r = Robolectric.buildActivity(RestoreProgressActivity.class, p).setup().get();
        assertTrue(await(() -> SERVER.requests.stream().anyMatch(q -> q.startsWith("POST /cb/backups/") && q.endsWith("/lock"))));
        assertTrue(await(() -> served("GET /cfs/.*")));
        assertTrue(await(() -> r.progressLayout.getVisibility() == View.GONE && r.completeButtonLayout.getVisibility() == View.VISIBLE));
    }
}
