/*
 * Connects a drive file screen's toolbars to actions on the current file selection. Subclasses
 * supply the activity, view model, selected files and toolbar items. setBottomToolbar builds the
 * bottom toolbar from those items plus an optional more button, and can register a wide-screen
 * more action provider. A tapped id reaches onMenuItemSelected, which dispatches to share, copy,
 * move, delete, rename, detail or open-with handling. Most actions hand work to the view model or
 * a path picker and report an analytics event under the activity's page source.
 */
package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.widget.ListPopupWindow;

import com.hihonor.android.widget.HwToolbar;
import com.hihonor.hncloud.drive.R;
import com.hihonor.hncloud.drive.R;
import com.hihonor.hncloud.drive.R;
import com.hihonor.hncloud.drive.R;
import com.hihonor.hncloud.drive.task.impl.params.DriveIdListParams;
import com.hihonor.hncloud.drive.ui.BaseDriveFileActivity;
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity;
import com.hihonor.hncloud.drive.ui.delegate.WideScreenMoreClickListener;
import com.hihonor.hncloud.drive.ui.vm.BaseDriveFileViewModel;
import com.hihonor.hncloud.drive.ui.widget.DriveBottomToolbar;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import kotlin.Pair;
import kotlin.collections.EmptyList;

public abstract class BaseDriveFileMenuDelegate {
    public HwToolbar hwToolbar;

    public ListPopupHelper selectionHelper;

    /**
     * Bottom toolbar in use now; setBottomToolbar replaces it after dismissing the previous
     * toolbar's more menu.
     */
    public DriveBottomToolbar bottomToolbar;

    /**
     * Popup helper for the wide-screen more menu, created again each time a toolbar that shows a
     * more menu is set, after the old popup is dismissed.
     */
    public ListPopupHelper popupHelper;

    public abstract BaseDriveFileActivity getActivity();

    /**
     * Callers treat a null result as no selection. The analytics events at the start of copy, move
     * and delete, and the share report, are still sent in that case.
     */
    public abstract List<CloudDriveFileUIEntity> getSelectedFiles();

    /**
     * Entries for the bottom toolbar's more menu, fetched again every time that menu opens; empty
     * unless a subclass overrides this.
     */
    public List getExtraFiles() {
        return EmptyList.INSTANCE;
    }

    public abstract List<CloudDriveFileUIEntity> getFileList();

    public abstract BaseDriveFileViewModel getViewModel();

    public String getTitle() {
        return null;
    }

    public abstract Integer getMenuResId();

    /**
     * Each returned item becomes one toolbar view, in list order, ahead of the optional more
     * button.
     */
    public abstract ArrayList<RequestParams> createToolbarItems();

    public abstract void refreshView();

    /**
     * Called from onConfigurationChanged, so subclasses refresh the toolbar on every configuration
     * change.
     */
    public abstract void updateToolbar();

