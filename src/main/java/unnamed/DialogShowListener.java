/*
 * Handles a dialog's show event by recording that the dialog appeared, with kind choosing between
 * two dialogs. Kind 0 is the backup main screen's alert: the show is saved and reported, and the
 * alert and a type of 1 go into the view model's tracking parameters. Any other kind is the
 * real-name dialog: a tracking event is sent with the given string, and a flag is stored in the
 * account preferences. The types of first and second depend on kind.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.hihonor.hncloud.backup.backup.vm.BackupRecordViewModel;
import com.hihonor.hncloud.backup.ui.BackupMainActivity;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.operation.bean.AlertInfo;
import com.hihonor.hncloud.operation.vm.OperationViewModel;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    /**
     * 0 selects the backup alert branch, and any other value selects the real-name branch.
     */
    public final int kind;
    /**
     * For kind 0 this is a BackupMainActivity; otherwise it is the String sent as the tracking
     * event value.
     */
    public final Object first;
    /**
     * For kind 0 this is the AlertInfo being shown; otherwise it is the Activity whose preferences
     * receive the flag.
     */
    public final Object second;

    public DialogShowListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                BackupMainActivity backupMainActivity = (BackupMainActivity) this.first;
                AlertInfo isShowBackupMainAppAlertDialog = (AlertInfo) this.second;
                int i = BackupMainActivity.DEFAULT_CODE;
                // The show record is written when the dialog appears, before the report is sent.
                OperationViewModel.saveAlertShowRecord(isShowBackupMainAppAlertDialog);
                ActiveDialogReport.report("BackupRecordHomeActivity", isShowBackupMainAppAlertDialog.getId());
                backupMainActivity.getViewModel().trackParams.putInt2("type", 1);
                backupMainActivity.getViewModel().trackParams.putSerializable2("alertInfo", isShowBackupMainAppAlertDialog);
                return;
            default:
                String str = (String) this.first;
                Activity activity = (Activity) this.second;
                PageTracker.trackEvent("HonorCloudPage", "Account_RealName", str);
                // value is not used
                AccountLoginManager accountState = AccountLoginState.manager;
                // The flag is set when the dialog is shown, not when it is dismissed.
                AccountSpUtil.putBoolean(activity, "isRealNameShowDialog", true);
                return;
        }
    }
}
