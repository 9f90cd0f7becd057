package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.hihonor.hncloud.backup.ui.BackupMainActivity;

/**
 * The backup main page's listeners, by kind: 0 and 7 confirm the data overwrite dialog on
 * cellular, 5 and 6 on Wi-Fi; 1 gets the record detail page's result; 2 and 3 confirm and cancel
 * closing auto backup; 4 opens the cloud storage upgrade and 8 the backup FAQ from a tip link.
 */
public final class BackupTipListener implements DialogConfirmListener, CancelListener, StringCallback,
        ActivityResultCallback<ActivityResult> {
    public final BackupMainActivity activity;
    public final int kind;

    public BackupTipListener(BackupMainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onConfirm() {
        if (kind == 2) {
            BackupMainActivity.onAutoBackupSwitchCloseConfirmed(activity);
            return;
        }
        ShareCloudTools.logDebug("showDataOverwriteDialog", kind == 0 || kind == 7 ? "onConfirm1" : "onConfirm2");
        BackupMainActivity.reportOverwriteDialog("confirm");
        if (kind == 0 || kind == 7) {
            activity.showMobileReconfirmDialog();
        } else {
            activity.checkLoginStatus();
        }
    }

    @Override
    public void onCancel() {
        SpUtils.reportDialogClick("CloudBackupPage", "AutoBackupSwitchDialog", "cancel");
    }

    @Override
    public void onResult(String str) {
        if (kind == 4) {
            ActivityNavigator.startUpgradeCloudStorage(activity);
        } else {
            BackupMainActivity.openBackupFaq(activity);
        }
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        ShareCloudTools.logInfo("BackupMainActivity", "onActivityResult resultCode: " + result.getResultCode());
    }
}