    /**
     * Can be called again with the same or a new toolbar, because all existing child views are
     * removed before items are added.
     */
    public void setBottomToolbar(DriveBottomToolbar toolbar) {
        // Closes the outgoing toolbar's more menu so it does not stay open after the toolbar is
        // replaced.
        if (bottomToolbar != null) {
            bottomToolbar.dismissMoreMenu();
        }
        bottomToolbar = toolbar;
        ArrayList<RequestParams> items = createToolbarItems();
        toolbar.removeAllViews();
        Resources resources = toolbar.getResources();
        // The same vertical dimension is used for top and bottom padding, and horizontal padding
        // is zero.
        int verticalPaddingRes = R.dimen.magic_dimens_element_vertical_middle_2;
        int paddingTop = resources.getDimensionPixelSize(verticalPaddingRes);
        int paddingBottom = toolbar.getResources().getDimensionPixelSize(verticalPaddingRes);
        toolbar.setPadding(0, paddingTop, 0, paddingBottom);
        int size = items.size();
        for (int i = 0; i < size; i++) {
            toolbar.addView(toolbar.createItemView(items.get(i)));
        }
        // The more button goes after the regular items, and only when the toolbar reports
        // showMoreMenu.
        if (toolbar.getShowMoreMenu()) {
            HwTextView moreView = toolbar.createItemView(
                    new RequestParams(R.string.more, R.drawable.icsvg_public_toolbar_more12, null, null, 12));
            // The listener is read at click time, so it finds the one installed just below;
            // showMoreMenuAt is called directly only if no listener is set then.
            moreView.setOnClickListener(v -> {
                if (toolbar.getOnMoreClickListener() != null) {
                    toolbar.getOnMoreClickListener().onMoreClick(moreView);
                } else {
                    toolbar.showMoreMenuAt(moreView);
                }
            });
            toolbar.addView(moreView);
        }
        // The more menu lists the subclass's extra actions (getExtraFiles) for the current selection.
        toolbar.setOnMoreClickListener(anchor -> {
            toolbar.setMoreItems(getExtraFiles());
            toolbar.showMoreMenuAt((HwTextView) anchor);
        });
        // bottomToolbar already refers to the new toolbar here, so this tests the toolbar just
        // passed in.
        if (bottomToolbar != null && bottomToolbar.getShowMoreMenu()) {
            // Dismisses any popup left open by an earlier call before the helper is replaced.
            if (popupHelper != null) {
                ListPopupWindow oldPopupWindow = popupHelper.popupWindow;
                if (oldPopupWindow != null) {
                    oldPopupWindow.dismiss();
                }
            }
            ListPopupHelper newPopupHelper = new ListPopupHelper(
                    new MenuItemClickListener(this, 3)
            );
            popupHelper = newPopupHelper;
            // The showing state of this new helper's popup is passed to the action provider built
            // next.
            ListPopupWindow popupWindow = newPopupHelper.popupWindow;
            // 添加宽屏的more
            actionProvider = new ToolbarActionProvider(
                    getActivity(),
                    popupWindow != null && popupWindow.isShowing(),
                    new WideScreenMoreClickListener(this)
            );
            // Registers the provider on the activity for the wide-screen more menu item.
            getActivity().setToolbarActionProvider(R.id.item_wide_screen_more, actionProvider);
        }
    }

    /**
     * Assigned only in setBottomToolbar, and only when the toolbar shows a more menu.
     */
    public ToolbarActionProvider actionProvider;

    public void onConfigurationChanged(Configuration configuration) {
        updateToolbar();
    }

