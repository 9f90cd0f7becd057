/*
 * Adapts the shared drive menu behaviour of DriveMenuController to four screens: browse, home,
 * recycle bin and recycle-bin search. The constructor that runs fixes kind and a lazily created
 * view model of the matching type. Every override switches on kind and either adds screen-specific
 * handling or falls back to the superclass, so kinds without their own case behave like the base
 * controller. The recycle screens do not restore or delete directly; they set dialog_* flags in
 * their view model's savedStateHandle. Reading the single viewModel holder through a typed cast is
 * valid only for the kind that created it.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toolbar;

import androidx.lifecycle.ViewModelLazy;

import com.hihonor.hncloud.drive.R;
import com.hihonor.hncloud.drive.data.repository.DriveViewRepository;
import com.hihonor.hncloud.drive.ui.DriveBrowseActivity;
import com.hihonor.hncloud.drive.ui.DriveHomeActivity;
import com.hihonor.hncloud.drive.ui.DriveRecycleActivity;
import com.hihonor.hncloud.drive.ui.DriveSelectorActivity;
import com.hihonor.hncloud.drive.ui.RecycleSearchActivity;
import com.hihonor.hncloud.drive.ui.vm.BaseDriveFileViewModel;
import com.hihonor.hncloud.drive.ui.vm.DriveBrowseViewModel;
import com.hihonor.hncloud.drive.ui.vm.DriveHomeViewModel;
import com.hihonor.hncloud.drive.ui.vm.DriveRecycleSearchViewModel;
import com.hihonor.hncloud.drive.ui.vm.DriveRecycleViewModel;
import com.hihonor.hncloud.drive.ui.widget.DriveBottomToolbar;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

@SuppressWarnings("unchecked")
public final class DriveMenuDelegate extends DriveMenuController {
    // 0 = browse, 1 = home, 2 = recycle bin, 3 = recycle bin search
    public final int kind;
    /**
     * ViewModelLazy retrieves or creates the instance in the activity's ViewModelStore on the
     * first getValue() and caches it afterwards. Its runtime type depends on which constructor
     * built this delegate.
     */
    public final ViewModelLazy viewModel;

    /**
     * The activity's store, factory and extras are passed as method references, so they are called
     * only when the view model is first read, not during construction.
     */
    public DriveMenuDelegate(DriveBrowseActivity activity) {
        super(activity);
        this.kind = 0;
        this.viewModel = new ViewModelLazy(ReflectionFactoryHolder.createKotlinClass(DriveBrowseViewModel.class),
                activity::getViewModelStore, activity::getDefaultViewModelProviderFactory, activity::getDefaultViewModelCreationExtras);
    }

    public DriveMenuDelegate(RecycleSearchActivity activity) {
        super(activity);
        this.kind = 3;
        this.viewModel = new ViewModelLazy(ReflectionFactoryHolder.createKotlinClass(DriveRecycleSearchViewModel.class),
                activity::getViewModelStore, activity::getDefaultViewModelProviderFactory, activity::getDefaultViewModelCreationExtras);
    }

    public DriveMenuDelegate(DriveRecycleActivity activity) {
        super(activity);
        this.kind = 2;
        this.viewModel = new ViewModelLazy(ReflectionFactoryHolder.createKotlinClass(DriveRecycleViewModel.class),
                activity::getViewModelStore, activity::getDefaultViewModelProviderFactory, activity::getDefaultViewModelCreationExtras);
    }

    public DriveMenuDelegate(DriveHomeActivity activity) {
        super(activity);
        this.kind = 1;
        this.viewModel = new ViewModelLazy(ReflectionFactoryHolder.createKotlinClass(DriveHomeViewModel.class),
                activity::getViewModelStore, activity::getDefaultViewModelProviderFactory, activity::getDefaultViewModelCreationExtras);
    }

    /**
     * This getter and the next cast without checking kind, so calling either on a delegate built
     * for another screen throws ClassCastException.
     */
    public DriveBrowseViewModel getBrowseViewModel() {
        return (DriveBrowseViewModel) this.viewModel.getValue();
    }

    public DriveHomeViewModel getHomeViewModel() {
        return (DriveHomeViewModel) this.viewModel.getValue();
    }

    /**
     * Kind 3 and any unexpected kind reach the default branch, which casts to the recycle-search
     * view model.
     */
    @Override
    public final BaseDriveFileViewModel getViewModel() {
        switch (this.kind) {
            case 0:
                return getBrowseViewModel();
            case 1:
                return getHomeViewModel();
            case 2:
                return (DriveRecycleViewModel) this.viewModel.getValue();
            default:
                return (DriveRecycleSearchViewModel) this.viewModel.getValue();
        }
    }

    /**
     * The two recycle screens replace the base toolbar with two entries, restore and delete, each
     * pairing a string and an icon with this delegate. Browse and home keep the superclass list.
     */
    @Override
    public ArrayList createToolbarItems() {
        switch (this.kind) {
            case 2:
                ArrayList list2 = new ArrayList<>();
                list2.add(
                        new RequestParams(R.string.restore, Integer.valueOf(R.drawable.icsvg_public_toolbar_reset),
                                null, this, 4));
                list2.add(new RequestParams(R.string.delete, Integer.valueOf(R.drawable.icsvg_public_toolbar_delete),
                        null, this, 4));
                return list2;
            case 3:
                ArrayList list3 = new ArrayList<>();
                list3.add(
                        new RequestParams(R.string.restore, Integer.valueOf(R.drawable.icsvg_public_toolbar_reset),
                                null, this, 4));
                list3.add(new RequestParams(R.string.delete, Integer.valueOf(R.drawable.icsvg_public_toolbar_delete),
                        null, this, 4));
                return list3;
            default:
                return super.createToolbarItems();
        }
    }

    /**
     * On recycle screens, delete only sets dialog_delete_selected to true in the view model's
     * saved state and removes nothing here. Other screens delete through the superclass.
     */
    @Override
    public void deleteFiles() {
        switch (this.kind) {
            case 2:
                ((DriveRecycleViewModel) this.viewModel.getValue()).savedStateHandle.set("dialog_delete_selected", true);
                return;
            case 3:
                ((DriveRecycleSearchViewModel) this.viewModel.getValue()).savedStateHandle.set("dialog_delete_selected", true);
                return;
            default:
                super.deleteFiles();
                return;
        }
    }

    /**
     * Home returns an empty list until getAutoRefreshed is true and then uses the superclass
     * entries. The recycle bin offers a single clear-all entry, and recycle search offers none.
     */
    @Override
    public List getExtraFiles() {
        switch (this.kind) {
            case 1:
                return !((DriveHomeViewModel) this.viewModel.getValue()).getAutoRefreshed() ? EmptyList.INSTANCE :
                        super.getExtraFiles();
            case 2:
                ArrayList list = new ArrayList<>();
                list.add(new RequestParams(R.string.drive_recycle_clear, null,
                        Integer.valueOf(7), null, 10));
                return list;
            case 3:
                return EmptyList.INSTANCE;
            default:
                return super.getExtraFiles();
        }
    }

    /**
     * Recycle screens contribute no file entries through this list; browse and home use the
     * superclass list.
     */
    @Override
    public List getFileList() {
        switch (this.kind) {
            case 2:
                return EmptyList.INSTANCE;
            case 3:
                return EmptyList.INSTANCE;
            default:
                return super.getFileList();
        }
    }

    @Override
    public Integer getMenuResId() {
        switch (this.kind) {
            case 2:
                return Integer.valueOf(R.menu.menu_drive_recycle);
            case 3:
                return Integer.valueOf(R.menu.menu_drive_recycle_search);
            default:
                return super.getMenuResId();
        }
    }

    @Override
    public String getTitle() {
        switch (this.kind) {
            case 0:
                // Browse takes its title from the category type. -1 gives the other-backup title,
                // and 1 through 6 give the picture, audio, document, video, package and APK
                // titles. 7 or any unknown value gives the drive name. Every inner branch returns,
                // so case 0 never falls through into case 1.
                switch (((DriveBrowseViewModel) this.viewModel.getValue()).getCategoryType()) {
                    case -1:
                        return CommonUtils2.getStringById(this.activity, R.string.backup_other);
                    case 7:
                    default:
                        return CommonUtils2.getStringById(this.activity, R.string.honor_drive);
                    case 1:
                        return CommonUtils2.getStringById(this.activity, R.string.cloud_drive_select_picture);
                    case 2:
                        return CommonUtils2.getStringById(this.activity, R.string.cloud_drive_select_audio);
                    case 3:
                        return CommonUtils2.getStringById(this.activity, R.string.cloud_drive_select_doc);
                    case 4:
                        return CommonUtils2.getStringById(this.activity, R.string.cloud_drive_select_video);
                    case 5:
                        return CommonUtils2.getStringById(this.activity, R.string.cloud_drive_select_package);
                    case 6:
                        return CommonUtils2.getStringById(this.activity, R.string.drive_menu_apk);
                }
            case 1:
                return CommonUtils2.getStringById(this.activity, R.string.honor_drive);
            case 2:
                return CommonUtils2.getStringById(this.activity, R.string.recent_delete);
            // Reached only by kind 3, which keeps the superclass title.
            default:
                return super.getTitle();
        }
    }

    @Override
    public void onAddClicked() {
        switch (this.kind) {
            case 0:
                // Browse starts from its view model's own parent id and key. When the category is
                // not 7, those are replaced by the repository's current ids and the category is
                // passed on; otherwise 0 is sent. For example, category 2 sends 2 with
                // DriveViewRepository's current file and local ids.
                Long fileId = getBrowseViewModel().getParentId();
                String localId = getBrowseViewModel().getCurrentKey();
                int category;
                if (getBrowseViewModel().getCategoryType() != 7) {
                    category = getBrowseViewModel().getCategoryType();
                    fileId = DriveViewRepository.getCurrentFileId();
                    localId = DriveViewRepository.getCurrentLocalId();
                } else {
                    category = 0;
                }
                int i2 = DriveSelectorActivity.NONE;
                CloudDriveUtils.launchDriveSelector(this.activity, category, fileId, localId, getBrowseViewModel().getDirStackLayer(), getBrowseViewModel().token, getBrowseViewModel().getParentFolderName(), getBrowseViewModel().getFileList().size());
                return;
            case 1:
                int i4 = DriveSelectorActivity.NONE;
                // Home always sends category 0 and layer 1, together with the repository's current
                // ids and the size of its current file list.
                long currentFileId = DriveViewRepository.getCurrentFileId();
                String currentLocalId = DriveViewRepository.getCurrentLocalId();
                CloudDriveUtils.launchDriveSelector(this.activity, 0, currentFileId, currentLocalId, 1, getHomeViewModel().token, getHomeViewModel().getParentFolderName(), getHomeViewModel().getFileList().size());
                return;
            default:
                super.onAddClicked();
                return;
        }
    }

    @Override
    public void onMenuItemSelected(int i) {
        switch (this.kind) {
            case 1:
                // Home ignores every menu selection until getAutoRefreshed is true; only after
                // that does the superclass handle the item.
                if (((DriveHomeViewModel) this.viewModel.getValue()).getAutoRefreshed()) {
                    super.onMenuItemSelected(i);
                    return;
                }
                return;
            case 2:
                // The superclass handles the item first, then a dialog flag is raised. Restore,
                // matched by either the menu item id or the restore string id used by the toolbar
                // entries, sets dialog_recover_selected. Clear-all sets dialog_delete_all and
                // reports a drive_recycle_clear event with the page source.
                super.onMenuItemSelected(i);
                if (i == R.id.item_restored || i == R.string.restore) {
                    ((DriveRecycleViewModel) this.viewModel.getValue()).savedStateHandle.set("dialog_recover_selected", true);
                    return;
                }
                if (i == R.string.drive_recycle_clear) {
                    ((DriveRecycleViewModel) this.viewModel.getValue()).savedStateHandle.set("dialog_delete_all", true);
                    ActivityUtils2.reportEvent(this.activity.getPageSource(), "drive_recycle_clear", null);
                    return;
                }
                return;
            case 3:
                // Recycle search has no clear-all entry, so only restore raises a flag.
                super.onMenuItemSelected(i);
                if (i == R.id.item_restored || i == R.string.restore) {
                    ((DriveRecycleSearchViewModel) this.viewModel.getValue()).savedStateHandle.set("dialog_recover_selected", true);
                    return;
                }
                return;
            default:
                super.onMenuItemSelected(i);
                return;
        }
    }

    @Override
    public void setBottomToolbar(DriveBottomToolbar driveBottomToolbar) {
        switch (this.kind) {
            case 2:
                // The show-more control is hidden before the superclass installs the toolbar, for
                // both recycle screens.
                driveBottomToolbar.setShowMoreVisible(false);
                super.setBottomToolbar(driveBottomToolbar);
                return;
            case 3:
                driveBottomToolbar.setShowMoreVisible(false);
                super.setBottomToolbar(driveBottomToolbar);
                return;
            default:
                super.setBottomToolbar(driveBottomToolbar);
                return;
        }
    }

    @Override
    public void updateSelectCount() {
        switch (this.kind) {
            case 2:
                super.updateSelectCount();
                // After the base count update, recycle screens enable the restore menu item only
                // while at least one file is selected, and touch it only on large screens.
                boolean z = getSelectedFiles().size() > 0;
                if (ScreenLayoutUtils.isLargeScreen(CommonUtils4.context)) {
                    setRestoreEnabled(z);
                }
                return;
            case 3:
                super.updateSelectCount();
                boolean z2 = getSelectedFiles().size() > 0;
                if (ScreenLayoutUtils.isLargeScreen(CommonUtils4.context)) {
                    setRestoreEnabled(z2);
                }
                return;
            default:
                super.updateSelectCount();
                return;
        }
    }

    /**
     * Looks up item_restored in hwToolbar's menu and sets its enabled state. A missing toolbar,
     * menu or item is logged and skipped rather than thrown.
     */
    private void setRestoreEnabled(boolean enabled) {
        Toolbar toolbar = this.hwToolbar;
        int itemRestored = R.id.item_restored;
        if (toolbar != null && toolbar.getMenu() != null) {
            MenuItem item = toolbar.getMenu().findItem(itemRestored);
            if (item == null) {
                DriveConfigConverter.logError("ViewUtils", "setToolbarIcon menuItem is null");
            } else {
                item.setEnabled(enabled);
            }
        } else {
            DriveConfigConverter.logError("ViewUtils", "setToolbarIcon hwToolbar is null");
        }
    }

    @Override
    public void updateToolbar() {
        switch (this.kind) {
            case 0:
                super.updateToolbar();
                Toolbar toolbar = this.hwToolbar;
                if (toolbar != null) {
                    Menu menu = toolbar.getMenu();
                    if (menu != null) {
                        MenuItem findItem = menu.findItem(R.id.item_add);
                        if (findItem != null) {
                            Object value = this.viewModel.getValue();
                            boolean z = true;
                            // Runs after super.updateToolbar, so it decides the add item's final
                            // visibility. The item is hidden for category 6 or during multi-select
                            // and shown otherwise; if the toolbar, menu or item is absent, nothing
                            // changes.
                            if (((DriveBrowseViewModel) value).getCategoryType() == 6) {
                                z = false;
                            } else {
                                if (((DriveBrowseViewModel) this.viewModel.getValue()).isMultiSelectMode()) {
                                    z = false;
                                }
                            }
                            findItem.setVisible(z);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                super.updateToolbar();
                return;
        }
    }
}
