package unnamed;

import com.hihonor.hncloud.backup.ui.BackupManualActivity;
import com.hihonor.hncloud.backup.ui.BackupRecordHomeActivity;
import com.hihonor.hncloud.base.common.AccountSpUtil;

/**
 * Dialog buttons of the backup pages, by kind: 2 the negative button of the manual page's cloud
 * space lack dialog (as on the progress page, it closes the dialog and opens the upgrade); 3
 * confirming mobile data on the home page goes on to the login check.
 */
public final class DialogCancelCallback implements ConfirmListener, CancelListener {
    public final Object activity;
    public final int kind;

    public DialogCancelCallback(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object apply() {
        ((BackupRecordHomeActivity) activity).scheduleLoginTimeout();
        return null;
    }

    @Override
    public void onCancel() {
        BackupManualActivity manual = (BackupManualActivity) activity;
        Preconditions2.requireEquals(manual.viewModel.backupTask.lastBackupTask.getBackupId(), "1");
        AccountSpUtil.putBoolean(CommonUtils4.context, "sp_key_backup_click_manage", true);
        manual.closeCloudSpaceLackDialog();
        AnalyticsManager.recordState(2);
        SpaceUpgradeDelegate.INSTANCE.handleUpgrade(manual, null);
    }
}
