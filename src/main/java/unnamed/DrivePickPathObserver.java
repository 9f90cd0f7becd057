/*
 * Holds two observer callbacks for the folder-picking activity, and the kind passed to the
 * constructor chooses which one invoke runs. Kind 0 takes a Boolean: when true it builds an input
 * dialog, shows it and stores it on the activity. Any other kind takes an Integer state code from
 * the view model and reacts to it. It may show a toast and restore the controls, report the task
 * end and reset the state, or set a result and finish the activity. Both branches return kotlin
 * Unit, so the value carries no information.
 */
package unnamed;

import android.content.Intent;

import com.hihonor.hncloud.drive.R;
import com.hihonor.hncloud.drive.ui.DrivePickPathActivity;
import com.hihonor.hncloud.drive.ui.vm.DrivePickPathViewModel;

public final class DrivePickPathObserver implements UnaryFunction {

    /**
     * Only 0 is checked; every other value, whatever it is, selects the Integer state branch.
     */
    public final int kind;
    public final DrivePickPathActivity activity;

    public DrivePickPathObserver(DrivePickPathActivity drivePickPathActivity, int i) {
        this.kind = i;
        this.activity = drivePickPathActivity;
    }

    @Override // unnamed.UnaryFunction
    public final Object invoke(Object obj) {
        String string;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        DrivePickPathActivity drivePickPathActivity = this.activity;
        switch (this.kind) {
            case 0:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                int i = DrivePickPathActivity.DEFAULT_VALUE;
                if (booleanValue) {
                    InputDialog inputDialog = new InputDialog(drivePickPathActivity);
                    inputDialog.listener = new CardDao(5, drivePickPathActivity, inputDialog);
                    // The dialog title is the base string alone for index 0; otherwise the index
                    // is appended as text, so index 2 gives the base string followed by "2".
                    if (drivePickPathActivity.getViewModel().getSortOrderIndex() == 0) {
                        string = drivePickPathActivity.getString(R.string.cloud_drive_select_create_file);
                    } else {
                        string = drivePickPathActivity.getString(R.string.cloud_drive_select_create_file) + drivePickPathActivity.getViewModel().getSortOrderIndex();
                    }
                    inputDialog.show(string, null, true);
                    drivePickPathActivity.inputDialog = inputDialog;
                }
                return unit;
            default:
                Integer num = (Integer) obj;
                int i2 = DrivePickPathActivity.DEFAULT_VALUE;
                SpaceNetRepository reporter = SpaceNetRepository.MODE_TWO;
                // Every emission is logged, including null and codes that no branch below handles.
                DriveConfigConverter.logWarn("DrivePickPathActivity", "observe maxFolderLevelState: " + num);
                // 1: level limit exceeded, 2: target picked, 3: count limit exceeded, 5: all files deleted
                boolean z = false;
                // A null value fails every check, so null and codes such as 0 or 4 have no effect
                // beyond the log line.
                if (num != null && num.intValue() == 1) {
                    CloudDriveUtils.showShortToast(drivePickPathActivity.getString(R.string.drive_folder_stack_overflow));
                    drivePickPathActivity.showNormalControls();
                    // Setting the state back to 0 leaves it at a code no branch handles, so a
                    // repeated delivery of that value does nothing.
                    drivePickPathActivity.getViewModel().setMaxFolderLevelState(0);
                    // The report carries the activity's current selection type, operation type and
                    // file count with a fixed reason string.
                    reporter.reportTaskEnd(drivePickPathActivity.selectAllFilesType, "exceeds the upper limit of the level", drivePickPathActivity.operationType, drivePickPathActivity.fileCount);
                } else {
                    if (num != null && num.intValue() == 2) {
                        z = true;
                    }
                    if (z) {
                        // The returned folder level is one less than the view model's level,
                        // clamped at zero: level 3 gives 2, and level 0 gives 0 rather than -1.
                        Intent putExtra = new Intent().putExtra("operation_type", drivePickPathActivity.operationType).putExtra("target_folder", drivePickPathActivity.getViewModel().getTargetFolder()).putExtra("folder_level", Math.max(drivePickPathActivity.getViewModel().getFolderLevel() - 1, 0));
                        // -1 is Activity.RESULT_OK, so the caller receives the extras as a
                        // successful pick.
                        drivePickPathActivity.setResult(-1, putExtra);
                        drivePickPathActivity.finish();
                    } else if (num != null && num.intValue() == 3) {
                        CloudDriveUtils.showShortToast(drivePickPathActivity.getString(R.string.drive_file_count_error));
                        drivePickPathActivity.showNormalControls();
                        drivePickPathActivity.getViewModel().setMaxFolderLevelState(0);
                        reporter.reportTaskEnd(drivePickPathActivity.selectAllFilesType, "exceeds the upper limit of the count", drivePickPathActivity.operationType, drivePickPathActivity.fileCount);
                    } else if (num != null && num.intValue() == 5) {
                        // Unlike codes 1 and 3, this path does not restore the controls or reset
                        // the state, because the activity finishes right after.
                        CloudDriveUtils.showShortToast(drivePickPathActivity.getString(R.string.drive_all_file_deleted));
                        reporter.reportTaskEnd(drivePickPathActivity.selectAllFilesType, "all files are deleted", drivePickPathActivity.operationType, drivePickPathActivity.fileCount);
                        Intent putExtra2 = new Intent().putExtra("delete_all_files", true);
                        drivePickPathActivity.setResult(-1, putExtra2);
                        drivePickPathActivity.finish();
                    }
                }
                return unit;
        }
    }
}
