package com.hihonor.hncloud.drive;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.hihonor.hncloud.CloudTestBase;
import com.hihonor.hncloud.drive.data.repository.DriveDefaultTaskRepository;
import com.hihonor.hncloud.drive.ui.DriveBrowseActivity;
import com.hihonor.hncloud.drive.task.impl.params.DriveIdListParams;
import com.hihonor.hncloud.drive.ui.DriveHomeActivity;
import com.hihonor.hncloud.drive.ui.DrivePickPathActivity;
import com.hihonor.hncloud.drive.ui.DriveSearchActivity;
import com.hihonor.hncloud.drive.ui.DriveSearchFragment;
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity;
import com.hihonor.hncloud.drive.ui.vm.BaseDriveListViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Collections;

import unnamed.LiteUtil;
import unnamed.ToastUtils2;

import static com.hihonor.hncloud.drive.DriveJobsTest.drivePrefs;
import static com.hihonor.hncloud.drive.DriveJobsTest.next;
import static com.hihonor.hncloud.drive.DriveJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drive's folder page (DriveBrowseActivity) and search, opened as drive home opens them, with a user's files in them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class DriveBrowseTest extends CloudTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Drive home's tap on the folder's row opens the folder page. */
    private DriveBrowseActivity openFolder(String name) throws Exception {
        DriveHomeActivity home = Robolectric.buildActivity(DriveHomeActivity.class, new Intent(app, DriveHomeActivity.class)).setup().get();
        CloudDriveFileUIEntity[] dir = new CloudDriveFileUIEntity[1];
        assertTrue(await(() -> (dir[0] = home.getAdapter().getCurrentList().stream()
                .filter(e -> name.equals(e.getFileName())).findFirst().orElse(null)) != null));
        shadowOf(app).clearNextStartedActivities();
        home.onFileItemClicked(dir[0], 0);
        return Robolectric.buildActivity(DriveBrowseActivity.class, next(DriveBrowseActivity.class)).setup().get();
    }

    /** Folders created in the drive's root, each once it has its cloud id. */
    private void createFolders(String... names) throws Exception {
        long root = drivePrefs().getLong("root_id", -1L);
        for (String folder : names) {
            DriveDefaultTaskRepository.INSTANCE.createFolder(root, folder, "", "");
            assertTrue(await(() -> row("file_id", folder) != null));
        }
    }

    /** A signed-in user's drive, opened from home, with the folders Work and Archive in its root. */
    private void driveWithWorkAndArchive() throws Exception {
        signIn();
        DriveJobsTest.openHome();
        assertTrue(await(() -> drivePrefs().getLong("root_id", -1L) >= 0));
        createFolders("Work", "Archive");
    }

    /** A folder's page shows its path and its file, a tap on the file downloads and opens it, the path's root goes up; an empty folder shows the empty tip. */
    @Test
    public void folderPageShowsPathAndFile() throws Exception {
        Uri picked = DriveJobsTest.readyToUpload("q1-summary.txt");
        createFolders("Quarterly reports", "Empty");
        DriveJobsTest.uploadInto(picked, Long.parseLong(row("file_id", "Quarterly reports")), row("local_id", "Quarterly reports"));

        DriveBrowseActivity page = openFolder("Quarterly reports");
        assertTrue("path ends in the folder's name", await(() -> shownText(page.topBinding.dirNavView, "Quarterly reports") != null));
        assertTrue("the file's row", await(() -> shownText(page.getRecyclerView(), "q1-summary.txt") != null));
        CloudDriveFileUIEntity file = page.getAdapter().getCurrentList().stream()
                .filter(e -> "q1-summary.txt".equals(e.getFileName())).findFirst().get();
        new File(row("cache_path", "q1-summary.txt")).delete(); // only in the cloud: a tap downloads it and opens it
        ComponentName viewer = new ComponentName("viewer.app", "viewer.app.View");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(viewer, new IntentFilter(Intent.ACTION_VIEW, "text/plain"));
        shadowOf(app).clearNextStartedActivities();
        page.onFileItemClicked(file, 0);
        assertTrue("downloaded", await(() -> new File(row("cache_path", "q1-summary.txt")).length() == "hello drive".length()));
        Intent[] opened = new Intent[1];
        assertTrue("opened", await(() -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null));
        assertEquals(Intent.ACTION_VIEW, opened[0].getAction());
        shownText(page.topBinding.dirNavView, app.getString(R.string.honor_drive)).performClick(); // the path's root
        assertTrue("the root's files", await(() -> shownText(page.getRecyclerView(), "Quarterly reports") != null));

        DriveBrowseActivity empty = openFolder("Empty");
        View icon = empty.findViewById(R.id.iv_empty_icon);
        assertTrue("empty tip, loading done", await(() -> shownText(empty.getBinding().layoutEmpty.container, app.getString(R.string.no_file)) != null
                && onScreen(icon) && !empty.getBinding().layoutLoading.container.isShown()));
        int[] iconAt = new int[2];
        int[] barAt = new int[2];
        icon.getLocationInWindow(iconAt);
        empty.topBinding.getRoot().getLocationInWindow(barAt);
        assertTrue("the icon is below the top bar", iconAt[1] >= barAt[1] + empty.topBinding.getRoot().getHeight());
    }

    /** Back from a search started on a folder page, a finished copy's target folder opens in that page, not on a new one. */
    @Test
    public void folderPageOpensTargetInPlaceAfterSearch() throws Exception {
        driveWithWorkAndArchive();
        DriveBrowseActivity page = openFolder("Work");
        page.topBinding.searchLayout.searchOverlay.performClick();
        next(DriveSearchActivity.class);
        page.startDstActivity(row("local_id", "Archive"), Long.parseLong(row("file_id", "Archive")));
        assertTrue("the page shows the target", await(() -> shownText(page.topBinding.dirNavView, "Archive") != null));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Move from drive home opens the target picker, which lists the drive's folders as rows. */
    @Test
    public void movePickerListsFolders() throws Exception {
        driveWithWorkAndArchive();
        DriveHomeActivity home = Robolectric.buildActivity(DriveHomeActivity.class, new Intent(app, DriveHomeActivity.class)).setup().get();
        CloudDriveFileUIEntity[] work = new CloudDriveFileUIEntity[1];
        assertTrue(await(() -> (work[0] = home.getAdapter().getCurrentList().stream()
                .filter(e -> "Work".equals(e.getFileName())).findFirst().orElse(null)) != null));
        shadowOf(app).clearNextStartedActivities();
        LiteUtil.startPickPathActivity(home, home.getFileChooserLauncher(), work[0], 1, 2,
                new DriveIdListParams(Collections.singletonList(work[0].getLocalId())), "folder");
        DrivePickPathActivity picker = Robolectric.buildActivity(DrivePickPathActivity.class, next(DrivePickPathActivity.class)).setup().get();
        assertTrue("the other folder's row", DriveJobsTest.shown(picker, "Archive") != null); // the clock runs: the picker holds its first list 200 ms
    }

    /** The drive menu's name entry re-sorts the list shown (the rule kept, descending); the same entry again flips it. */
    @Test
    public void sortByNameReordersShownList() throws Exception {
        driveWithWorkAndArchive();
        DriveHomeActivity home = Robolectric.buildActivity(DriveHomeActivity.class, new Intent(app, DriveHomeActivity.class)).setup().get();
        java.util.function.Supplier<java.util.List<String>> names = () -> home.getAdapter().getCurrentList().stream()
                .map(CloudDriveFileUIEntity::getFileName).filter(n -> "Work".equals(n) || "Archive".equals(n)).collect(java.util.stream.Collectors.toList());
        BaseDriveListViewModel vm = (BaseDriveListViewModel) home.getViewModel();
        vm.setSortOrder(2);
        assertTrue(await(() -> vm.getSortState().getFirst() == 2 && names.get().equals(java.util.List.of("Work", "Archive"))));
        vm.setSortOrder(2); // the same entry again flips the rule
        assertTrue(await(() -> names.get().equals(java.util.List.of("Archive", "Work"))));
    }

    /** Drive home's search shows the recent files, one grid cell each with its name; a part of a file's name typed lists the file as a bound result row with its size. */
    @Test
    public void searchListsFile() throws Exception {
        DriveJobsTest.upload("budget-2026.csv");
        DriveHomeActivity home = Robolectric.buildActivity(DriveHomeActivity.class, new Intent(app, DriveHomeActivity.class)).setup().get();
        ToastUtils2.launchDriveSearch(home, 0, 0L, "");
        DriveSearchActivity search = Robolectric.buildActivity(DriveSearchActivity.class, next(DriveSearchActivity.class)).setup().get();
        DriveSearchFragment all = search.searchFragment;
        assertTrue("the recent grid: one cell per file, its name on screen", await(() -> shownText(all.getBinding().recyclerView, "budget-2026.csv") != null
                && all.gridAdapter.getCurrentList().stream().filter(e -> "budget-2026.csv".equals(e.getFileName())).count() == 1));
        search.searchTopBinding.searchTopLayout.searchView.setQuery("budget", false);
        TextView[] row = new TextView[1];
        assertTrue("a result row, its size in kilobytes", await(() -> (row[0] = shownText(search.getWindow().getDecorView(), "budget-2026.csv")) != null
                && ((TextView) ((View) row[0].getParent()).findViewById(R.id.tv_detail)).getText().toString().endsWith(" - 1 KB")));
    }
}
