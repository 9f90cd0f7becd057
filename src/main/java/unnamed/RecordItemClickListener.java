/*
 * Click handler for device rows on the backup home page. It maps the clicked position to a device
 * in the adapter's list, opens that device's record page and reports the click.
 */
package unnamed;

import com.hihonor.hncloud.backup.bean.BackupDevice;
import com.hihonor.hncloud.backup.ui.BackupRecordHomeActivity;
import com.hihonor.hncloud.base.adapter.BaseAbsCardRvAdapter;

/** A device row of the backup home page opens that device's backup records. */
public final class RecordItemClickListener implements BaseAbsCardRvAdapter.OnAppJumpItemClickListener {
    public final BackupRecordHomeActivity activity;

    public RecordItemClickListener(BackupRecordHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // position indexes the adapter's data list directly, so it must be a valid index into
        // mDataList.
        BackupDevice device = (BackupDevice) activity.recordAdapter.mDataList.get(position);
        // A null entry in the list makes the click do nothing.
        if (device != null) {
            // The activity's result launcher is passed along, so the record page's result comes
            // back to the home page.
            ActivityNavigator.startDeviceBackupRecordDetail(activity, device, 0, device.getDeviceImageUrl(), activity.activityResultLauncher);
            ToastUtils2.reportDeviceClick(device.getDeviceId());
        }
    }
}
