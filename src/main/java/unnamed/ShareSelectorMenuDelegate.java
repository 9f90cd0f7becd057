/*
 * Handles the share-selector toolbar menu. The add item sets a saved-state dialog flag, and the
 * confirm item hands the pending share intent to the view model, opens the next screen and closes
 * the selector. Both actions return early while the drive is not initialised, and
 * setAddMenuEnabled toggles both items together.
 */
package unnamed;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toolbar;

import androidx.lifecycle.ViewModelLazy;

import com.hihonor.hncloud.drive.R;
import com.hihonor.hncloud.drive.R;
import com.hihonor.hncloud.drive.R;
import com.hihonor.hncloud.drive.ui.BaseDriveFileActivity;
import com.hihonor.hncloud.drive.ui.DriveBrowseActivity;
import com.hihonor.hncloud.drive.ui.DriveHomeActivity;
import com.hihonor.hncloud.drive.ui.DriveShareSelectorActivity;
import com.hihonor.hncloud.drive.ui.vm.DriveShareSelectorViewModel;

import java.util.List;

import kotlin.Pair;
import kotlin.Result;

public final class ShareSelectorMenuDelegate extends DriveMenuController {

    public final DriveShareSelectorActivity selectorActivity;
    public final ViewModelLazy viewModel$delegate;

    public ShareSelectorMenuDelegate(DriveShareSelectorActivity driveShareSelectorActivity) {
        super(driveShareSelectorActivity);
        this.selectorActivity = driveShareSelectorActivity;
        // The view model comes from the activity's own ViewModelStore and default factory, so it
        // is shared with the activity and created on the first getViewModel call.
        this.viewModel$delegate = new ViewModelLazy(ReflectionFactoryHolder.createKotlinClass(DriveShareSelectorViewModel.class), driveShareSelectorActivity::getViewModelStore, driveShareSelectorActivity::getDefaultViewModelProviderFactory, driveShareSelectorActivity::getDefaultViewModelCreationExtras);
    }

    @Override
    public final BaseDriveFileActivity getActivity() {
        return this.selectorActivity;
    }

    @Override
    public final Integer getMenuResId() {
        return Integer.valueOf(R.menu.menu_drive_share_selector);
    }

    @Override
    public final DriveShareSelectorViewModel getViewModel() {
        return (DriveShareSelectorViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public final void onMenuItemSelected(int itemId) {
        // The superclass handles the item first, and the branches below then run only once the
        // drive is initialised.
        super.onMenuItemSelected(itemId);
        if (!getViewModel().isDriveInit()) {
            DriveConfigConverter.logDebug("DriveShareSelectorMenuDelegate", "onMenuItemClick: Drive is not init");
            return;
        }
        int i = R.id.item_share_add;
        DriveShareSelectorActivity driveShareSelectorActivity = this.selectorActivity;
        if (itemId == i) {
            // Adding is refused with a toast once the folder stack is deeper than the configured
            // maximum. Otherwise the saved-state flag "dialogCreate" (default false) is set to
            // true for its observers.
            if (((List) getViewModel().getFolderStack().getValue()).size() > DriveConfigProvider.getMaxFolderDepth()) {
                CloudDriveUtils.showShortToast(driveShareSelectorActivity.getString(R.string.drive_folder_stack_overflow));
                return;
            } else {
                getViewModel().savedStateHandle.getLiveData("dialogCreate", Boolean.FALSE).setValue(Boolean.TRUE);
                return;
            }
        }
        if (itemId == R.id.item_share_confirm) {
            ShareSession.sourcePage = "DriveShareSelectorActivity";
            Object result;
            // Reading the stored intent is wrapped so that any throwable becomes a failure result.
            // That result maps to null, and the code then falls back to the activity's own intent.
            try {
                result = (Intent) UriParamParser.params.getParcelable("share_intent");
            } catch (Throwable e) {
                result = kotlin.ResultKt.createFailure(e);
            }
            Intent intent2 = (Intent) (result instanceof kotlin.Result.Failure ? null : result);
            if (intent2 == null) {
                intent2 = driveShareSelectorActivity.getIntent();
            }
            DriveShareSelectorViewModel viewModel = getViewModel();
            Preconditions2.checkNotNull(intent2);
            viewModel.handleShareIntent(intent2, getViewModel().getCurrentFolderId(), getViewModel().getCurrentFolderPath(), getViewModel().getShareTarget(), getViewModel().getSelectedFiles().size());
            // With more than one directory layer open, the browser relaunches with action 7 and
            // the current folder. At the top layer, the home screen opens with is_share_enter set.
            if (getViewModel().getDirStackLayer() > 1) {
                DriveBrowseLauncher.launchFileAction(driveShareSelectorActivity, 7, new Pair<>(getViewModel().getCurrentFolderId(), getViewModel().getCurrentFolderPath()), getViewModel().getSelectedFiles().size());
            } else {
                ShareCloudTools.logInfo("DriveHomeActivity", "launch");
                Intent intent3 = new Intent(driveShareSelectorActivity, DriveHomeActivity.class);
                intent3.putExtra("is_share_enter", true);
                ActivityLauncher.safeStartActivity(driveShareSelectorActivity, intent3);
            }
            // Clearing the stored intent before finishing keeps a later confirm from reusing this
            // share.
            UriParamParser.params.putParcelable("share_intent", null);
            driveShareSelectorActivity.finish();
        }
    }

    @Override
    public final void setAddMenuEnabled(boolean z) {
        Menu menu;
        MenuItem addItem;
        Menu menu2;
        MenuItem confirmItem;
        Toolbar toolbar = this.hwToolbar;
        // A missing toolbar, menu or item is skipped silently, so this can run before the menu is
        // inflated.
        if (toolbar != null && (menu = toolbar.getMenu()) != null && (addItem = menu.findItem(R.id.item_share_add)) != null) {
            addItem.setEnabled(z);
        }
        if (toolbar != null && (menu2 = toolbar.getMenu()) != null && (confirmItem = menu2.findItem(R.id.item_share_confirm)) != null) {
            confirmItem.setEnabled(z);
        }
    }
}
