/*
 * Turns a tap on a backup device card into navigation: it looks up the device at the tapped
 * position in the activity's record adapter, opens that device's backup record detail through the
 * activity's settings launcher, and reports the device id.
 */
package unnamed;

import com.hihonor.hncloud.backup.bean.BackupDevice;
import com.hihonor.hncloud.backup.ui.BackupMainActivity;
import com.hihonor.hncloud.base.adapter.BaseAbsCardRvAdapter;

public final class BackupItemClickListener implements BaseAbsCardRvAdapter.OnAppJumpItemClickListener {
    public final BackupMainActivity activity;

    public BackupItemClickListener(BackupMainActivity backupMainActivity) {
        this.activity = backupMainActivity;
    }

    @Override
    public final void onItemClick(int i) {
        BackupMainActivity backupMainActivity = this.activity;
        // Without the launcher no detail screen can be started, so the click only logs an error.
        if (backupMainActivity.mSettingsLauncher == null) {
            ShareCloudTools.logError("BackupMainActivity", "mActivityLauncher is null");
            return;
        }
        ShareCloudTools.logInfo("BackupMainActivity", "onItemClick, jumpToDeviceBackupRecordDetailActivity");
        BackupDevice backupDevice = (BackupDevice) backupMainActivity.mRecordHomeAdapter.mDataList.get(i);
        // A null entry at the position logs a warning instead of navigating or reporting.
        if (backupDevice != null) {
            ActivityNavigator.startDeviceBackupRecordDetail(backupMainActivity, backupDevice, 0, backupDevice.getDeviceImageUrl(), backupMainActivity.mSettingsLauncher);
            ToastUtils2.reportDeviceClick(backupDevice.getDeviceId());
            return;
        }
        ShareCloudTools.logWarning("BackupMainActivity", "setListener, itemClick bean is null.");
    }
}
