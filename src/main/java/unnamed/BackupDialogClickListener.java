/*
 * Routes the confirm and cancel buttons of dialogs shown by BackupProgressActivity to the matching
 * activity action, picking the branch from the actionType fixed at construction. For confirm, type
 * 0 is the no-network dialog: it opens wireless settings and reports the click. Type 1 stops or
 * clears the manual backup and goes back to the main screen. Any other type clears local data. For
 * cancel, type 2 writes false to the view model's filterText, and every other type calls
 * onCancelBackupConfirmed.
 */
package unnamed;

import com.hihonor.hncloud.backup.backup.vm.BackupManualViewModel;
import com.hihonor.hncloud.backup.task.BackupTaskManager;
import com.hihonor.hncloud.backup.ui.BackupProgressActivity;

public final class BackupDialogClickListener implements DialogConfirmListener, CancelListener {
    /**
     * Selects the branch in both callbacks; onConfirm treats 2 like any unknown value, onCancel
     * treats 1 like any unknown value.
     */
    public final int actionType;
    public final BackupProgressActivity activity;

    public BackupDialogClickListener(BackupProgressActivity backupProgressActivity, int actionType) {
        this.actionType = actionType;
        this.activity = backupProgressActivity;
    }

    @Override
    public final void onCancel() {
        int i = this.actionType;
        BackupProgressActivity backupProgressActivity = this.activity;
        switch (i) {
            case 0:
                BackupProgressActivity.onCancelBackupConfirmed(backupProgressActivity);
                return;
            case 1:
            default:
                BackupProgressActivity.onCancelBackupConfirmed(backupProgressActivity);
                return;
            case 2:
                int defaultState = BackupProgressActivity.DEFAULT_STATE_VALUE;
                Preconditions2.setValue(backupProgressActivity.getViewModel().filterText, false);
                return;
        }
    }

    @Override
    public final void onConfirm() {
        BackupProgressActivity backupProgressActivity = this.activity;
        switch (this.actionType) {
            case 0:
                int defaultState = BackupProgressActivity.DEFAULT_STATE_VALUE;
                NetworkUtils.openWirelessSettings(backupProgressActivity);
                ActivityUtils2.reportDialogClick("BackupManualActivity", "NotNetworkDialog", "confirm");
                return;
            case 1:
                // Set before the task is torn down, so anything reading mIsCanceled during the
                // steps below already sees the cancel.
                backupProgressActivity.mIsCanceled = true;
                MultiTypeHelper multiTypeHelper = BackupTaskManager.taskQueue;
                // Removing the Wi-Fi listener and cancelling the work request keep the manual task
                // from being restarted after this cancel.
                multiTypeHelper.getBackupTask().restartManualTaskHelper.removeWifiNetworkListener();
                RestartTaskHelper.cancelWorkRequest();
                // A running task is stopped; one that is not running has nothing to stop and is
                // only cleared.
                if (multiTypeHelper.getBackupTask().syncTaskHolder.lastBackupTask.isTaskRunning()) {
                    backupProgressActivity.getViewModel().backupTask.lastBackupTask.stopTask();
                } else {
                    backupProgressActivity.getViewModel().backupTask.clearBackupTask();
                }
                // Writes true to filterText, the opposite of the value the type 2 cancel path
                // writes.
                Preconditions2.setValue(backupProgressActivity.getViewModel().filterText, true);
                backupProgressActivity.finishAndBackToMain();
                return;
            default:
                BackupProgressActivity.onClearLocalData(backupProgressActivity);
                return;
        }
    }
}
