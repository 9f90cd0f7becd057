/*
 * Reacts to values from the drive file list screen's flows, with one collector class for all of
 * them; caseIndex chooses the branch that handles each value. Case 0 applies list UI states and
 * case 1 keeps the select-all flag in step with the selection. Case 2 refreshes checkbox state,
 * case 3 handles create-error dialog states, and any other index handles create-file events. Every
 * branch acts on the shared activity and returns Unit.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.hncloud.drive.R;
import com.hihonor.hncloud.drive.ui.DriveFileListActivity;
import com.hihonor.hncloud.drive.ui.adapter.DriveFileAdapter;
import com.hihonor.hncloud.drive.ui.vm.BaseDriveFileViewModel;
import com.hihonor.hncloud.drive.ui.vm.BaseDriveListViewModel;
import com.hihonor.hncloud.drive.ui.vm.DriveFileListViewModel;
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;

public final class DriveFileListCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final DriveFileListActivity activity;
    public final int caseIndex;

    /**
     * Indexes 0 to 3 have their own branches in emit. Any other index falls to the default branch,
     * which casts every value to TokenHolder.
     */
    public DriveFileListCollector(DriveFileListActivity driveFileListActivity, int i) {
        this.caseIndex = i;
        this.activity = driveFileListActivity;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        // Every branch returns this Unit directly, so emit finishes without suspending.
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.caseIndex) {
            case 0:
                UiState uiState = (UiState) obj;
                // The result is kept because it picks both the log text and, later, the list
                // branch.
                boolean z = uiState instanceof ListState;
                String tag = "DriveFileListActivity";
                String message;
                if (z) {
                    message = LogUtil2.concatIntStrings(((ListState) uiState).items.size(), "uiState size: ", " items");
                } else {
                    message = "uiState: " + uiState;
                }
                DriveLogger.logWarn(tag, message);
                // Multi-select is on exactly when the state is not the empty-list instance;
                // zAreEqual ^ true is its negation.
                boolean zAreEqual = Preconditions2.areEqual(uiState, EmptyListState.INSTANCE);
                DriveFileListActivity driveFileListActivity = this.activity;
                driveFileListActivity.setMultiSelectEnabled(zAreEqual ^ true);
                // There are three outcomes. An empty list refreshes through onFileListUpdated, and
                // any other non-list state goes to onStateChanged. A list state enables overscroll
                // unless the view model blocks it, then submits its items.
                if (zAreEqual) {
                    driveFileListActivity.onFileListUpdated();
                } else {
                    if (!z) {
                        driveFileListActivity.onStateChanged(uiState);
                    } else {
                        ListState list = (ListState) uiState;
                        RecyclerView recyclerView = driveFileListActivity.getRecyclerView();
                        // Overscroll is set only when the recycler view is an HwRecyclerView; with
                        // any other view, the items are still submitted.
                        HwRecyclerView hwRecyclerView = recyclerView instanceof HwRecyclerView ? (HwRecyclerView) recyclerView : null;
                        if (hwRecyclerView != null) {
                            hwRecyclerView.enableOverScroll(!((DriveFileListViewModel) driveFileListActivity.getViewModel()).isOverScrollBlocked());
                        }
                        driveFileListActivity.submitFileList(list.items);
                    }
                }
                return unit;
            case 1:
                // This applies only in select mode. All-selected is set when the selected count
                // equals the file count: 3 of 3 sets it, and 2 of 3 clears it.
                if (((BaseDriveListViewModel) this.activity.getViewModel()).isSelectMode()) {
                    ((BaseDriveListViewModel) this.activity.getViewModel()).setAllSelected(((BaseDriveListViewModel) this.activity.getViewModel()).getSelectedItems().size() == ((DriveFileListViewModel) this.activity.getViewModel()).getFileItems().size());
                    // The menu's select counter is refreshed only when the menu delegate is a
                    // DriveMenuController.
                    BaseDriveFileMenuDelegate menuDelegate = this.activity.getMenuDelegate();
                    DriveMenuController driveMenuController = menuDelegate instanceof DriveMenuController ? (DriveMenuController) menuDelegate : null;
                    if (driveMenuController != null) {
                        driveMenuController.updateSelectCount();
                    }
                }
                return unit;
            case 2:
                DriveFileAdapter adapter = this.activity.getAdapter();
                // Marks every row as changed with the checkbox payload; an adapter with 10 items
                // gets rows 0 through 9.
                adapter.notifyItemRangeChanged(0, adapter.getItemCount(), CheckBoxPayload.PAYLOAD);
                return unit;
            case 3:
                // The download-state flow also emits DownloadIdleState and FileInfoList, so no cast here.
                Object errorDialogState = obj;
                // The value is logged before its type is checked, so the fallback branch logs the
                // same text a second time.
                DriveLogger.logWarn("DriveFileListActivity", "create error dialog state " + errorDialogState);
                boolean z2 = errorDialogState instanceof LocalSpaceNotEnough2;
                DriveFileListActivity driveFileListActivity2 = this.activity;
                if (z2) {
                    DriveLogger.logWarn("DriveFileListActivity", "create files not enough local space");
                    int i = DriveFileListActivity.STATIC_FLAG;
                    BaseDriveFileViewModel viewModel = (DriveFileListViewModel) driveFileListActivity2.getViewModel();
                    // Stores the message's string resource id in the saved-state entry
                    // dialogLocalSpaceFile, which is created with a null initial value.
                    viewModel.savedStateHandle.getLiveData("dialogLocalSpaceFile", null).setValue(Integer.valueOf(R.string.drive_toast_local_space_not_enough));
                } else if ((errorDialogState instanceof TokenExceedsMaxSize)) {
                    // Sets the saved-state flag dialogMaxSize, which starts as false, to true.
                    DriveLogger.logWarn("DriveFileListActivity", "create file exceeds max size");
                    int i2 = DriveFileListActivity.STATIC_FLAG;
                    ((DriveFileListViewModel) driveFileListActivity2.getViewModel()).savedStateHandle.getLiveData("dialogMaxSize", Boolean.FALSE).setValue(Boolean.TRUE);
                } else {
                    // Any other state, such as the idle state or a file list, is only logged.
                    DriveLogger.logWarn("DriveFileListActivity", "create error dialog state " + errorDialogState);
                }
                return unit;
            default:
                // Any value that is not a TokenHolder throws ClassCastException here.
                TokenHolder tokenHolder = (TokenHolder) obj;
                DriveLogger.logWarn("DriveFileListActivity", "create select file event " + tokenHolder);
                boolean z3 = tokenHolder instanceof CreateLoadingState;
                DriveFileListActivity driveFileListActivity3 = this.activity;
                if (z3) {
                    DriveLogger.logWarn("DriveFileListActivity", "create file loading");
                    // The loading dialog is built only once. While dismissTask is set, further
                    // loading events reuse it.
                    if (driveFileListActivity3.dismissTask == null) {
                        driveFileListActivity3.dismissTask = DialogFactory.createDialog(driveFileListActivity3);
                    }
                } else if (tokenHolder instanceof CountErrorToken) {
                    CloudDriveUtils.showLongToast(driveFileListActivity3.getString(R.string.drive_create_file_count_error));
                } else if (tokenHolder instanceof EmptyFileList) {
                    DriveLogger.logWarn("DriveFileListActivity", "file list is empty " + ((EmptyFileList) tokenHolder).fileList + " " + driveFileListActivity3);
                    CloudDriveUtils.showLongToast(driveFileListActivity3.getString(R.string.toast_drive_upload_empty_error));
                } else if (tokenHolder instanceof FailureToken) {
                    DriveLogger.logWarn("DriveFileListActivity", "create fail");
                    CloudDriveUtils.showLongToast(driveFileListActivity3.getString(R.string.toast_drive_create_error));
                } else if (tokenHolder instanceof NoNetworkState) {
                    // Releasing the dialog and clearing dismissTask means the next loading event
                    // builds a fresh dialog. The no-network event also shows a short toast.
                    DialogHelper dialogHelper = driveFileListActivity3.dismissTask;
                    if (dialogHelper != null) {
                        dialogHelper.release();
                    }
                    driveFileListActivity3.dismissTask = null;
                    CloudDriveUtils.showShortToastRes(R.string.backup_toast_no_network_failed);
                } else {
                    // Any unlisted event closes the loading dialog in the same way, but shows no
                    // toast.
                    DialogHelper dialogHelper2 = driveFileListActivity3.dismissTask;
                    if (dialogHelper2 != null) {
                        dialogHelper2.release();
                    }
                    driveFileListActivity3.dismissTask = null;
                }
                return unit;
        }
    }
}
