package unnamed;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.hihonor.hncloud.backup.ui.BackupRecordHomeActivity;

/**
 * The backup home page's actions: the cloud space tip link, confirm and cancel of the close auto
 * backup dialog, the result of a page it started, and the toolbar back button.
 */
public final class HomeActionListener implements TipClickListener, DialogConfirmListener, CancelListener,
        ActivityResultCallback<ActivityResult>, View.OnClickListener {
    public final BackupRecordHomeActivity activity;

    public HomeActionListener(BackupRecordHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTipClick() {
        BackupRecordHomeActivity.onBackupTipClick(activity);
    }

    @Override
    public void onConfirm() {
        BackupRecordHomeActivity.confirmCloseAutoBackup(activity);
    }

    @Override
    public void onCancel() {
        SpUtils.reportDialogClick("CloudBackupPage", "AutoBackupSwitchDialog", "cancel");
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        BackupRecordHomeActivity.dealActivityResult(activity);
    }

    @Override
    public void onClick(View view) {
        activity.exitPage();
    }
}
