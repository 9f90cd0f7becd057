/*
 * Listener that BackupSpaceActivity gives to its record list and dialog. A row click looks up the
 * BackupDevice at that position in the activity's recordAdapter data and opens its detail page.
 * Dialog bottom-parameter refreshes go back to the activity.
 */
package unnamed;

import android.view.View;

import com.hihonor.hncloud.backup.bean.BackupDevice;
import com.hihonor.hncloud.backup.ui.BackupSpaceActivity;
import com.hihonor.hncloud.base.adapter.BaseAbsCardRvAdapter;

public final class BackupSpaceItemListener implements BaseAbsCardRvAdapter.OnAppJumpItemClickListener, DialogListener {
    public final BackupSpaceActivity activity;

    public BackupSpaceItemListener(BackupSpaceActivity backupSpaceActivity) {
        this.activity = backupSpaceActivity;
    }

    @Override // unnamed.DialogListener
    public void onRefreshBottomParams(View view) {
        this.activity.refreshBottomParams(view);
    }

    @Override // com.hihonor.hncloud.base.adapter.BaseAbsCardRvAdapter.OnAppJumpItemClickListener
    public void onItemClick(int i) {
        BackupSpaceActivity backupSpaceActivity = this.activity;
        // The position indexes mDataList directly, so it must lie within the adapter's current
        // data.
        BackupDevice device = (BackupDevice) backupSpaceActivity.recordAdapter.mDataList.get(i);
        if (device != null) {
            // Opens the detail page with the device and its image URL, then reports the click by
            // device id.
            ActivityNavigator.openDeviceDetail(backupSpaceActivity, device, 1, device.getDeviceImageUrl(), null);
            ToastUtils2.reportDeviceClick(device.getDeviceId());
            return;
        }
        // A null entry opens nothing and only logs a warning.
        ShareCloudTools.logWarning("BackupSpaceActivity", "setListener, itemClick bean is null.");
    }
}
