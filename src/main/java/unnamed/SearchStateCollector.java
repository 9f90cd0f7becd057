/*
 * Reacts to three flows of a drive search screen with one collector type, choosing the branch by
 * the collectorId given at construction. Id 0 takes a multi-select flag and switches the activity
 * into or out of multi-select mode. Id 1 takes a select-all flag and updates the menu icon. Any
 * other id takes a map and recomputes whether all files are selected before refreshing the
 * selection count. Every branch finishes at once and returns Unit, so the continuation is never
 * used.
 */
package unnamed;

import com.hihonor.hncloud.drive.databinding.LayoutDriveSearchTopBinding;
import com.hihonor.hncloud.drive.ui.DriveSearchActivity;

import java.util.Map;

public final class SearchStateCollector implements kotlinx.coroutines.flow.FlowCollector {

    /**
     * Picks the branch in emit: 0, 1, or any other value for the default branch.
     */
    public final int collectorId;
    public final DriveSearchActivity activity;

    public SearchStateCollector(DriveSearchActivity activity, int collectorId) {
        this.collectorId = collectorId;
        this.activity = activity;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        int i = this.collectorId;
        DriveSearchActivity driveSearchActivity = this.activity;
        switch (i) {
            case 0:
                // Unboxing needs a non-null Boolean; a null emission throws a NullPointerException
                // here, and the same holds in branch 1.
                boolean isMultiSelectMode = ((Boolean) obj).booleanValue();
                if (isMultiSelectMode) {
                    driveSearchActivity.enterMultiMode();
                } else {
                    // On leaving multi-select, 8 is View.GONE and hides the toolbar, and 0 is
                    // View.VISIBLE and shows the search bar again before exitMultiMode runs.
                    driveSearchActivity.setToolbarVisibility(8);
                    LayoutDriveSearchTopBinding layoutDriveSearchTopBinding = driveSearchActivity.getSearchTopBinding();
                    // searchTopBinding must be set by now; if it is null, the emit ends with an
                    // exception, either from the helper or from the throw null after it.
                    if (layoutDriveSearchTopBinding == null) {
                        Preconditions2.throwUninitialized("searchTopBinding");
                        throw null;
                    }
                    layoutDriveSearchTopBinding.searchTopLayout.searchLayout.setVisibility(0);
                    driveSearchActivity.exitMultiMode();
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                boolean selectAll = ((Boolean) obj).booleanValue();
                BaseDriveFileMenuDelegate menuDelegate = driveSearchActivity.getMenuDelegate();
                // Only a DriveMenuController gets the icon update; any other delegate, or a null
                // one, is skipped.
                DriveMenuController driveMenuController = menuDelegate instanceof DriveMenuController ? (DriveMenuController) menuDelegate : null;
                if (driveMenuController != null) {
                    driveMenuController.updateSelectAllIcon(selectAll);
                }
                return kotlin.Unit.INSTANCE;
            default:
                Map progress = (Map) obj;
                int selectedSize = driveSearchActivity.getViewModel().getSelectedFiles().size();
                int size = 0;
                // The target is one less than the list size. For example, 5 items need 4 selected
                // files. An empty list gives 0, and a target of 0 never counts as all selected.
                if (!driveSearchActivity.getCurrentFileList().isEmpty()) {
                    size = driveSearchActivity.getCurrentFileList().size() - 1;
                }
                // With one file the target is 0, so allSelected stays false even when that file is
                // selected; with 3 files, 2 selected sets it true and 3 selected sets it false.
                driveSearchActivity.getViewModel().setAllSelected(size > 0 && selectedSize == size);
                BaseDriveFileMenuDelegate menuDelegate2 = driveSearchActivity.getMenuDelegate();
                // The count refresh uses the same DriveMenuController check as branch 1, and it
                // runs after setAllSelected.
                DriveMenuController driveMenuController2 = menuDelegate2 instanceof DriveMenuController ? (DriveMenuController) menuDelegate2 : null;
                if (driveMenuController2 != null) {
                    driveMenuController2.updateSelectCount();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
