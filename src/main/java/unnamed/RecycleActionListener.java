/*
 * Handles the two buttons of a dialog for one recycled entry: cancel restores it and confirm
 * deletes it. Both first ask the task repository whether a task is running; if so they log, show a
 * short toast, tell the view model and stop. Otherwise they open a progress dialog on the activity
 * and hand the single entity and localId to the activity's view model.
 */
package unnamed;

import com.hihonor.hncloud.drive.R;
import com.hihonor.hncloud.drive.data.repository.DriveDefaultTaskRepository;
import com.hihonor.hncloud.drive.ui.BaseRecycleActivity;
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity;
import com.hihonor.hncloud.drive.ui.vm.BaseDriveListViewModel;
import com.hihonor.hncloud.drive.ui.vm.BaseRecycleViewModel;

public final class RecycleActionListener implements CancelListener, DialogConfirmListener {
    public final BaseRecycleActivity activity;
    public final CloudDriveFileUIEntity entity;
    public final String localId;

    public RecycleActionListener(BaseRecycleActivity activity, CloudDriveFileUIEntity entity, String localId) {
        this.activity = activity;
        this.entity = entity;
        this.localId = localId;
    }

    @Override // unnamed.CancelListener
    public void onCancel() {
        BaseRecycleActivity baseRecycleActivity = this.activity;
        // checkTaskRunning is called with false in both handlers; a true result stops this handler
        // before any dialog or request.
        if (DriveDefaultTaskRepository.INSTANCE.checkTaskRunning(false)) {
            DriveConfigConverter.logDebug("BaseRecycleActivity", "restore task is running");
            BaseDriveListViewModel baseDriveListViewModel = (BaseRecycleViewModel) baseRecycleActivity.getViewModel();
            CloudDriveUtils.showShortToastRes(R.string.drive_task_running_tip);
            baseDriveListViewModel.onTaskRunning();
            return;
        }
        CloudDriveFileUIEntity cloudDriveFileUIEntity = this.entity;
        // The progress dialog is shown before the restore request starts, and both receive a
        // one-element list built from the same entity.
        baseRecycleActivity.showRestoreProgressDialog(kotlin.collections.CollectionsKt.listOf(cloudDriveFileUIEntity));
        ((BaseRecycleViewModel) baseRecycleActivity.getViewModel()).restoreFiles(this.localId, kotlin.collections.CollectionsKt.listOf(cloudDriveFileUIEntity));
    }

    @Override // unnamed.DialogConfirmListener
    public void onConfirm() {
        BaseRecycleActivity baseRecycleActivity = this.activity;
        if (DriveDefaultTaskRepository.INSTANCE.checkTaskRunning(false)) {
            DriveConfigConverter.logDebug("BaseRecycleActivity", "delete task is running");
            BaseDriveListViewModel baseDriveListViewModel = (BaseRecycleViewModel) baseRecycleActivity.getViewModel();
            CloudDriveUtils.showShortToastRes(R.string.drive_task_running_tip);
            baseDriveListViewModel.onTaskRunning();
            return;
        }
        // Delete passes a count of 1 to the dialog, and the view model call carries a fixed source
        // string along with the one-element list.
        baseRecycleActivity.showDeleteProgressDialog(1);
        ((BaseRecycleViewModel) baseRecycleActivity.getViewModel()).deleteFiles(this.localId, "button_drive_recycle_detail_delete", kotlin.collections.CollectionsKt.listOf(this.entity));
    }
}