    /**
     * Each action matches either a menu item id or a string resource id, so toolbar buttons and
     * more-menu entries reach the same branch. Ids that match no branch are ignored.
     */
    public void onMenuItemSelected(int menuResId) {
        if (menuResId == R.id.item_share
                || menuResId == R.string.share) {
            List<CloudDriveFileUIEntity> selectedFiles = getSelectedFiles();
            if (selectedFiles != null) {
                BaseDriveFileViewModel viewModel = getViewModel();
                BaseDriveFileActivity activity = getActivity();
                // The size helper only sets the initial capacity of the id list.
                ArrayList<String> localIds = new ArrayList<>(CollectionUtils.sizeOrDefault(selectedFiles, 10));
                for (CloudDriveFileUIEntity entity : selectedFiles) {
                    localIds.add(entity.getLocalId());
                }
                viewModel.share(activity, localIds);
            }
            // One MIME type is derived from each selected file's name, so duplicates stay in the
            // list and in the count.
            List<String> mimeList = null;
            List<CloudDriveFileUIEntity> sharedFiles = getSelectedFiles();
            if (sharedFiles != null) {
                Iterable<CloudDriveFileUIEntity> iterable = sharedFiles;
                int size = CollectionUtils.sizeOrDefault(iterable, 10);
                mimeList = new ArrayList<>(size);

                for (CloudDriveFileUIEntity entity : iterable) {
                    mimeList.add(FileTypeRegistry.mimeTypeOf(entity.getFileName()));
                }
            }
            // Example: two selected files give their two MIME types joined by ', ' and fileCount
            // 2. A null selection reports an empty category and fileCount 0.
            String category = "";
            if (mimeList != null) {
                category = kotlin.collections.CollectionsKt.joinToString(mimeList, ", ", "", "", -1, "...", null);
            }

            if (category == null) {
                category = "";
            }
            ActivityUtils2.reportEvent(getActivity().getPageSource(),
                    "drive_share",
                    kotlin.collections.MapsKt.mapOf(new Pair<>("fileCategory", category),
                            new Pair<>("fileCount",
                                    mimeList == null ? "0" : String.valueOf(mimeList.size()))));
        } else if (menuResId == R.id.item_copy
                || menuResId == R.string.copy) {
            copyFiles();
        } else if (menuResId == R.id.item_delete
                || menuResId == R.string.delete) {
            deleteFiles();
        } else if (menuResId == R.id.item_move
                || menuResId == R.string.move) {
            moveFiles();
        } else if (menuResId == R.string.rename) {
            CloudDriveFileUIEntity rename = null;
            List<CloudDriveFileUIEntity> selectedFiles = getSelectedFiles();
            // Rename needs exactly one selected file. An empty, null or multi-file selection logs
            // a warning and shows a toast instead.
            if (selectedFiles != null
                    && selectedFiles.size() == 1) {
                List<CloudDriveFileUIEntity> rs = getSelectedFiles();
                rename = rs == null ? null : kotlin.collections.CollectionsKt.firstOrNull(rs);
                // Publishes the chosen file under the dialogRename key of the view model's saved
                // state.
                getViewModel().savedStateHandle.getLiveData("dialogRename")
                        .setValue(rename);
            } else {
                DriveConfigConverter.logWarn(
                        "BaseDriveFileMenuDelegate", "renamedFileConditionCheck is false");
                CloudDriveUtils.showShortToast("file size more than 1");
            }
        } else if (menuResId == R.string.des_info) {
            showFileDetail();
        } else if (menuResId == R.string.other_applications_open) {
            List<CloudDriveFileUIEntity> selectedFiles = getSelectedFiles();
            if (selectedFiles != null) {
                // Only the first selected file is opened; any others are ignored.
                CloudDriveFileUIEntity file = kotlin.collections.CollectionsKt.firstOrNull(selectedFiles);
                if (file != null) {
                    getViewModel().otherApplicationsOpen(
                            getActivity(), file.getLocalId(), getActivity().getPageSource()
                    );
                }
            }

            List<CloudDriveFileUIEntity> selectedFiles1 = getSelectedFiles();

            CloudDriveFileUIEntity openedFile = null;
            if (selectedFiles1 != null) {
                openedFile = kotlin.collections.CollectionsKt.firstOrNull(selectedFiles1);
            }

            // The event name ends with the category of the file's MIME type. Nothing is reported
            // when no file is selected.
            if (openedFile != null) {
                String category = FileTypeRegistry.categoryNameOfMimeType(
                        FileTypeRegistry.mimeTypeOf(openedFile.getFileName()));

                ActivityUtils2.reportEvent(
                        getActivity().getPageSource(),
                        "other_applications_click_".concat(category),
                        null
                );
            }
        }
    }

    /**
     * The tap is reported first, so the event is sent even when the selection turns out empty.
     */
    public void moveFiles() {
        ActivityUtils2.reportEvent(this.getActivity().getPageSource(), "multiple_move", null);
        List files = this.getSelectedFiles();
        if (files == null) {
            files = EmptyList.INSTANCE;
        }

        // If the view model's check fails, a failed move end is reported instead of opening the
        // picker.
        if (this.getViewModel().checkFileListNotEmpty(files)) {
            ArrayList<String> fileIds = new ArrayList<>();
            // A LinkedHashSet keeps each category once in first-seen order. For example, three
            // files with categories A, B, A join to 'A,B'.
            Set fileCategories = new LinkedHashSet<>();

            for (CloudDriveFileUIEntity file : (List<CloudDriveFileUIEntity>) files) {
                fileIds.add(file.getLocalId());
                fileCategories.add(FileTypeRegistry.categoryName(file.getFileCategory()));
            }

            // mode 2 picks the target folder for a move
            LiteUtil.startPickPathActivity(this.getActivity(),
                    this.getActivity().getFileChooserLauncher(), (CloudDriveFileUIEntity) kotlin.collections.CollectionsKt.firstOrNull(files), files.size(),
                    2,
                    new DriveIdListParams(fileIds), kotlin.collections.CollectionsKt.joinToString(fileCategories, ",", "", "", -1, "...", null));
        } else {
            SpaceNetRepository.getInstance().reportMoveEnd("", 0, "false", "files is empty", null);
        }

    }

