/*
 * Handles the delete-backup dialog: confirming asks the activity to start account verification,
 * and cancelling reports a declined delete click with the view model's device id.
 */
package unnamed;

import com.hihonor.hncloud.backup.backup.vm.BackupDeleteDataViewModel;
import com.hihonor.hncloud.backup.ui.BackupDeleteDataActivity;

public final class BackupDeleteDataListener implements DialogConfirmListener, CancelListener {
    public final BackupDeleteDataActivity activity;
    public BackupDeleteDataListener(BackupDeleteDataActivity activity) {

          this.activity = activity;
    }

    @Override
    public void onConfirm() {
        BackupDeleteDataActivity.requestAccountVerification(activity);
    }

    @Override
    public void onCancel() {
        BackupDeleteDataViewModel viewModel = activity.getViewModel();
        DeviceUtils.reportDeleteBackupClick(viewModel.deviceId, false);
    }
}
