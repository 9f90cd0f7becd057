package com.hihonor.hncloud.drive;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.hihonor.hncloud.CloudTestBase;
import com.hihonor.hncloud.InnerRouterActivity;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo;
import com.hihonor.hncloud.drive.data.repository.DriveDefaultTaskRepository;
import com.hihonor.hncloud.drive.data.source.DrivePreferencesDataSource;
import com.hihonor.hncloud.drive.manager.DriveSyncManager;
import com.hihonor.hncloud.drive.task.impl.params.DriveIdListParams;
import com.hihonor.hncloud.drive.ui.DriveHomeActivity;
import com.hihonor.hncloud.drive.ui.model.DirNavViewData;
import com.hihonor.hncloud.drive.ui.vm.BaseDriveFileViewModel;
import com.hihonor.hncloud.drive.ui.vm.DrivePickPathViewModel;
import com.hihonor.hncloud.drive.ui.vm.DrivePickPathViewModelCheckMaxFolderLevelKt;

import androidx.lifecycle.SavedStateHandle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import unnamed.ConflictDecisionHolder;
import unnamed.DriveConfigProvider;
import unnamed.DriveConflictDecision;
import unnamed.DriveDbManager;
import unnamed.DriveSelectPathParams;
import unnamed.RecycleItem;
import unnamed.SuccessResult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Drive edits (rename/copy/move/delete, restore/delete forever) through the task repository the menus call. */
@RunWith(RobolectricTestRunner.class)
public class DriveEditTest extends CloudTestBase {
    private final Application app = RuntimeEnvironment.getApplication();
    private final DriveDefaultTaskRepository repo = DriveDefaultTaskRepository.INSTANCE;
    private static final String PATCH = "PATCH /drive/v1/files";
    private String userId;
    private long rootId = -1;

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
            assertTrue(await(() -> sp.getLong("root_id", -1L) >= 0));
            rootId = sp.getLong("root_id", -1L);
            userId = AccountSpUtil.getString(app, "headerUserId");
        }
        assertTrue(await(() -> !repo.checkTaskRunning(false)));
        repo.createFolder(parentId < 0 ? rootId : parentId, name, "", "");
        assertTrue(await(() -> row(parentId < 0 ? rootId : parentId, name) != null));
        return row(parentId < 0 ? rootId : parentId, name);
    }

    /** A sync that this test started ends before the next test's user signs in: the sync manager outlives a test here, as it would not outlive a process. */
    @After
    public void syncEnded() throws InterruptedException {
        await(() -> !DriveSyncManager.INSTANCE.isRunning());
    }

    private static long count(String req) {
        return List.copyOf(SERVER.requests).stream().filter(req::equals).count(); // a copy: the server's threads add to it
    }

    /** Runs a menu action, then the home refresh's sync until the server got one more request of the kind and the action ended. */
    private static boolean pushed(String req, Runnable action) throws InterruptedException {
        long before = count(req);
        action.run();
        return await(() -> {
            DriveSyncManager.INSTANCE.requestSync("home_refresh", false, true);
            return count(req) > before && !DriveDefaultTaskRepository.INSTANCE.checkTaskRunning(false);
        });
    }

    /** Waits, with the home refresh's sync, for what a sync brings: a sync that read a copy's row while the copy was still writing it leaves the copy to the next sync. */
    private static boolean synced(java.util.function.BooleanSupplier done) throws InterruptedException {
        return await(() -> {
            DriveSyncManager.INSTANCE.requestSync("home_refresh", false, true);
            return done.getAsBoolean();
        });
    }

    private static DriveFileInfo byLocal(String localId) {
        List<DriveFileInfo> l = CompletableFuture.supplyAsync(() -> DriveDbManager.listFilesByLocalIds(List.of(localId))).join();
        return l.isEmpty() ? null : l.get(0);
    }

    /** What the path picker hands back: the selected file and the target folder. */
    private static DriveSelectPathParams picked(DriveFileInfo f, DriveFileInfo to) {
        return new DriveSelectPathParams(List.of(BaseDriveFileViewModel.Companion.toUiEntity(f)), to.getFileId(), to.getFileName(), 1, to.getLocalId(), "t", "trace");
    }

    /** Delete: the soft-recycle dialog's confirm -> DriveSoftRecycleTask; the sync sends the folder to the bin. */
    private DriveFileInfo recycled(String name) throws Exception {
        DriveFileInfo f = folder(-1, name);
        assertTrue(pushed(PATCH, () -> repo.softRecycleJob = repo.recycleTasks.recycleFile("t", "trace",
                List.of(new RecycleItem(f.getLocalId(), f.getFileId(), name, f.getFileType(), 0, true)))));
        assertEquals(1, byLocal(f.getLocalId()).getDirectlyRecycled());
        return byLocal(f.getLocalId());
    }

    /** Rename: the rename dialog's confirm -> DriveRenameTask; the row takes the new name, the sync sends it under the drive lock. */
    @Test
    public void renameFolder() throws Exception {
        DriveFileInfo f = folder(-1, "Old");
        assertTrue(pushed(PATCH, () -> DriveDefaultTaskRepository.renameTasks.renameFile(System.currentTimeMillis(), f.getLocalId(), "New", "t")));
        assertEquals("New", byLocal(f.getLocalId()).getFileName());
        assertTrue(SERVER.requests.contains("POST /drive/v1/lock/lock"));
    }

    /** Move: the path picker's result -> DriveMoveFileTask; the row takes the target as parent, the sync sends it. */
    @Test
    public void moveFolder() throws Exception {
        DriveFileInfo a = folder(-1, "A");
        DriveFileInfo b = folder(-1, "B");
        List<Object> events = new CopyOnWriteArrayList<>(); // what the screen's move state hears
        Job watch = BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getUnconfined(), CoroutineStart.DEFAULT,
                (scope, cont) -> DriveDefaultTaskRepository.INSTANCE.getMoveState().collect((e, c) -> {
                    events.add(e);
                    return Unit.INSTANCE;
                }, cont));
        assertTrue(pushed(PATCH, () -> DriveDefaultTaskRepository.moveJob = DriveDefaultTaskRepository.moveTasks.create(picked(a, b))));
        assertEquals(b.getFileId(), byLocal(a.getLocalId()).getParentId());
        assertTrue("the move reports its end", await(() -> events.stream().anyMatch(e -> e instanceof SuccessResult)));
        watch.cancel(null);
    }

    /** Copy: the path picker's result -> DriveCopyFileTask; the sync copies the cloud file (seed data) into the target. */
    @Test
    public void copyFile() throws Exception {
        DriveFileInfo b = folder(-1, "B");
        assertTrue(await(() -> row(rootId, "Welcome.txt") != null));
        DriveFileInfo w = row(rootId, "Welcome.txt");
        assertTrue(pushed("POST /drive/v1/files/copy", () -> DriveDefaultTaskRepository.copyJob = DriveDefaultTaskRepository.copyTasks.copyFile(picked(w, b))));
        assertTrue(synced(() -> row(b.getFileId(), "Welcome.txt") != null));
    }

    private List<String> children(long parentId, String parentLocalId) {
        return CompletableFuture.supplyAsync(() -> DriveDbManager.getChildFiles(parentId, userId, parentLocalId)).join()
                .stream().map(DriveFileInfo::getFileName).collect(java.util.stream.Collectors.toList());
    }

    /** Copy onto a same-named folder still waiting for the sync, merge chosen in the conflict dialog: the source's file goes into that folder. */
    @Test
    public void copyMergesIntoSameNamedFolder() throws Exception {
        DriveFileInfo d = folder(-1, "D");
        DriveFileInfo m = folder(-1, "M");
        assertTrue(await(() -> row(rootId, "Welcome.txt") != null));
        DriveFileInfo w = row(rootId, "Welcome.txt");
        assertTrue(pushed("POST /drive/v1/files/copy", () -> DriveDefaultTaskRepository.copyJob = DriveDefaultTaskRepository.copyTasks.copyFile(picked(w, m))));
        assertTrue(await(() -> !DriveSyncManager.INSTANCE.isRunning()));
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance()); // offline: the new folder stays local
        repo.createFolder(d.getFileId(), "M", d.getLocalId(), "D");
        assertTrue(await(() -> children(d.getFileId(), d.getLocalId()).contains("M")));
        DriveFileInfo dm = CompletableFuture.supplyAsync(() -> DriveDbManager.listFilesByName(userId, d.getFileId(), d.getLocalId(), "M")).join().get(0);
        Job copy = DriveDefaultTaskRepository.copyJob = DriveDefaultTaskRepository.copyTasks.copyFile(picked(m, d));
        assertTrue(await(() -> ConflictDecisionHolder.waiter.getPendingDecision() != null));
        ConflictDecisionHolder.waiter.getPendingDecision().complete(new DriveConflictDecision(3, "t", false)); // merge
        assertTrue(await(copy::isCompleted));
        assertTrue(children(-1L, dm.getLocalId()).contains("Welcome.txt"));
    }

    /** Copy onto a same-named file, replace chosen while the source is uploading: nothing is copied, so the target's file stays. */
    @Test
    public void copyReplaceKeepsTargetWhenSourceUploading() throws Exception {
        DriveFileInfo s = folder(-1, "S");
        DriveFileInfo r = folder(-1, "R");
        assertTrue(await(() -> row(rootId, "Welcome.txt") != null));
        DriveFileInfo welcome = row(rootId, "Welcome.txt");
        for (DriveFileInfo to : List.of(s, r)) {
            assertTrue(pushed("POST /drive/v1/files/copy", () -> DriveDefaultTaskRepository.copyJob = DriveDefaultTaskRepository.copyTasks.copyFile(picked(welcome, to))));
            assertTrue(synced(() -> row(to.getFileId(), "Welcome.txt") != null));
        }
        DriveFileInfo w = row(s.getFileId(), "Welcome.txt");
        DriveFileInfo kept = row(r.getFileId(), "Welcome.txt");
        CompletableFuture.runAsync(() -> DriveDbManager.updateUploadStatus(1, userId, List.of(w.getLocalId()), 0)).join(); // S's copy is uploading
        Job copy = DriveDefaultTaskRepository.copyJob = DriveDefaultTaskRepository.copyTasks.copyFile(picked(w, r));
        assertTrue(await(() -> ConflictDecisionHolder.waiter.getPendingDecision() != null));
        ConflictDecisionHolder.waiter.getPendingDecision().complete(new DriveConflictDecision(2, "t", false)); // replace
        assertTrue(await(copy::isCompleted));
        assertTrue(byLocal(kept.getLocalId()) != null && byLocal(kept.getLocalId()).getOpSubType() != 32); // not marked deleted
    }

    /** Copy of an empty folder (total size 0): the folder is copied into the target. */
    @Test
    public void copyEmptyFolder() throws Exception {
        DriveFileInfo e = folder(-1, "E");
        DriveFileInfo t = folder(-1, "T");
        Job copy = DriveDefaultTaskRepository.copyJob = DriveDefaultTaskRepository.copyTasks.copyFile(picked(e, t));
        assertTrue(await(copy::isCompleted));
        assertTrue(children(t.getFileId(), t.getLocalId()).contains("E"));
    }

    /** The path picker's confirm with a file and a folder picked: a folder that would pass the depth limit at the target is refused. */
    @Test
    public void pickPathRefusesTooDeepFolderBesideFile() throws Exception {
        DriveFileInfo deep = folder(-1, "Deep");
        assertTrue(await(() -> row(rootId, "Welcome.txt") != null));
        DrivePickPathViewModel vm = new DrivePickPathViewModel(new SavedStateHandle());
        assertTrue(await(() -> vm.getDirStackSize() == 1)); // the picker opens at the drive's root
        for (int i = 1; i <= DriveConfigProvider.getMaxFolderDepth(); i++) { // and stands this many folders down
            vm.enterDirectory(new DirNavViewData("dir" + i, (long) i, "dir" + i, Long.MAX_VALUE));
        }
        DriveIdListParams picked = new DriveIdListParams(List.of(row(rootId, "Welcome.txt").getLocalId(), deep.getLocalId()));
        CompletableFuture.runAsync(() -> DrivePickPathViewModelCheckMaxFolderLevelKt.checkMaxFolderLevel(vm, 2, 0, picked)).join();
        ShadowLooper.idleMainLooper();
        assertEquals(Integer.valueOf(1), vm.savedStateHandle.<Integer>getLiveData("maxFolderLevel", 0).getValue());
    }

    /** Delete forever: the bin's delete -> DriveHardRecycleTask; the sync deletes it in the cloud and drops the row. */
    @Test
    public void deleteForever() throws Exception {
        DriveFileInfo f = recycled("Gone");
        assertTrue(pushed("DELETE /drive/v1/files", () -> repo.deleteFile("t", "t", "button_drive_recycle_delete",
                List.of(BaseDriveFileViewModel.Companion.toUiEntity(f)))));
        assertTrue(await(() -> byLocal(f.getLocalId()) == null));
    }

    /** Restore: the bin's restore -> DriveRecoverRecycleTask; the folder leaves the bin, the sync sends it. */
    @Test
    public void restore() throws Exception {
        DriveFileInfo f = recycled("Back");
        assertTrue(pushed(PATCH, () -> repo.recoverFile("t", "t", "page", List.of(BaseDriveFileViewModel.Companion.toUiEntity(f)))));
        assertEquals(0, byLocal(f.getLocalId()).getDirectlyRecycled());
    }
}