    /**
     * Follows the same flow as moveFiles, but with picker mode 1 and copy-end reporting. When the
     * selection is null, only the event is sent.
     */
    public void copyFiles() {
        ActivityUtils2.reportEvent(this.getActivity().getPageSource(), "multiple_copy", null);
        if (this.getSelectedFiles() != null) {
            List files = this.getSelectedFiles();
            if (files == null) {
                files = EmptyList.INSTANCE;
            }

            if (this.getViewModel().checkFileListNotEmpty(files)) {
                ArrayList<String> fileIds = new ArrayList<>();
                Set fileCategories = new LinkedHashSet<>();

                for (CloudDriveFileUIEntity file : (List<CloudDriveFileUIEntity>) files) {
                    fileIds.add(file.getLocalId());
                    fileCategories.add(FileTypeRegistry.categoryName(file.getFileCategory()));
                }

                // mode 1 picks the target folder for a copy
                LiteUtil.startPickPathActivity(this.getActivity(),
                        this.getActivity().getFileChooserLauncher(), (CloudDriveFileUIEntity) kotlin.collections.CollectionsKt.firstOrNull(files), files.size(),
                        1,
                        new DriveIdListParams(fileIds), kotlin.collections.CollectionsKt.joinToString(fileCategories, ",", "", "", -1, "...", null));
            } else {
                SpaceNetRepository.getInstance().reportCopyEnd("", 0, "false", "files is empty", null);
            }

        }
    }

    /**
     * One random traceId is shared by the analytics event and the recycle dialog, so both can be
     * matched to the same delete attempt.
     */
    public void deleteFiles() {
        Pair[] tracePairs = new Pair[1];
        String traceId = UUID.randomUUID().toString();
        tracePairs[0] = new Pair<>("traceId", traceId);
        LinkedHashMap traceMap = kotlin.collections.MapsKt.linkedMapOf(tracePairs);
        ActivityUtils2.reportEvent(getActivity().getPageSource(), "multiple_recycle", traceMap);
        List<CloudDriveFileUIEntity> deleteFiles = this.getSelectedFiles();
        if (deleteFiles != null) {
            // Deletion itself goes through the view model's soft recycle dialog, which receives
            // the whole selection.
            this.getViewModel().showSoftRecycleDialog(traceId,
                    this.getActivity().getPageSource(), deleteFiles, true);
        }
    }

    /**
     * Shows the detail dialog for the first selected file only, then reports a detail click.
     */
    public final void showFileDetail() {
        List<CloudDriveFileUIEntity> selectedFiles = this.getSelectedFiles();
        if (selectedFiles != null) {
            CloudDriveFileUIEntity showFile = kotlin.collections.CollectionsKt.firstOrNull(selectedFiles);
            if (showFile != null) {
                this.getViewModel().showOpenDetailDialog(this.getActivity(), showFile);
            }
        }

        List<CloudDriveFileUIEntity> selectedFiles1 = this.getSelectedFiles();
        CloudDriveFileUIEntity detailFile = null;
        if (selectedFiles1 != null) {
            detailFile = kotlin.collections.CollectionsKt.firstOrNull(selectedFiles1);
        }

        if (detailFile != null) {
            // Folders report category FOLDER. Files report the category of the MIME type derived
            // from their name.
            String category = detailFile.isDir() ? "FOLDER" : FileTypeRegistry.categoryNameOfMimeType(FileTypeRegistry.mimeTypeOf(detailFile.getFileName()));
            ActivityUtils2.reportEvent(getActivity().getPageSource(), "detail_click_".concat(category),
                    null);
        }
    }
}
