/*
 * Drives the drive file list's menus. It builds the overflow entries for the current selection,
 * the view-mode and sort entries, and the share/move/delete bar, then turns each chosen id into
 * view-model calls, navigation or analytics. Selection, sort, view-mode and cache state are read
 * from getViewModel, cast to the list view-model types, so each build reflects the current state.
 * Toolbar appearance follows multi-select mode and screen width: updateToolbar picks the visible
 * menu group, while enterMultiSelectMode, exitMultiSelectMode, updateSelectCount and
 * updateSelectAllIcon adjust icons, titles and enabled states.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toolbar;

import androidx.appcompat.content.res.AppCompatResources;

import com.hihonor.android.widget.HwToolbar;
import com.hihonor.hncloud.drive.R;
import com.hihonor.hncloud.drive.data.repository.DriveCacheRepository;
import com.hihonor.hncloud.drive.ui.BaseDriveFileActivity;
import com.hihonor.hncloud.drive.ui.CloudDriveSettingActivity;
import com.hihonor.hncloud.drive.ui.DriveSelectorActivity;
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity;
import com.hihonor.hncloud.drive.ui.vm.BaseDriveFileViewModel;
import com.hihonor.hncloud.drive.ui.vm.BaseDriveListViewModel;
import com.hihonor.hncloud.drive.ui.vm.DriveBrowseViewModel;
import com.hihonor.hncloud.drive.ui.vm.DriveFileListViewModel;
import com.hihonor.hncloud.drive.ui.widget.DriveBottomToolbar;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Pair;

public abstract class DriveMenuController extends BaseDriveFileMenuDelegate {
    /**
     * Activity hosting the menus; getActivity returns it for page source, titles, drawables and
     * launching screens.
     */
    public final BaseDriveFileActivity activity;

    public DriveMenuController(BaseDriveFileActivity baseDriveFileActivity) {
        super();
        this.activity = baseDriveFileActivity;
    }

    /**
     * Chooses the icon for one sort entry, where pair holds the current sort key and direction.
     * Only the entry whose key matches gets an icon. Key 16 always shows a plain check; the others
     * show ascending when the direction is 0, else descending. Example: pair (4, 1) gives
     * descending for i = 4 and 0 for i = 2.
     */
    public static int getSortIcon(int i, Pair pair) {
        if (i != ((Number) pair.getFirst()).intValue()) {
            return 0;
        }
        if (i == 16) {
            return R.drawable.icsvg_confirm;
        }
        return ((Number) pair.getSecond()).intValue() == 0 ? R.drawable.icsvg_ascending : R.drawable.icsvg_descending;
    }

    @Override
    public final void copyFiles() {
        super.copyFiles();
        // When checkFileListNotEmpty reports false for the selection, multi-select is left after
        // the copy.
        if (!getViewModel().checkFileListNotEmpty(getSelectedFiles())) {
            ((BaseDriveListViewModel) getViewModel()).exitMultiSelect();
        }
    }

    @Override
    public final void moveFiles() {
        super.moveFiles();
        List<CloudDriveFileUIEntity> selectedFiles = getSelectedFiles();
        // Same rule as copyFiles, applied after the move.
        if (!getViewModel().checkFileListNotEmpty(selectedFiles)) {
            ((BaseDriveListViewModel) getViewModel()).exitMultiSelect();
        }
    }

    @Override
    public BaseDriveFileActivity getActivity() {
        return this.activity;
    }

    @Override
    public List getFileList() {
        String fileCategory;
        // Copy is always the first entry. The rest depend on the two counts from getSelectionState
        // and the two flags from getCacheState, and each added entry also logs an analytics event
        // while the list is built.
        ArrayList arrayList = new ArrayList();
        arrayList.add(new RequestParams(R.string.copy, null, null, this, 6));
        Pair pair = ((DriveFileListViewModel) getViewModel()).getSelectionState();
        int intValue = ((Number) pair.getFirst()).intValue();
        int intValue2 = ((Number) pair.getSecond()).intValue();
        // Rename and details appear only when the two counts sum to under 2, e.g. (1, 0) or (0, 1)
        // but not (1, 1).
        if (intValue + intValue2 < 2) {
            arrayList.add(new RequestParams(R.string.rename, null, null, this, 6));
            arrayList.add(new RequestParams(R.string.des_info, null, null, this, 6));
            // first() expects a non-empty selection, since it throws on an empty list.
            CloudDriveFileUIEntity cloudDriveFileUIEntity = kotlin.collections.CollectionsKt.first(((BaseDriveListViewModel) getViewModel()).getSelectedList());
            // Folders are tracked as FOLDER; files by the category of the MIME type derived from
            // their name.
            if (cloudDriveFileUIEntity.isDir()) {
                fileCategory = "FOLDER";
            } else {
                FileTypeInfo fileTypeInfo = FileTypeRegistry.DEFAULT_TYPE;
                fileCategory = FileTypeRegistry.categoryNameOfMimeType(FileTypeRegistry.mimeTypeOf(cloudDriveFileUIEntity.getFileName()));
            }
            PageTracker.trackEvent(getActivity().getPageSource(), "FileDetail", "", "", kotlin.collections.MapsKt.mapOf(new Pair("fileCategory", fileCategory)));
            PageTracker.trackClick(getActivity().getPageSource(), "DriveShowRenameEntrance");
        }
        Pair pair2 = ((DriveFileListViewModel) getViewModel()).getCacheState();
        // Download needs the second count at zero and the cache state's second flag set; release
        // cache needs only the cache state's first flag.
        if (intValue2 == 0 && ((Boolean) pair2.getSecond()).booleanValue()) {
            arrayList.add(new RequestParams(R.string.download, null, null, this, 6));
            PageTracker.trackPage(getActivity().getPageSource(), kotlin.collections.MapsKt.mapOf(new Pair("pageSource", "menu_drive_download")));
        }
        if (((Boolean) pair2.getFirst()).booleanValue()) {
            arrayList.add(new RequestParams(R.string.release_cache, null, null, this, 6));
            PageTracker.trackPage(getActivity().getPageSource(), kotlin.collections.MapsKt.mapOf(new Pair("pageSource", "menu_drive_free_cache")));
        }
        // Open-with-other-apps is offered only when the counts are exactly (1, 0).
        if (intValue == 1 && intValue2 == 0) {
            arrayList.add(new RequestParams(R.string.other_applications_open, null, null, this, 6));
            CloudDriveFileUIEntity cloudDriveFileUIEntity2 = kotlin.collections.CollectionsKt.first(((BaseDriveListViewModel) getViewModel()).getSelectedList());
            String pageSource = getActivity().getPageSource();
            FileTypeInfo fileTypeInfo2 = FileTypeRegistry.DEFAULT_TYPE;
            PageTracker.trackEvent(pageSource, "OtherApplications", "", "", kotlin.collections.MapsKt.mapOf(new Pair("fileCategory", FileTypeRegistry.categoryNameOfMimeType(FileTypeRegistry.mimeTypeOf(cloudDriveFileUIEntity2.getFileName())))));
        }
        return arrayList;
    }

    @Override
    public Integer getMenuResId() {
        return Integer.valueOf(R.menu.menu_drive_home);
    }

    @Override
    public List getExtraFiles() {
        int i;
        ArrayList arrayList = new ArrayList();
        Pair pair = ((BaseDriveListViewModel) getViewModel()).getSortState();
        Integer num = ((BaseDriveListViewModel) getViewModel()).getViewModeLiveData().getValue();
        // A null view mode checks neither entry; 0 checks list and 1 checks grid.
        if (num == null || num.intValue() != 0) {
            i = 0;
        } else {
            i = R.drawable.icsvg_confirm;
        }
        arrayList.add(new RequestParams(R.string.drive_menu_list_view, Integer.valueOf(i), 3, null, 8));
        arrayList.add(new RequestParams(R.string.drive_menu_grid_view, Integer.valueOf(num != null && 1 == num.intValue() ? R.drawable.icsvg_confirm : 0), 3, null, 8));
        arrayList.add(new RequestParams(R.string.drive_menu_name, Integer.valueOf(getSortIcon(2, pair)), 4, null, 8));
        arrayList.add(new RequestParams(R.string.drive_menu_time, Integer.valueOf(getSortIcon(4, pair)), 4, null, 8));
        arrayList.add(new RequestParams(R.string.size_info, Integer.valueOf(getSortIcon(8, pair)), 4, null, 8));
        arrayList.add(new RequestParams(R.string.drive_menu_category, Integer.valueOf(getSortIcon(16, pair)), 4, null, 8));
        arrayList.add(new RequestParams(R.string.recent_delete, null, 6, null, 10));
        arrayList.add(new RequestParams(R.string.str_cbk_setting_name, null, 5, null, 10));
        return arrayList;
    }

    @Override
    public final List getSelectedFiles() {
        return ((BaseDriveListViewModel) getViewModel()).getSelectedList();
    }

    // 功能：创建底部工具栏的菜单项
    @Override
    public ArrayList createToolbarItems() {
        // Each item carries its icon and this controller as listener, in the order share, move,
        // delete.
        ArrayList toolbarItems = new ArrayList();
        toolbarItems.add(new RequestParams(R.string.share, Integer.valueOf(R.drawable.icsvg_public_toolbar_share), null, this, 4));
        toolbarItems.add(new RequestParams(R.string.move, Integer.valueOf(R.drawable.icsvg_public_toolbar_folder_move), null, this, 4));
        toolbarItems.add(new RequestParams(R.string.delete, Integer.valueOf(R.drawable.icsvg_public_toolbar_delete), null, this, 4));
        return toolbarItems;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        updateToolbar();
        if (this.hwToolbar != null) {
            if (((BaseDriveListViewModel) getViewModel()).isMultiSelectMode()) {
                enterMultiSelectMode();
                // Unboxes the all-selected value, so it must hold a non-null Boolean here.
                updateSelectAllIcon(((BaseDriveListViewModel) getViewModel()).getAllSelectedLiveData().getValue().booleanValue());
                updateSelectCount();
                return;
            }
            exitMultiSelectMode();
        }
    }

    @Override
    public void onMenuItemSelected(int i) {
        super.onMenuItemSelected(i);
        // Select-all toggles: when everything is selected it clears the selection, otherwise it
        // selects the whole file list. This test is separate from the chain below, which still
        // runs for these ids.
        if (i == R.id.item_select_all_wide || i == R.id.item_select_all) {
            if (((BaseDriveListViewModel) getViewModel()).getAllSelectedLiveData().getValue().booleanValue()) {
                ((BaseDriveListViewModel) getViewModel()).clearAllSelection();
            } else {
                ((BaseDriveListViewModel) getViewModel()).selectAll(((DriveFileListViewModel) getViewModel()).getFileList());
            }
        }
        if (i == R.id.item_add) {
            onAddClicked();
        } else if (i == R.string.download) {
            BaseDriveFileViewModel viewModel = getViewModel();
            Iterable selectedFiles = (Iterable) getSelectedFiles();
            // Collects the local id of each selected entry. Download is then requested with false
            // as the second argument, reported, and multi-select is left.
            ArrayList localIds = new ArrayList(CollectionUtils.sizeOrDefault(selectedFiles, 10));
            for (CloudDriveFileUIEntity entity : (Iterable<CloudDriveFileUIEntity>) selectedFiles) {
                localIds.add(entity.getLocalId());
            }
            viewModel.downloadSelectedFile(localIds, false);
            ActivityUtils2.reportEvent(getActivity().getPageSource(),"menu_drive_download", null);
            ((BaseDriveListViewModel) getViewModel()).exitMultiSelect();
        } else if (i == R.string.release_cache) {
            // Cache is released first; getSelectedFiles is then read again for the count and sizes
            // sent in the report.
            DriveCacheRepository.releaseCache(getSelectedFiles());
            String pageSource = getActivity().getPageSource();
            String selectedCount = String.valueOf(getSelectedFiles().size());
            // Sizes are summed in a long, e.g. two files of 100 and 250 bytes report count "2" and
            // total "350".
            long totalSize = 0L;
            for (CloudDriveFileUIEntity entity : (List<CloudDriveFileUIEntity>) getSelectedFiles()) {
                totalSize += entity.getFileSize();
            }
            SpaceNetRepository.reportDriveOperate(null, pageSource, "menu_drive_free_cache", selectedCount, null, String.valueOf(totalSize), null, 81);
            ((BaseDriveListViewModel) getViewModel()).exitMultiSelect();
        } else {
            // View-mode and sort choices are reported through reportSortEvent with a label, then
            // stored in the view model. The sort keys 2, 4, 8 and 16 mirror those in
            // getExtraFiles.
            if (i == R.string.drive_menu_list_view) {
                reportSortEvent("ListMode");
                ((BaseDriveListViewModel) getViewModel()).setViewMode(0);
            } else if (i == R.string.drive_menu_grid_view) {
                reportSortEvent("GridMode");
                ((BaseDriveListViewModel) getViewModel()).setViewMode(1);
            } else if (i == R.string.drive_menu_name) {
                reportSortEvent("FileName");
                ((BaseDriveListViewModel) getViewModel()).setSortOrder(2);
            } else if (i == R.string.drive_menu_time) {
                reportSortEvent("Time");
                ((BaseDriveListViewModel) getViewModel()).setSortOrder(4);
            } else if (i == R.string.size_info) {
                reportSortEvent("FileSize");
                ((BaseDriveListViewModel) getViewModel()).setSortOrder(8);
            } else if (i == R.string.drive_menu_category) {
                reportSortEvent("FileCategory");
                ((BaseDriveListViewModel) getViewModel()).setSortOrder(16);
            } else if (i != R.string.str_cbk_setting_name) {
                if (i == R.string.recent_delete) {
                    DriveUtils.launchDriveRecycle(getActivity(), getActivity().getPageSource());
                }
            } else {
                // Settings are reported with the label DriveSettings, then the settings activity
                // is started through startActivitySafely.
                reportSortEvent("DriveSettings");
                BaseDriveFileActivity activity = getActivity();
                ShareCloudTools.i("CloudDriveSettingActivity", "startCloudDriveSettingActivity");
                ActivityLauncher.startActivitySafely(activity, new Intent(activity, CloudDriveSettingActivity.class));
            }
        }
    }

    @Override
    public final void refreshView() {
        // Only logs a page event for the copy menu; nothing in the view is redrawn here.
        PageTracker.trackPage(getActivity().getPageSource(), kotlin.collections.MapsKt.mapOf(new Pair("pageSource", "menu_drive_copy")));
    }

    @Override
    public void updateToolbar() {
        // In multi-select the normal group is hidden and the narrow or wide multi group is shown
        // by screen width; otherwise only the normal group shows. Does nothing without a toolbar.
        HwToolbar hwToolbar = this.hwToolbar;
        if (hwToolbar != null) {
            boolean isWideScreen = ScreenLayoutUtils.isWideScreen(CommonUtils4.context);
            boolean z = true ^ isWideScreen;
            if (((BaseDriveListViewModel) getViewModel()).isMultiSelectMode()) {
                DriveViewUtils.setMenuGroupVisible(hwToolbar, R.id.menu_group_normal, false);
                DriveViewUtils.setMenuGroupVisible(hwToolbar, R.id.menu_group_multi, z);
                DriveViewUtils.setMenuGroupVisible(hwToolbar, R.id.menu_group_multi_wide, isWideScreen);
                return;
            }
            DriveViewUtils.setMenuGroupVisible(hwToolbar, R.id.menu_group_normal, true);
            DriveViewUtils.setMenuGroupVisible(hwToolbar, R.id.menu_group_multi, false);
            DriveViewUtils.setMenuGroupVisible(hwToolbar, R.id.menu_group_multi_wide, false);
        }
    }

    public void onAddClicked() {
        // Opens the file selector in mode 0 for the current folder, passing its id, key, stack
        // depth, token and name, plus the current file count.
        CloudDriveUtils.launchDriveSelector(getActivity(), 0, ((BaseDriveListViewModel) getViewModel()).getParentId(), ((BaseDriveListViewModel) getViewModel()).getCurrentKey(), ((BaseDriveListViewModel) getViewModel()).getDirStackLayer(), getViewModel().token, ((BaseDriveListViewModel) getViewModel()).getParentFolderName(), ((DriveFileListViewModel) getViewModel()).getFileList().size());
    }

    /**
     * Swaps the navigation icon to cancel and refreshes the menu groups. The bottom bar is VISIBLE
     * (0) on narrow screens and GONE (8) on wide ones, where the wide toolbar group holds the
     * actions.
     */
    public final void enterMultiSelectMode() {
        Toolbar hwToolbar = this.hwToolbar;
        if (hwToolbar != null) {
            BaseDriveFileActivity activity = getActivity();
            hwToolbar.setNavigationIcon(AppCompatResources.getDrawable(activity, R.drawable.icsvg_public_toolbar_cancel));
            updateToolbar();
        }
        View view = this.bottomToolbar;
        if (view != null) {
            view.setVisibility((ScreenLayoutUtils.isWideScreen(CommonUtils4.context) ^ true) ? 0 : 8);
        }
    }

    /**
     * Restores the back icon and the title, which is skipped when null or empty so the current
     * title stays. Then it refreshes the menu groups and hides the bottom bar.
     */
    public final void exitMultiSelectMode() {
        Toolbar hwToolbar = this.hwToolbar;
        if (hwToolbar != null) {
            BaseDriveFileActivity activity = getActivity();
            hwToolbar.setNavigationIcon(AppCompatResources.getDrawable(activity, R.drawable.icsvg_common_back));
            String str = getTitle();
            if (str != null && str.length() > 0) {
                getActivity().setTitle(str);
                hwToolbar.setTitle(str);
            }
            updateToolbar();
        }
        DriveBottomToolbar driveBottomToolbar = this.bottomToolbar;
        if (driveBottomToolbar != null) {
            driveBottomToolbar.setVisibility(8);
        }
    }

    /**
     * Shows the selection count as the title, or the not-selected text at zero. It then enables
     * actions for the layout in use: the bottom bar and its share view on narrow screens, the
     * toolbar items and the action provider view on wide screens.
     */
    public void updateSelectCount() {
        String quantityStringById;
        float f;
        List selectedFiles = getSelectedFiles();
        int size = selectedFiles.size();
        boolean z = size > 0;
        Pair pair = ((DriveFileListViewModel) getViewModel()).getSelectionState();
        if (size == 0) {
            quantityStringById = CommonUtils2.getStringById(getActivity(), R.string.not_selected);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(quantityStringById, "getString(...)");
        } else {
            quantityStringById = CommonUtils2.getQuantityStringById(getActivity(), R.plurals.multiple_select_count, size);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(quantityStringById, "getQuantityString(...)");
        }
        HwToolbar hwToolbar = this.hwToolbar;
        if (hwToolbar != null) {
            hwToolbar.setTitle(quantityStringById);
        }
        getActivity().setTitle(quantityStringById);
        // The narrow branch always returns, so the wide-screen items below are never touched on
        // narrow screens.
        if (!ScreenLayoutUtils.isWideScreen(CommonUtils4.context)) {
            DriveBottomToolbar driveBottomToolbar = this.bottomToolbar;
            if (driveBottomToolbar != null) {
                driveBottomToolbar.setEnable(z);
                Pair pair2 = ((DriveFileListViewModel) getViewModel()).getSelectionState();
                int i = R.string.share;
                // Share needs at least one selected item and a second selection count of zero.
                // Disabled views are dimmed to alpha 0.38.
                boolean z2 = z && ((Number) pair2.getSecond()).intValue() == 0;
                View findViewById = driveBottomToolbar.findViewById(i);
                if (findViewById != null) {
                    findViewById.setEnabled(z2);
                    if (z2) {
                        f = 1.0f;
                    } else {
                        f = 0.38f;
                    }
                    findViewById.setAlpha(f);
                    return;
                }
                return;
            }
            return;
        }
        // The wide layout uses the selection state read at the start of the method, not a fresh
        // read.
        DriveViewUtils.setToolbarItemEnabled(this.hwToolbar, R.id.item_share, z && ((Number) pair.getSecond()).intValue() == 0);
        DriveViewUtils.setToolbarItemEnabled(this.hwToolbar, R.id.item_move, z);
        DriveViewUtils.setToolbarItemEnabled(this.hwToolbar, R.id.item_delete, z);
        ToolbarActionProvider actionProviderHolder = this.actionProvider;
        // The action provider view follows whether anything is selected and is dimmed to 0.38 when
        // nothing is.
        if (actionProviderHolder != null) {
            View view = actionProviderHolder.view;
            if (view != null) {
                view.setEnabled(z);
                View view2 = actionProviderHolder.view;
                if (view2 != null) {
                    float f2 = 0.38f;
                    if (z) {
                        f2 = 1.0f;
                    }
                    view2.setAlpha(f2);
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
            }
        }
    }

    public final void reportSortEvent(String str) {
        // Sends an ActionBarPopupMenu_Click analytics event with the menu label and page name; it
        // is also used for view mode and settings. For a browse view model the page name gains the
        // category, e.g. page source "Home" with category "Image" gives "Home_Image". Other view
        // models keep the plain page source.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("menuTitle", str);
        linkedHashMap.put("eventName", "ActionBarPopupMenu_Click");
        String pageSource = getActivity().getPageSource();
        BaseDriveFileViewModel viewModel = getViewModel();
        if (!(viewModel instanceof DriveBrowseViewModel)) {
            viewModel = null;
        }
        if (viewModel != null) {
            FileTypeInfo fileTypeInfo = FileTypeRegistry.DEFAULT_TYPE;
            String categoryName = FileTypeRegistry.categoryName(((DriveBrowseViewModel) viewModel).getCategoryType());
            pageSource = pageSource + "_" + categoryName;
        }
        linkedHashMap.put("pageName", pageSource);
        HiAnalyticsUtil.sendBiEvent("880702070016", linkedHashMap);
    }

    /**
     * Enables or disables the add item, and does nothing if the toolbar, its menu or the item is
     * absent.
     */
    public void setAddMenuEnabled(boolean z) {
        MenuItem findItem;
        Menu menu;
        HwToolbar hwToolbar = this.hwToolbar;
        if (hwToolbar != null && (menu = hwToolbar.getMenu()) != null && (findItem = menu.findItem(R.id.item_add)) != null) {
            findItem.setEnabled(z);
        }
    }

    /**
     * Sets the filled select-all icon when everything is selected, on both the narrow and wide
     * items so whichever group is visible matches.
     */
    public final void updateSelectAllIcon(boolean z) {
        HwToolbar hwToolbar = this.hwToolbar;
        if (hwToolbar != null) {
            DriveViewUtils.setToolbarIcon(hwToolbar, R.id.item_select_all, z ? R.drawable.icsvg_public_toolbar_select_all_filled : R.drawable.icsvg_public_toolbar_select_all);
            DriveViewUtils.setToolbarIcon(hwToolbar, R.id.item_select_all_wide, z ? R.drawable.icsvg_public_toolbar_select_all_filled : R.drawable.icsvg_public_toolbar_select_all);
        }
    }
}
