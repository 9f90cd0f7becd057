package com.hihonor.hncloud.drive;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.hihonor.hncloud.CloudTestBase;
import com.hihonor.hncloud.InnerRouterActivity;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo;
import com.hihonor.hncloud.drive.data.repository.DriveDefaultTaskRepository;
import com.hihonor.hncloud.drive.data.source.DrivePreferencesDataSource;
import com.hihonor.hncloud.drive.ui.DriveHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.BooleanSupplier;

import unnamed.DriveDbManager;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Drive edits (JOBS.md 22 rename/copy/move/delete, 24 restore/delete forever) through the task repository the menus call. */
@RunWith(RobolectricTestRunner.class)
public class DriveEditTest extends CloudTestBase {
    private final Application app = RuntimeEnvironment.getApplication();
    private final DriveDefaultTaskRepository repo = DriveDefaultTaskRepository.INSTANCE;
    private String userId;
    private long rootId = -1;

    private static boolean until(BooleanSupplier c) throws InterruptedException {
        for (int i = 0; i < 100 && !c.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        return c.getAsBoolean();
    }

    private DriveFileInfo row(long parentId, String name) {
        List<DriveFileInfo> l = CompletableFuture.supplyAsync(() -> DriveDbManager.listFilesByName(userId, parentId, "", name)).join();
        return l.isEmpty() || l.get(0).getFileId() == null ? null : l.get(0);
    }

    /** A folder made by the new-folder job in the drive the drivemain link opened, once the server gave it an id. */
    private DriveFileInfo folder(long parentId, String name) throws Exception {
        if (userId == null) {
            signIn();
            Robolectric.buildActivity(InnerRouterActivity.class, new Intent(app, InnerRouterActivity.class)
                    .setData(Uri.parse("hihonor://com.hihonor.hncloud/route?routerPath=drivemain"))).setup();
            Robolectric.buildActivity(DriveHomeActivity.class, shadowOf(app).getNextStartedActivity()).setup();
            SharedPreferences sp = DrivePreferencesDataSource.INSTANCE.getAppContext().getSharedPreferences("cloud_disk_sync_config", 0);
            assertTrue(until(() -> sp.getLong("root_id", -1L) >= 0));
            rootId = sp.getLong("root_id", -1L);
            userId = AccountSpUtil.getString(app, "headerUserId");
        }
        assertTrue(until(() -> !repo.checkTaskRunning(false)));
        repo.createFolder(parentId < 0 ? rootId : parentId, name, "", "");
        assertTrue(until(() -> row(parentId < 0 ? rootId : parentId, name) != null));
        return row(parentId < 0 ? rootId : parentId, name);
    }

    private static boolean served(String req) throws InterruptedException {
        return until(() -> SERVER.requests.contains(req));
    }

    private static DriveFileInfo byLocal(String localId) {
        List<DriveFileInfo> l = CompletableFuture.supplyAsync(() -> DriveDbManager.listFilesByLocalIds(List.of(localId))).join();
        return l.isEmpty() ? null : l.get(0);
    }

    /** Job 22, rename: the rename dialog's confirm -> DriveRenameTask; the row takes the new name. */
    @Test
    public void renameFolder() throws Exception {
        DriveFileInfo f = folder(-1, "Old");
        DriveDefaultTaskRepository.renameTasks.renameFile(System.currentTimeMillis(), f.getLocalId(), "New", "t");
        assertTrue(until(() -> "New".equals(byLocal(f.getLocalId()).getFileName())));
    }
}
