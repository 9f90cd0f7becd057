/*
 * Cancel handler for the progress dialogs of a recycle activity, with variant choosing the action.
 * Variant 0 cancels the delete task and reports a stop click on the delete dialog. Any other value
 * cancels the current recover task's user session if one exists, reports a stop click on the
 * restore dialog and sets the saved recover-selected flag to false.
 */
package unnamed;

import com.hihonor.hncloud.drive.data.repository.DriveDefaultTaskRepository;
import com.hihonor.hncloud.drive.data.repository.internal.DriveRecycleRepository;
import com.hihonor.hncloud.drive.task.impl.recycler.DriveRecoverRecycleTask;
import com.hihonor.hncloud.drive.ui.BaseRecycleActivity;
import com.hihonor.hncloud.drive.ui.vm.BaseRecycleViewModel;

public final class ProgressDialogCancelListener implements CancelListener {
    public final int variant;
    public final BaseRecycleActivity activity;

    @Override
    public final void onCancel() {
        int kind = this.variant;
        BaseRecycleActivity baseRecycleActivity = this.activity;
        switch (kind) {
            case 0:
                int deleteFlag = BaseRecycleActivity.DEFAULT_FLAG;
                BaseRecycleViewModel baseRecycleViewModel = (BaseRecycleViewModel) baseRecycleActivity.getViewModel();
                baseRecycleViewModel.getClass();
                // getClass on the view model throws if it is null, and that happens before the
                // static cancel call.
                BaseRecycleViewModel.cancelDeleteTask();
                ActivityUtils2.reportDialogClick(baseRecycleActivity.getPageSource(), "DeleteProgressDialog", "stop");
                return;
            default:
                int recoverFlag = BaseRecycleActivity.DEFAULT_FLAG;
                BaseRecycleViewModel baseRecycleViewModel2 = (BaseRecycleViewModel) baseRecycleActivity.getViewModel();
                baseRecycleViewModel2.getClass();
                DriveDefaultTaskRepository.INSTANCE.getClass();
                // The recover task comes from the shared recycle repository, not from the view
                // model; whether it is null is passed to the logger first.
                DriveRecycleRepository repository = DriveDefaultTaskRepository.recycleTasks;
                ExceptionLogger.logCondition("zcancelRecoverTask ", "DriveRecycleRepository", repository.recoverTaskDelegate.value == null);
                DriveRecoverRecycleTask driveRecoverRecycleTask = repository.recoverTaskDelegate.value;
                // With no recover task nothing is cancelled, but the click is still reported and
                // the flag still reset below.
                if (driveRecoverRecycleTask != null) {
                    driveRecoverRecycleTask.getUserSession().cancel();
                }
                // After the report, dialog_recover_selected in the view model's SavedStateHandle
                // is set to false.
                ActivityUtils2.reportDialogClick(baseRecycleActivity.getPageSource(), "RestoreProgressDialog", "stop");
                ((BaseRecycleViewModel) baseRecycleActivity.getViewModel()).savedStateHandle.set("dialog_recover_selected", Boolean.FALSE);
                return;
        }
    }

    public ProgressDialogCancelListener(BaseRecycleActivity baseRecycleActivity, int variant) {
        this.variant = variant;
        this.activity = baseRecycleActivity;
    }
}
