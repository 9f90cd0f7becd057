/*
 * Reacts to observed values for the idle backup screen, with one observer class serving several
 * streams: the mode fixed at construction picks the branch and decides what type p1 must be. Mode
 * 0 turns the device list into a page status and adapter contents, 1 and 3 hand a Boolean to
 * activity helpers, 2 shows the delete loading dialog, 4 replaces the current selection, and any
 * other mode passes a failure String on.
 */
package unnamed;

import com.hihonor.hncloud.backup.backup.vm.BackupIdleViewModel;
import com.hihonor.hncloud.backup.databinding.ActivityBackupIdleBinding;
import com.hihonor.hncloud.backup.ui.BackupIdleDataActivity;
import com.hihonor.hncloud.base.loadpage.core.PageStatus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;

public final class BackupIdleObserver implements UnaryFunction {
    /**
     * A mode paired with the wrong argument type fails with ClassCastException at the cast in its
     * branch.
     */
    public final int mode;
    public final BackupIdleDataActivity activity;

    public BackupIdleObserver(BackupIdleDataActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1) {
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0:
                List backupDeviceList = (List) p1;
                // The first-start flag is saved before the list is checked, so it is set even when
                // the list is null or empty.
                activity.getViewModel().savedStateHandle.set("state_first_start", Boolean.TRUE);
                // A null list counts as a failed load, while an empty list is a successful load
                // with nothing to show.
                if (backupDeviceList == null) {
                    ShareCloudTools.logInfo("BackupIdleDataActivity", "backupIdleUiLiveData backupDeviceList is null");
                    activity.setPageStatus(PageStatus.GET_DATA_FAIL);
                } else if (backupDeviceList.isEmpty()) {
                    activity.setPageStatus(PageStatus.EMPTY_DATA);
                    // 8 is View.GONE, so the empty-data state shows no list content.
                    activity.getBinding().contentView.setVisibility(8);
                } else {
                    activity.getBinding().contentView.setVisibility(0);
                    activity.getBinding().actionView.setVisibility(0);
                    activity.getBinding().btnBackupDelete.setVisibility(0);
                    // The content and action views, and the delete button the loading hid, were
                    // made visible above (0 is View.VISIBLE) before the status changes.
                    activity.setPageStatus(PageStatus.NOT_EMPTY_DATA);
                    LogUtil2.logValue(backupDeviceList.size(), "backupIdleUiLiveData backupDeviceList size:", "BackupIdleDataActivity");
                    // The adapter gets a new ArrayList holding the same elements, while the list
                    // as observed is the one saved to the state handle below.
                    activity.listAdapter.submitList(new ArrayList<>((Collection) backupDeviceList));
                    BackupIdleViewModel viewModel = activity.getViewModel();
                    viewModel.getClass();
                    // Stored under "backup_idle_list" in the view model's saved state, next to the
                    // first-start flag set above.
                    viewModel.savedStateHandle.set("backup_idle_list", backupDeviceList);
                }
                return unit;
            case 1:
                BackupIdleDataActivity.handleDeleteDialogState(activity, (Boolean) p1);
                return unit;
            case 2:
                Boolean bool = (Boolean) p1;
                ShareCloudTools.logInfo("BackupIdleDataActivity", "loadingDialogState isShow:" + bool);
                // Only true does anything beyond the log. A new dialog is created only when none
                // exists or the current one is not showing, so repeated true values never stack
                // dialogs.
                if (bool) {
                    DialogHelper dialogHelper = activity.deleteResultDialog;
                    if (dialogHelper == null || !dialogHelper.isShowing()) {
                        activity.deleteResultDialog = DialogUtils.showDeleteBackupDialog(activity);
                        activity.deleteResultDialog.setOnDismissListener(new BackupIdleDialogDismissListener(activity, 1));
                    } else {
                        ShareCloudTools.logInfo("BackupIdleDataActivity", "showDeleteLoadingDialog dialog is showing.");
                    }
                }
                return unit;
            case 3:
                Boolean bool2 = (Boolean) p1;
                BackupIdleDataActivity.handleFirstStartState(activity, bool2);
                return unit;
            case 4:
                List list = (List) p1;
                // The activity's selection list is cleared and refilled in place rather than
                // replaced, so every holder of that same ArrayList sees the new selection.
                ArrayList arrayList = activity.selectedDevices;
                arrayList.clear();
                Preconditions2.checkNotNull(list);
                arrayList.addAll((Collection) list);
                activity.updateDeleteButton(list);
                return unit;
            // Every mode other than 0 to 4 lands here and must be paired with a String argument.
            default:
                BackupIdleDataActivity.handleFailDialogState(activity, (String) p1);
                return unit;
        }
    }
}
