package com.hihonor.hncloud.drive;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.hihonor.hncloud.CloudTestBase;
import com.hihonor.hncloud.HnStartActivity;
import com.hihonor.hncloud.InnerRouterActivity;
import com.hihonor.hncloud.drive.data.db.database.DriveFileDatabase;
import com.hihonor.hncloud.drive.data.repository.DriveDefaultTaskRepository;
import com.hihonor.hncloud.drive.data.source.DrivePreferencesDataSource;
import com.hihonor.hncloud.drive.router.DriveRouterImpl;
import com.hihonor.hncloud.drive.ui.CloudDriveSettingActivity;
import com.hihonor.hncloud.drive.ui.DriveBrowseActivity;
import com.hihonor.hncloud.drive.ui.DriveHomeActivity;
import com.hihonor.hncloud.drive.ui.DriveRecycleActivity;
import com.hihonor.hncloud.drive.ui.DriveSearchActivity;
import com.hihonor.hncloud.drive.ui.DriveSelectorActivity;
import com.hihonor.hncloud.drive.ui.DriveShareSelectorActivity;
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity;
import com.hihonor.hncloud.drive.ui.vm.BaseDriveListViewModel;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import unnamed.HomeModuleProxy;
import unnamed.SettingItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cloud drive jobs, entered through the intents the app's own router and menus build. */
@RunWith(RobolectricTestRunner.class)
public class DriveJobsTest extends CloudTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    static boolean served(String req) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            if (java.util.List.copyOf(SERVER.requests).stream().anyMatch(r -> r.startsWith(req))) { // a copy: the server's threads add to it
                return true;
            }
            Thread.sleep(100);
        }
        System.out.println("requests: " + SERVER.requests);
        return false;
    }

    static Intent next(Class<?> expected) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The drivemain deep link -> DriveHomeActivity -> DriveSyncManager lists the cloud files. */
    @Test
    public void browseSyncsFileList() throws Exception {
        openHome();
    }

    static void openHome() throws Exception {
        Robolectric.buildActivity(InnerRouterActivity.class, new Intent(RuntimeEnvironment.getApplication(), InnerRouterActivity.class)
                .setData(Uri.parse("hihonor://com.hihonor.hncloud/route?routerPath=drivemain"))).setup();
        Robolectric.buildActivity(DriveHomeActivity.class, next(DriveHomeActivity.class)).setup();
        assertTrue(served("GET /drive/v1/files"));
    }

    /** The drive menu's grid-view entry on drive home; the open list takes the grid rows at once. */
    @Test
    public void gridViewEntrySwitchesOpenList() throws Exception {
        signIn();
        DriveHomeActivity home = Robolectric.buildActivity(DriveHomeActivity.class, new Intent(app, DriveHomeActivity.class)).setup().get();
        ((BaseDriveListViewModel) home.getViewModel()).setViewMode(1);
        assertTrue(await(() -> home.getAdapter().getFooterViewType() == 1));
    }

    /** A long press on drive home's file row ticks it in multi-select, share is on; a tap unticks it, and with nothing ticked share is off like the rest of the bottom bar. */
    @Test
    public void multiSelectShareNeedsTickedFile() throws Exception {
        signIn();
        DriveHomeActivity home = Robolectric.buildActivity(DriveHomeActivity.class, new Intent(app, DriveHomeActivity.class)).setup().get();
        BaseDriveListViewModel vm = (BaseDriveListViewModel) home.getViewModel();
        assertTrue(await(() -> home.getAdapter().getCurrentList().stream().anyMatch(e -> "Welcome.txt".equals(e.getFileName()))));
        CloudDriveFileUIEntity f = home.getAdapter().getCurrentList().stream().filter(e -> "Welcome.txt".equals(e.getFileName())).findFirst().get();
        vm.enterSelectMode(); // what the row's long press does
        home.enterMultiMode();
        vm.addSelected(java.util.List.of(f));
        View share = home.getBottomToolbar().findViewById(R.string.share);
        assertTrue(await(share::isEnabled));
        vm.removeSelected(java.util.List.of(f)); // the tap on the ticked row
        assertTrue(await(() -> !home.getBottomToolbar().findViewById(R.string.delete).isEnabled()));
        assertTrue("share is off with nothing ticked", !share.isEnabled());
    }

    /** The drive's own preferences file, as DrivePreferencesDataSource opens it. */
    static SharedPreferences drivePrefs() {
        return DrivePreferencesDataSource.INSTANCE.getAppContext().getSharedPreferences("cloud_disk_sync_config", 0);
    }

    /** The new-folder dialog's confirm -> DriveDefaultTaskRepository.createFolder -> DriveCreateFolderTask -> DriveApi. */
    @Test
    public void createFolderReachesServer() throws Exception {
        signIn();
        browseSyncsFileList();
        SharedPreferences sp = drivePrefs();
        for (int i = 0; i < 100 && sp.getLong("root_id", -1L) < 0; i++) {
            Thread.sleep(100);
        }
        DriveDefaultTaskRepository.INSTANCE.createFolder(sp.getLong("root_id", -1L), "Docs", "", "");
        assertTrue(served("POST /drive/v1/files"));
    }

    /** The folder made on the server is followed by the change notice to the cloud, once the notify delay has run. */
    @Test
    public void createdFolderSendsChangeNotice() throws Exception {
        long before = java.util.List.copyOf(SERVER.requests).stream().filter("POST /drive/v1/changes/notify"::equals).count();
        createFolderReachesServer();
        assertTrue(await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return java.util.List.copyOf(SERVER.requests).stream().filter("POST /drive/v1/changes/notify"::equals).count() > before;
        }));
    }

    /** A picked file's name (the Uri's last segment) and size, as a picker's content:// Uri answers them. */
    public static class PickedFiles extends android.content.ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public android.database.Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            android.database.MatrixCursor c = new android.database.MatrixCursor(new String[] {"_display_name", "_size"});
            c.addRow(new Object[] {u.getLastPathSegment(), 11});
            return c;
        }
        @Override public String getType(Uri u) { return "text/plain"; }
        @Override public Uri insert(Uri u, android.content.ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    /** Signed in, the drive root known, a file readable at content://picked/NAME, free space, a signed app (the user-key request signs with it). */
    static Uri readyToUpload(String name) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signIn();
        openHome();
        SharedPreferences sp = drivePrefs();
        for (int i = 0; i < 100 && sp.getLong("root_id", -1L) < 0; i++) {
            Thread.sleep(100);
        }
        Robolectric.setupContentProvider(PickedFiles.class, "picked");
        Uri picked = Uri.parse("content://picked/" + name);
        shadowOf(app.getContentResolver()).registerInputStream(picked, new java.io.ByteArrayInputStream("hello drive".getBytes()));
        org.robolectric.shadows.ShadowStatFs.registerStats(app.getFilesDir(), 4_000_000, 2_000_000, 2_000_000);
        android.content.pm.SigningInfo si = org.robolectric.util.ReflectionHelpers.callConstructor(android.content.pm.SigningInfo.class);
        shadowOf(si).setSignatures(new android.content.pm.Signature[] {new android.content.pm.Signature("0102")});
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signingInfo = si;
        shadowOf(app).clearNextStartedActivities();
        return picked;
    }

    /** The upload's end (cfs blocks confirmed, POST /drive/v1/files accepted): the file's local record holds the id the server gave it. */
    private static boolean uploaded(String name) throws InterruptedException {
        for (int i = 0; i < 100 && row("file_id", name) == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        return row("file_id", name) != null;
    }

    /** A column of the file's record, read through the drive database the app opened. */
    static String row(String column, String name) {
        try (android.database.Cursor c = DriveFileDatabase.INSTANCE.getOpenHelper().getReadableDatabase()
                .query("SELECT " + column + " FROM drive_file_info WHERE file_name = ?", new Object[] {name})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** The selector's picker result (a content:// Uri) -> DriveCreateFileTask -> DriveUploadManager -> cfs, object storage, file record. */
    @Test
    public void uploadPickedFile() throws Exception {
        upload("note.txt");
    }

    static void upload(String name) throws Exception {
        uploadInto(readyToUpload(name), drivePrefs().getLong("root_id", -1L), null);
    }

    /** The selector opened for a folder (parent id and local id), as CloudDriveUtils opens it; the picked file is uploaded into it. */
    static void uploadInto(Uri picked, long parentId, String parentLocalId) throws Exception {
        org.robolectric.android.controller.ActivityController<DriveSelectorActivity> c = Robolectric.buildActivity(DriveSelectorActivity.class, new Intent(RuntimeEnvironment.getApplication(), DriveSelectorActivity.class)
                .putExtra("key_selector_file_type", -1).putExtra("key_parent_id", parentId).putExtra("key_parent_local_id", parentLocalId)).setup();
        shadowOf(c.get()).receiveResult(shadowOf(c.get()).getNextStartedActivityForResult().intent, -1, new Intent().setData(picked));
        assertTrue(String.valueOf(SERVER.requests), uploaded(picked.getLastPathSegment()));
        c.pause().stop().destroy(); // the selector finished once it handed the file on; as on a device it goes, and its view model stops following the create events
    }

    /** A share into the drive, handed to HnStartActivity (share_intent) -> thirdShare -> DriveShareSelectorActivity, saved there. */
    @Test
    public void shareSavesIntoDrive() throws Exception {
        Uri shared = readyToUpload("shared.txt");
        HomeModuleProxy.INSTANCE.jumpToHnStartActivity(app, new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_STREAM, shared));
        Robolectric.buildActivity(HnStartActivity.class, next(HnStartActivity.class)).setup();
        DriveShareSelectorActivity a = Robolectric.buildActivity(DriveShareSelectorActivity.class, next(DriveShareSelectorActivity.class)).setup().get();
        for (int i = 0; i < 100 && !a.getViewModel().isDriveInit(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        a.menuDelegate.onMenuItemSelected(com.hihonor.hncloud.drive.R.id.item_share_confirm);
        assertTrue(String.valueOf(SERVER.requests), uploaded("shared.txt"));
    }

    /** A file on the server whose local copy is gone: DriveHomeActivity's file click -> openOrDownloadFile -> DriveDownloadManager -> object storage; the bytes land in the local file. */
    @Test
    public void openDownloadsFile() throws Exception {
        upload("open.txt");
        new java.io.File(row("cache_path", "open.txt")).delete();
        DriveHomeActivity a = Robolectric.buildActivity(DriveHomeActivity.class, new Intent(app, DriveHomeActivity.class)).setup().get();
        CloudDriveFileUIEntity f = null;
        for (int i = 0; i < 100 && f == null; i++) {
            ShadowLooper.idleMainLooper();
            f = a.getAdapter().getCurrentList().stream().filter(e -> "open.txt".equals(e.getFileName())).findFirst().orElse(null);
            Thread.sleep(100);
        }
        a.onFileItemClicked(f, 0);
        String got = "";
        for (int i = 0; i < 100 && !got.equals("hello drive"); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
            java.io.File local = new java.io.File(row("cache_path", "open.txt"));
            got = local.isFile() ? new String(java.nio.file.Files.readAllBytes(local.toPath())) : "";
        }
        assertEquals(String.valueOf(SERVER.requests), "hello drive", got);
    }

    /** Five 1 KB files only in the cloud, shared from drive home while the device has the drive's 500 MB reserve and 4 KB more
     * free: their download would eat into the reserve, so the screen hears the local-space state instead. */
    @Test
    public void shareOverReserveIsRefused() throws Exception {
        readyToUpload("s0.zip");
        java.util.List<String> names = java.util.List.of("s0.zip", "s1.zip", "s2.zip", "s3.zip", "s4.zip");
        for (String name : names) {
            Uri picked = Uri.parse("content://picked/" + name);
            shadowOf(app.getContentResolver()).registerInputStream(picked, new java.io.ByteArrayInputStream("hello drive".getBytes()));
            uploadInto(picked, drivePrefs().getLong("root_id", -1L), null);
            new java.io.File(row("cache_path", name)).delete();
        }
        org.robolectric.shadows.ShadowStatFs.registerStats(app.getFilesDir(), 4_000_000, 128_001, 128_001); // 4,096-byte blocks
        DriveHomeActivity home = Robolectric.buildActivity(DriveHomeActivity.class, new Intent(app, DriveHomeActivity.class)).setup().get();
        BaseDriveListViewModel vm = (BaseDriveListViewModel) home.getViewModel();
        java.util.function.Supplier<java.util.List<CloudDriveFileUIEntity>> files = () -> home.getAdapter().getCurrentList().stream()
                .filter(e -> names.contains(e.getFileName())).collect(java.util.stream.Collectors.toList());
        assertTrue(await(() -> files.get().size() == 5));
        vm.enterSelectMode();
        home.enterMultiMode();
        vm.addSelected(files.get());
        java.util.List<Object> heard = new java.util.concurrent.CopyOnWriteArrayList<>(); // what the screen's download state hears
        kotlinx.coroutines.Job watch = kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getUnconfined(),
                kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> vm.getDownloadStateFlow().collect((e, c) -> {
                    heard.add(e);
                    return kotlin.Unit.INSTANCE;
                }, cont));
        home.menuDelegate.onMenuItemSelected(R.string.share);
        assertTrue(String.valueOf(heard), await(() -> heard.stream().anyMatch(e -> e instanceof unnamed.LocalSpaceState
                && ((unnamed.LocalSpaceState) e).messageRes == R.string.drive_toast_local_space_not_enough_cached)));
        watch.cancel(null);
    }

    /** A text view showing exactly this text, laid out inside the window, once the screen shows it (at most 10 s; null if never). */
    static TextView shown(Activity a, String text) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the clock runs: the browse page keeps its loading view 200 ms
            TextView v = shownText(a.getWindow().getDecorView(), text);
            if (v != null) {
                return v;
            }
            Thread.sleep(100);
        }
        return null;
    }

    /** After an upload into the root, drive home shows the file's row below the category tiles, inside the window, its time
     * and size under its name in kilobytes, with no uploading line and no empty tip; a tap on the Docs tile opens the Docs category page (DriveBrowseActivity, category 3), which lists the text files, the server's Welcome.txt at 1 KB. */
    @Test
    public void homeShowsFilesAndDocsTileOpensCategory() throws Exception {
        upload("q1-summary.txt");
        DriveHomeActivity home = Robolectric.buildActivity(DriveHomeActivity.class, new Intent(app, DriveHomeActivity.class)).setup().get();
        TextView name = shown(home, "q1-summary.txt");
        TextView docs = shown(home, app.getString(R.string.cloud_drive_select_doc));
        assertTrue(name != null && docs != null);
        int[] nameXy = new int[2];
        int[] docsXy = new int[2];
        name.getLocationInWindow(nameXy);
        docs.getLocationInWindow(docsXy);
        assertTrue(nameXy[1] >= docsXy[1] + docs.getHeight());
        View detail = ((View) name.getParent()).findViewById(R.id.tv_detail);
        int[] detailXy = new int[2];
        detail.getLocationInWindow(detailXy);
        assertTrue("the row's time and size (11 bytes: 1 KB) under its name", detail.isShown() && detailXy[1] >= nameXy[1] + name.getHeight()
                && ((TextView) detail).getText().toString().endsWith(" - 1 KB"));
        assertNull(shownText(home.getWindow().getDecorView(), app.getString(R.string.drive_file_uploading)));
        assertNull("no empty tip beside the files", shownText(home.getWindow().getDecorView(), app.getString(R.string.no_file)));
        shadowOf(app).clearNextStartedActivities();
        ((View) docs.getParent()).performClick();
        DriveBrowseActivity page = Robolectric.buildActivity(DriveBrowseActivity.class, next(DriveBrowseActivity.class)).setup().get();
        assertNotNull(shown(page, "q1-summary.txt"));
        TextView welcome = shown(page, "Welcome.txt");
        assertTrue("the server's file (1,024 bytes): 1 KB", welcome != null
                && ((TextView) ((View) welcome.getParent()).findViewById(R.id.tv_detail)).getText().toString().endsWith(" - 1 KB"));
    }

    /** A file whose name needs more than two lines of its row, its first line holding more than half of it, shows on drive home
     * in two lines: the first line, then as much of the rest as fits before "…", the three characters before the dot and the extension. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void homeFitsLongNameInTwoLines() throws Exception {
        String name = "Q1_project_plan_final_reviewed_meeting_notes_华东区域销售季度业绩汇总分析报告书.docx";
        upload(name);
        DriveHomeActivity home = Robolectric.buildActivity(DriveHomeActivity.class, new Intent(app, DriveHomeActivity.class)).setup().get();
        assertTrue(shownTexts(home.getWindow().getDecorView()).toString(), await(() -> shownTexts(home.getWindow().getDecorView()).stream().anyMatch(t -> {
            String[] lines = t.split("\n");
            int cut = lines.length == 2 ? lines[1].indexOf("…报告书.docx") : -1;
            return cut > 0 && lines[1].endsWith("…报告书.docx") && name.startsWith(lines[0] + lines[1].substring(0, cut));
        })));
    }

    /** The search screen, opened as ToastUtils2.launchDriveSearch opens it, lists the local folder the query names. */
    @Test
    public void searchFindsFolder() throws Exception {
        createFolderReachesServer();
        org.robolectric.android.controller.ActivityController<DriveSearchActivity> c = Robolectric.buildActivity(DriveSearchActivity.class, new Intent(app, DriveSearchActivity.class)
                .putExtra("fileCategory", 7).putExtra("parentId", 0L).putExtra("parentLocalId", "")).setup();
        searchLists(c.get(), "Docs");
        c.recreate(); // turned: the screen comes back from its saved state, its search page with it
        searchLists(c.get(), "Docs");
        // A percent sign is searched as itself, not as a wildcard: "%" names no file, so the empty tip shows.
        c.get().searchTopBinding.searchTopLayout.searchView.setQuery("%", false);
        View empty = c.get().searchFragment.requireView().findViewById(R.id.layout_empty);
        for (int i = 0; i < 100 && empty.getVisibility() != View.VISIBLE; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertEquals(c.get().getCurrentFileList().toString(), View.VISIBLE, empty.getVisibility());
    }

    private static void searchLists(DriveSearchActivity a, String name) throws InterruptedException {
        a.searchTopBinding.searchTopLayout.searchView.setQuery(name, false);
        java.util.function.BooleanSupplier found = () -> a.getCurrentFileList().stream().anyMatch(f ->
                f instanceof CloudDriveFileUIEntity && name.equals(((CloudDriveFileUIEntity) f).getFileName()));
        for (int i = 0; i < 100 && !found.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertTrue(a.getCurrentFileList().toString(), found.getAsBoolean());
    }

    /** The router's launchRecycle opens the recycle bin. */
    @Test
    public void recycleBinOpens() {
        new DriveRouterImpl().launchRecycle(app);
        Robolectric.buildActivity(DriveRecycleActivity.class, next(DriveRecycleActivity.class)).create();
    }

    /** The drive menu's settings entry; the mobile-network switch is stored in the drive preferences. */
    @Test
    public void settingsSwitchIsStored() throws Exception {
        CloudDriveSettingActivity a = Robolectric.buildActivity(CloudDriveSettingActivity.class,
                new Intent(app, CloudDriveSettingActivity.class)).setup().get();
        assertTrue(await(() -> a.getViewModel().getItems().getValue() != null)); // filled after the switches are read on the IO dispatcher
        SettingItem mobile = a.getViewModel().getItems().getValue().get(0);
        a.handleItemChecked(mobile, true);
        SharedPreferences sp = drivePrefs();
        for (int i = 0; i < 100 && !sp.getBoolean("mobile_network_enabled", false); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertTrue(sp.getBoolean("mobile_network_enabled", false));
    }
}
