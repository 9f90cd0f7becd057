/*
 * Menu controller for the drive search screen. It supplies the search menu resource, gets the
 * search view model lazily from the activity's view-model store, and handles the select-all items.
 * A tap while everything is selected clears the selection; otherwise a copy of the current file
 * list, without its last entry, is passed to the view model.
 */
package unnamed;

import androidx.lifecycle.ViewModelLazy;

import com.hihonor.hncloud.drive.R;
import com.hihonor.hncloud.drive.R;
import com.hihonor.hncloud.drive.ui.BaseDriveFileActivity;
import com.hihonor.hncloud.drive.ui.DriveSearchActivity;
import com.hihonor.hncloud.drive.ui.vm.BaseDriveFileViewModel;
import com.hihonor.hncloud.drive.ui.vm.DriveSearchViewModel;

import java.util.ArrayList;
import java.util.Collection;

public final class DriveSearchMenu extends DriveMenuController {
    public final ViewModelLazy viewModel;

    public DriveSearchMenu(DriveSearchActivity driveSearchActivity) {
        super(driveSearchActivity);
        // ViewModelLazy resolves on the first getValue from the activity's store, default factory
        // and creation extras, so each later call returns that same instance.
        this.viewModel = new ViewModelLazy(ReflectionFactoryHolder.createKotlinClass(DriveSearchViewModel.class),
                driveSearchActivity::getViewModelStore, driveSearchActivity::getDefaultViewModelProviderFactory, driveSearchActivity::getDefaultViewModelCreationExtras);
    }

    @Override
    public final Integer getMenuResId() {
        return R.menu.menu_drive_search;
    }

    @Override
    public final BaseDriveFileViewModel getViewModel() {
        return (DriveSearchViewModel) this.viewModel.getValue();
    }

    @Override
    public final void onMenuItemSelected(int itemId) {
        // The base controller sees every item first; this override only adds handling for the
        // regular and wide select-all ids.
        super.onMenuItemSelected(itemId);
        if (itemId == R.id.item_search_select_all || itemId == R.id.item_search_select_all_wide) {
            // The all-selected value works as a toggle: when true, the tap clears the selection
            // and stops. It is unboxed directly, so the LiveData must already hold a value.
            if (((DriveSearchViewModel) this.viewModel.getValue()).getAllSelectedLiveData().getValue().booleanValue()) {
                ((DriveSearchViewModel) this.viewModel.getValue()).clearAllSelection();
                return;
            }
            BaseDriveFileActivity baseDriveFileActivity = this.activity;
            if (baseDriveFileActivity instanceof DriveSearchActivity) {
                // toMutableList makes a new list, so removing from it leaves the activity's list
                // unchanged.
                ArrayList mutableFileList = (ArrayList) kotlin.collections.CollectionsKt.toMutableList((Collection) ((DriveSearchActivity) baseDriveFileActivity).getCurrentFileList());
                if (!mutableFileList.isEmpty()) {
                    // The last element is dropped before selecting: with three entries only the
                    // first two are selected, and an empty list stays empty.
                    mutableFileList.remove(mutableFileList.size() - 1);
                }
                ((DriveSearchViewModel) this.viewModel.getValue()).selectAll(mutableFileList);
            }
        }
    }
}
