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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowDialog;

import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.PackageInfo;

import java.io.File;
import java.io.Serializable;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A backed-up record, opened from its device's record list, is restored: the progress page downloads its package file and has the engine restore it, to a successful end. */
@RunWith(RobolectricTestRunner.class)
public class RestoreTest extends BackupTests {
    @Test
    public void restoreRecordFromDetail() throws Exception {
        BackupRecordEditTest.seed();
        assertTrue(await(() -> SERVER.requests.stream().anyMatch(r -> r.matches("POST /cb/backups/\\d+"))));
        // The device holds an older version of the backed-up app, so its package file is fetched from the cloud.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.0";
        restore(false);
    }

    /** A third-party app the cloud configuration backs up with its data: the data files it lost, a big one and a tiny one packed in a tar, come back. */
    @Test
    @Config(shadows = SystemClearsAppData.class)
    public void restoreAppData() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        PackageInfo p = new PackageInfo();
        p.packageName = "com.example.notes";
        p.versionName = "1.0";
        p.applicationInfo = new ApplicationInfo();
        p.applicationInfo.packageName = p.packageName;
        p.applicationInfo.dataDir = new File(app.getDataDir().getParent(), p.packageName).getPath();
        p.applicationInfo.sourceDir = app.getApplicationInfo().sourceDir;
        shadowOf(app.getPackageManager()).installPackage(p);
        File note = new File(p.applicationInfo.dataDir, "files/note.txt");
        note.getParentFile().mkdirs();
        String data = "note".repeat(600_000); // above the tiny-file size, so it goes up as a file of its own
        Files.writeString(note.toPath(), data);
        File tiny = new File(note.getParentFile(), "tiny.txt"); // a tiny file goes up packed in a tar
        Files.writeString(tiny.toPath(), "tiny");
        BackupRecordEditTest.seed();
        assertTrue(await(() -> served("POST /cb/backups/\\d+")));
        assertTrue(note.delete() && tiny.delete());
        restore(true);
        assertTrue(await(() -> note.length() == data.length() && tiny.exists()));
        assertEquals(data, Files.readString(note.toPath()));
        assertEquals("tiny", Files.readString(tiny.toPath()));
    }

    /** The system clears an app's data when asked and reports it done, as a device does (Robolectric only records the call). */
    @Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
    public static class SystemClearsAppData extends ShadowApplicationPackageManager {
        @Implementation
        @Override
        protected void clearApplicationUserData(String packageName, IPackageDataObserver observer) {
            try {
                org.apache.commons.io.FileUtils.cleanDirectory(new File(getApplicationInfo(packageName, 0).dataDir));
                observer.onRemoveCompleted(packageName, true);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    private static void restore(boolean appData) throws Exception {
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
        if (appData) { // the user confirms the app's data on the device is replaced
            ((android.widget.CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.checkbox_ensure)).setChecked(true);
        }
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
