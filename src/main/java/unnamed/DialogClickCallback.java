package unnamed;

import android.os.Bundle;

import com.hihonor.hncloud.backup.ui.BackupManualActivity;
import com.hihonor.hncloud.base.common.AccountSpUtil;

/** Positive button of the manual page's cloud space lack dialog: as on the progress page, it closes the dialog and opens the cloud space page. */
public final class DialogClickCallback implements DialogConfirmListener {
    public final BackupManualActivity activity;
    public final int kind;

    public DialogClickCallback(BackupManualActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onConfirm() {
        Preconditions2.updateValue(activity.viewModel.backupTask.lastBackupTask.getBackupId(), "0");
        AccountSpUtil.putBoolean(CommonUtils4.context, "sp_key_backup_click_manage", false);
        activity.closeCloudSpaceLackDialog();
        AnalyticsManager.setJumpSource(2);
        Bundle bundle = new Bundle();
        bundle.putString("pageSource", "BackupManualActivity_SpaceLackDialog");
        bundle.putString("prePage", "BackupDataPage");
        ActivityRouter.routerToCloudSpaceHome(activity, bundle, false);
    }
}
