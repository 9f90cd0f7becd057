/*
 * Serves as one callback object for several dialogs, keeping an untyped target, data object and
 * index that each method casts to the types it expects. The type code picks the confirm behaviour,
 * and the cast in each path must match the objects passed at construction, or a ClassCastException
 * is thrown. The apply method builds a log message from a report tracker. The cancel callback
 * hands a restore screen, a dialog helper and the index to a static method.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.hihonor.hncloud.backup.backup.vm.BackupRecordViewModel;
import com.hihonor.hncloud.backup.ui.BackupDeleteDataActivity;
import com.hihonor.hncloud.backup.ui.RestoreProgressActivity;
import com.hihonor.hncloud.drive.R;
import com.hihonor.hncloud.drive.data.repository.DriveDefaultTaskRepository;
import com.hihonor.hncloud.drive.ui.BaseRecycleActivity;
import com.hihonor.hncloud.drive.ui.vm.BaseDriveListViewModel;
import com.hihonor.hncloud.drive.ui.vm.BaseRecycleViewModel;

public final class DialogActionListener2 implements DialogConfirmListener, CancelListener, ConfirmListener {
    public final Object target;
    public final Object data;

    public final int index;
    public final int type;

    /**
     * This constructor fixes type 2, so onConfirm runs the recycle-delete path with a String item
     * id.
     */
    public DialogActionListener2(BaseRecycleActivity target, int index, String data) {
        this.type = 2;
        this.target = target;
        this.index = index;
        this.data = data;
    }

    public DialogActionListener2(Object target, Object data, int index, int type) {
        this.type = type;
        this.target = target;
        this.data = data;
        this.index = index;
    }

    @Override
    public Object apply() {
        // apply needs target to be a ReportTaskTracker and data a String, and returns a text
        // joining the given id, the tracker's current task id and millis, and the index.
        ReportTaskTracker tracker = (ReportTaskTracker) this.target;
        String str = (String) this.data;
        int i = this.index;
        tracker.getClass();
        return "notifyReportHandleEnd notSameReportTaskId=" + str + ",nowTaskId=" + tracker.currentTaskId + ",millis=" + tracker.reportMillis + ",cacheSize=" + i;
    }

    @Override
    public void onCancel() {
        // onCancel needs target to be a RestoreProgressActivity and data a DialogHelper, whatever
        // the type.
        RestoreProgressActivity.showLocalSpaceBanner((RestoreProgressActivity) target, (DialogHelper) data, index);
    }

    @Override
    public void onConfirm() {
        int type = this.type;
        Object argData = data;
        int argIndex = index;
        Object argTarget = target;
        switch (type) {
            // Type 0 deletes the app data given as an AppDeleteEntity, passing the index and the
            // activity.
            case 0:
                BackupDeleteDataActivity activity = (BackupDeleteDataActivity) argTarget;
                BackupDeleteDataActivity.deleteAppData(argIndex, (AppDeleteEntity) argData, activity);
                return;
            case 1:
                // Type 1 reports the confirm click, then opens the upgrade page with the view
                // model's upgrade info, a "prePage" marker and the index as "level".
                BackupRecordViewModel viewModel = (BackupRecordViewModel) argTarget;
                FragmentActivity context = (FragmentActivity) argData;
                ActivityUtils2.reportDialogClick("CloudBackupPage", "UpgradeCloudStorageDialog", "confirm");
                Bundle bundle = new Bundle();
                bundle.putString("prePage", "AutoBackupUpgradeDialog");
                bundle.putInt("level", argIndex);
                ActivityRouter.INSTANCE.openUpgradePage(context, viewModel.upgradeInfo, bundle);
                return;
            default:
                BaseRecycleActivity activity1 = (BaseRecycleActivity) argTarget;
                String itemId = (String) argData;
                ((BaseRecycleViewModel) activity1.getViewModel()).getClass();
                // Items are deleted only while no hard recycle job is active. Otherwise a "task
                // running" toast is shown. Select mode is exited after either branch.
                if (!DriveDefaultTaskRepository.INSTANCE.getHardRecycleJobActive()) {
                    activity1.showDeleteProgressDialog(argIndex);
                    ((BaseRecycleViewModel) activity1.getViewModel()).deleteSelected(itemId);
                } else {
                    DriveConfigConverter.logDebug("BaseRecycleActivity", "delete select isTaskRunning");
                    BaseDriveListViewModel viewModel1 = (BaseRecycleViewModel) activity1.getViewModel();
                    viewModel1.getClass();
                    CloudDriveUtils.showShortToastRes(R.string.drive_task_running_tip);
                    viewModel1.exitSelectMode();
                }
                ((BaseRecycleViewModel) activity1.getViewModel()).exitSelectMode();
        }
    }
}
