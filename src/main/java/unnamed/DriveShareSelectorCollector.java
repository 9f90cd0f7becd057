/*
 * Collects two flows for the share-target folder selector activity, with the case index choosing
 * which. Index 0 receives the directory path and updates the navigator, the root title, the view
 * model's navigation ids and the toolbar title. Any other index receives file-creation states and
 * drives the create/rename input dialog and the loading dialog. Both branches act directly on the
 * activity's fields and views, sharing createRenameDialog, dismissTask and customTitle with it,
 * and return Unit.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;
import android.widget.Toolbar;

import com.hihonor.hncloud.drive.R;
import com.hihonor.hncloud.drive.databinding.LayoutDriveShareSelectorTopBinding;
import com.hihonor.hncloud.drive.ui.DriveShareSelectorActivity;
import com.hihonor.hncloud.drive.ui.model.DirNavViewData;
import com.hihonor.hncloud.drive.ui.vm.BaseDriveListViewModel;
import com.hihonor.hncloud.drive.ui.vm.DriveShareSelectorViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class DriveShareSelectorCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final DriveShareSelectorActivity activity;
    /**
     * Chooses the branch in emit: 0 for navigation path lists, any other value for creation
     * states.
     */
    public final int caseIndex;

    public DriveShareSelectorCollector(DriveShareSelectorActivity driveShareSelectorActivity, int i) {
        this.caseIndex = i;
        this.activity = driveShareSelectorActivity;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        int i = this.caseIndex;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        final DriveShareSelectorActivity driveShareSelectorActivity = this.activity;
        switch (i) {
            case 0:
                List dirNavDataList = (List) obj;
                DriveConfigConverter.logWarn("DriveShareSelectorActivity", "observe dirNavViewData: " + dirNavDataList);
                // An empty path list is ignored: nothing is updated and Unit is returned.
                if (!((Collection) dirNavDataList).isEmpty()) {
                    DirNavViewData root = (DirNavViewData) kotlin.collections.CollectionsKt.first(dirNavDataList);
                    // The first entry is the root of the path; if its local id is invalid, the
                    // folder is treated as gone and the activity closes without touching any view.
                    if (root.isInvalidLocalId()) {
                        CloudDriveUtils.showShortToast(driveShareSelectorActivity.getString(R.string.folder_not_exist));
                        driveShareSelectorActivity.finish();
                    } else {
                        LayoutDriveShareSelectorTopBinding layoutDriveShareSelectorTopBinding = driveShareSelectorActivity.getTopBinding();
                        if (layoutDriveShareSelectorTopBinding == null) {
                            // Fails when the top binding is not yet set; the throw null after it
                            // only marks the branch as ending.
                            Preconditions2.throwUninitializedProperty("topBinding");
                            throw null;
                        }
                        layoutDriveShareSelectorTopBinding.dirNavigator.setData(dirNavDataList);
                        LayoutDriveShareSelectorTopBinding layoutDriveShareSelectorTopBinding2 = driveShareSelectorActivity.getTopBinding();
                        if (layoutDriveShareSelectorTopBinding2 == null) {
                            Preconditions2.throwUninitializedProperty("topBinding");
                            throw null;
                        }
                        // The root title is shown (0 is VISIBLE) only for a single-entry path; for
                        // a path of 3 entries it is hidden (8 is GONE) and the navigator is shown
                        // instead.
                        layoutDriveShareSelectorTopBinding2.rootTitleView.setVisibility(dirNavDataList.size() <= 1 ? 0 : 8);
                        LayoutDriveShareSelectorTopBinding layoutDriveShareSelectorTopBinding3 = driveShareSelectorActivity.getTopBinding();
                        if (layoutDriveShareSelectorTopBinding3 == null) {
                            Preconditions2.throwUninitializedProperty("topBinding");
                            throw null;
                        }
                        layoutDriveShareSelectorTopBinding3.dirNavigator.setVisibility(dirNavDataList.size() <= 1 ? 8 : 0);
                        BaseDriveListViewModel driveListViewModel = driveShareSelectorActivity.getViewModel();
                        Iterable iterable = dirNavDataList;
                        // Collects each entry's local id in path order, root first, so the view
                        // model sees the same order as the navigator.
                        ArrayList localDir = new ArrayList(CollectionUtils.sizeOrDefault(iterable, 10));
                        Iterator it = iterable.iterator();
                        while (it.hasNext()) {
                            DirNavViewData localDirSub = (DirNavViewData) it.next();
                            localDir.add(localDirSub.getLocalId());
                        }
                        driveListViewModel.updateNavLocalIds(localDir);
                        // Only a path deeper than the root, for example 2 entries, takes this
                        // branch; a single root entry clears customTitle and calls updateTitle
                        // instead.
                        if (!((Collection) dirNavDataList).isEmpty() && dirNavDataList.size() > 1) {
                            ExceptionLogger.logWithValue(dirNavDataList.size(), "updateTitle dirNavDataList: ", "DriveShareSelectorActivity");
                            // The title is built from the file name of the last, deepest folder in
                            // the path.
                            String title = driveShareSelectorActivity.getString(R.string.drive_share_to_str, new Object[]{((DirNavViewData) kotlin.collections.CollectionsKt.last(dirNavDataList)).getFileName()});
                            Preconditions2.checkNotNullExpression(title, "getString(...)");
                            Toolbar toolbar = driveShareSelectorActivity.hwToolbar;
                            if (toolbar != null) {
                                toolbar.setTitle(title);
                            }
                            driveShareSelectorActivity.setTitle(title);
                            // customTitle keeps the folder title on the activity; the other branch
                            // resets it to empty before calling updateTitle.
                            driveShareSelectorActivity.customTitle = title;
                        } else {
                            driveShareSelectorActivity.customTitle = "";
                            driveShareSelectorActivity.updateTitle();
                        }
                    }
                }
                return unit;
            default:
                TokenHolder state = (TokenHolder) obj;
                DriveConfigConverter.logWarn("DriveShareSelectorActivity", "createFileEvent state: " + state);
                // Each state type maps to one dialog action; a name collision keeps the input
                // dialog open and marks the name as already taken.
                if (state instanceof SameNameToken2) {
                    InputDialog inputDialog = driveShareSelectorActivity.createRenameDialog;
                    if (inputDialog != null) {
                        inputDialog.setNameExists(true);
                    }
                } else if (state instanceof CreateSuccessState) {
                    // After a successful create, the file list is refreshed first and the input
                    // dialog is then dismissed.
                    DriveShareSelectorViewModel driveListViewModel2 = driveShareSelectorActivity.getViewModel();
                    Context mContext = driveShareSelectorActivity.mContext;
                    Preconditions2.checkNotNullExpression(mContext, "access$getMContext$p$s1951039171(...)");
                    driveListViewModel2.refreshFiles(mContext);
                    InputDialog inputDialog2 = driveShareSelectorActivity.createRenameDialog;
                    if (inputDialog2 != null) {
                        inputDialog2.dismiss();
                    }
                    DriveConfigConverter.logWarn("DriveShareSelectorActivity", "create file success, fileId is -1");
                } else if (state instanceof FailureToken) {
                    // A failure releases the loading dialog if one exists.
                    DialogHelper dialogHelper = driveShareSelectorActivity.dismissTask;
                    if (dialogHelper != null) {
                        dialogHelper.release();
                    }
                } else if (state instanceof InputErrorState) {
                    InputDialog inputDialog3 = driveShareSelectorActivity.createRenameDialog;
                    if (inputDialog3 != null) {
                        inputDialog3.showInputError();
                    }
                } else if (state instanceof CompletedWithToken) {
                    InputDialog inputDialog4 = driveShareSelectorActivity.createRenameDialog;
                    if (inputDialog4 != null) {
                        inputDialog4.dismiss();
                    }
                } else if (state instanceof CreateLoadingState) {
                    DriveConfigConverter.logWarn("DriveShareSelectorActivity", "create file loading " + driveShareSelectorActivity.dismissTask);
                    // Only one loading dialog is created: while dismissTask is non-null, further
                    // loading states only log.
                    if (driveShareSelectorActivity.dismissTask == null) {
                        driveShareSelectorActivity.dismissTask = DialogFactory.showLoading(driveShareSelectorActivity);
                    }
                } else if (state instanceof UnsupportedToken) {
                    // Duration 1 is Toast.LENGTH_LONG; the toast uses the context held by
                    // CommonUtils4, not the activity.
                    Toast.makeText(CommonUtils4.context, R.string.drive_share_not_support, 1).show();
                } else {
                    // Any other state type also releases the loading dialog.
                    DialogHelper dialogHelper2 = driveShareSelectorActivity.dismissTask;
                    if (dialogHelper2 != null) {
                        dialogHelper2.release();
                    }
                }
                return unit;
        }
    }
}
