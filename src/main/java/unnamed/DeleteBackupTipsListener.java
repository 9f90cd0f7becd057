package unnamed;

import com.hihonor.hncloud.backup.ui.DeviceBackupRecordDetailActivity;

/** The delete-backup tips dialog of a device's record page: confirm asks for the account check, cancel is reported. */
public final class DeleteBackupTipsListener implements DialogConfirmListener, CancelListener {
    public final DeviceBackupRecordDetailActivity activity;

    public DeleteBackupTipsListener(DeviceBackupRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.startVerifyAccount();
    }

    @Override
    public void onCancel() {
        DeviceUtils.reportDeleteBackupClick(activity.deviceId, false);
    }
}
