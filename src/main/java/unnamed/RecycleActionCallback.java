/*
 * Runs with a recycle-screen dialog's boolean result and chooses delete or restore handling by its
 * type. A false result changes nothing, and both paths return Unit.
 */
package unnamed;

import com.hihonor.hncloud.drive.R;
import com.hihonor.hncloud.drive.R;
import com.hihonor.hncloud.drive.data.repository.DriveDefaultTaskRepository;
import com.hihonor.hncloud.drive.ui.BaseRecycleActivity;
import com.hihonor.hncloud.drive.ui.vm.BaseDriveListViewModel;
import com.hihonor.hncloud.drive.ui.vm.BaseRecycleViewModel;

public final class RecycleActionCallback implements UnaryFunction {
    public RecycleActionCallback(BaseRecycleActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    // type 0 confirms deleting the selection, any other type restores it
    @Override
    public final Object invoke(Object value) {
        switch (this.type) {
            case 0:
                return this.onDeleteConfirmed((Boolean) value);
            default:
                return this.onRestoreConfirmed((Boolean) value);
        }
    }

    public final kotlin.Unit onRestoreConfirmed(boolean confirm) {
        if (confirm) {
            // Restore starts only when no hard recycle job is running. Otherwise a task-running
            // toast appears and selection mode is exited.
            if (!DriveDefaultTaskRepository.INSTANCE.getHardRecycleJobActive()) {
                // The progress dialog receives the selected items before the view model starts
                // restoring them.
                this.activity.showRestoreProgressDialog(((BaseDriveListViewModel) this.activity.getViewModel()).getSelectedItems());
                ((BaseRecycleViewModel) this.activity.getViewModel()).restoreSelected(this.activity.getPageSource());
            } else {
                DriveConfigConverter.logDebug("BaseRecycleActivity", "restore select isTaskRunning");
                BaseDriveListViewModel viewModel = (BaseRecycleViewModel) this.activity.getViewModel();
                CloudDriveUtils.showShortToastRes(R.string.drive_task_running_tip);
                viewModel.exitSelectMode();
            }
        }

        return kotlin.Unit.INSTANCE;
    }

    private kotlin.Unit onDeleteConfirmed(boolean confirm) {
        if (confirm) {
            String pageSource = this.activity.getPageSource();
            // The count is used both for the plural confirmation message and by the
            // positive-button listener.
            int fileCount = ((BaseDriveListViewModel) this.activity.getViewModel()).getSelectedItems().size();
            DialogHelper dialog = new DialogHelper();
            dialog.message = CommonUtils2.getQuantityStringById(this.activity, R.plurals.drive_recycle_delete_select_tip, fileCount);
            dialog.positiveText = this.activity.getString(R.string.drive_recycle_delete);
            dialog.positiveListener = new DialogActionListener2(this.activity, fileCount, pageSource);
            dialog.negativeText = this.activity.getString(R.string.cancel);
            dialog.negativeListener = new DispatchCallback(3, pageSource, this.activity);
            dialog.showDialog(this.activity, 33947691);
            dialog.setOnDismissListener(new DismissListener(this.activity, 1));
            // After the dialog is shown, button -1 is tinted with the functional red colour.
            dialog.setButtonColor(-1, this.activity.getColor(R.color.magic_functional_red));
        }

        return kotlin.Unit.INSTANCE;
    }

    public final BaseRecycleActivity activity;
    public final int type;
}
