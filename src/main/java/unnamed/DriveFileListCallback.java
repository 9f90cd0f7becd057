/*
 * Adapts one of three activity reactions to a single-argument function, with dialogType fixed at
 * construction choosing which branch each invoke call runs. Type 0 forwards an Integer to the
 * activity's selectable setter. Type 1 reacts to a Boolean size-limit flag by showing at most one
 * size-limit dialog at a time. Any other type reacts to a Boolean failed-file flag with a toast.
 * Every branch returns kotlin.Unit, and all of them act on the same activity and its view model.
 */
package unnamed;

import androidx.lifecycle.SavedStateHandle;

import com.hihonor.hncloud.drive.R;
import com.hihonor.hncloud.drive.ui.DriveFileListActivity;
import com.hihonor.hncloud.drive.ui.vm.BaseDriveFileViewModel;
import com.hihonor.hncloud.drive.ui.vm.BaseDriveListViewModel;

public final class DriveFileListCallback implements UnaryFunction {
    /**
     * Selects the branch: 0, 1, or any other value for the failed-file branch.
     */
    public final int dialogType;

    public final DriveFileListActivity activity;

    public DriveFileListCallback(DriveFileListActivity driveFileListActivity, int dialogType) {
        this.dialogType = dialogType;
        this.activity = driveFileListActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int type = this.dialogType;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        DriveFileListActivity driveFileListActivity = this.activity;
        // The argument must be an Integer for type 0 and a Boolean otherwise; a wrong type throws
        // ClassCastException, and a null Boolean throws on unboxing.
        switch (type) {
            case 0:
                Integer num = (Integer) obj;
                int stableState = DriveFileListActivity.STATIC_FLAG;
                driveFileListActivity.setSelectable(num);
                return unit;
            case 1:
                Boolean exceedsMaxSize = (Boolean) obj;
                int stableStateForSize = DriveFileListActivity.STATIC_FLAG;
                if (exceedsMaxSize.booleanValue()) {
                    DialogHelper dialogHelper = driveFileListActivity.getDisposable();
                    // A dialog that is still showing is not duplicated, but the else branch still
                    // marks the flag handled so it is not acted on again.
                    if (dialogHelper == null || !dialogHelper.isShowing()) {
                        SwitchingCallback onCancelListener = new SwitchingCallback(driveFileListActivity, 20);
                        DialogHelper newDialog = new DialogHelper();
                        // The message embeds the configured maximum upload size, the only button
                        // is the negative one, and touches outside the dialog do not dismiss it.
                        newDialog.message = driveFileListActivity.getString(R.string.drive_exceeds_max_size, Integer.valueOf(DriveConfigProvider.getMaxDriveFileUploadSize()));
                        newDialog.negativeText = driveFileListActivity.getString(R.string.dialog_understood);
                        newDialog.outsideTouchEnabled = false;
                        newDialog.showDialog(driveFileListActivity, 33947691);
                        newDialog.itemListenerHolder = onCancelListener;
                        // Stored on the activity so the showing check above finds it the next time
                        // the flag turns true.
                        driveFileListActivity.setDisposable(newDialog);
                        // Marks the flag handled only when the dialog actually appeared; otherwise
                        // the handled mark is not set.
                        if (newDialog.isShowing()) {
                            ((BaseDriveListViewModel) driveFileListActivity.getViewModel()).getClass();
                            BaseDriveListViewModel.markExceedsMaxSizeHandled();
                        }
                    } else {
                        DriveConfigConverter.logWarn("DriveFileListActivity", "exceeds max size dialog is showing");
                        ((BaseDriveListViewModel) driveFileListActivity.getViewModel()).getClass();
                        BaseDriveListViewModel.markExceedsMaxSizeHandled();
                    }
                }
                return unit;
            default:
                Boolean failedFileState = (Boolean) obj;
                int stableStateForFailed = DriveFileListActivity.STATIC_FLAG;
                DriveConfigConverter.logWarn("DriveFileListActivity", "failed file dialog state " + failedFileState);
                if (failedFileState.booleanValue()) {
                    CloudDriveUtils.showShortToast(driveFileListActivity.getString(R.string.drive_toast_failed_file));
                    SavedStateHandle savedStateHandle = ((BaseDriveFileViewModel) driveFileListActivity.getViewModel()).savedStateHandle;
                    Boolean falseValue = Boolean.FALSE;
                    // Writes false back into the saved-state entry, so each true value produces
                    // the toast once.
                    savedStateHandle.getLiveData("dialogFailedFile", falseValue).setValue(falseValue);
                }
                return unit;
        }
    }
}
