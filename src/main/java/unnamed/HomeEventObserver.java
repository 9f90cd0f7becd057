package unnamed;

import androidx.lifecycle.Observer;

import com.hihonor.hncloud.backup.bean.DataStatus;
import com.hihonor.hncloud.backup.ui.BackupRecordHomeActivity;

/** Backup home page observers, by kind: 0 the device records status, 1 the auto-refresh banner event. */
public final class HomeEventObserver implements Observer<Object> {
    public final BackupRecordHomeActivity activity;
    public final int kind;

    public HomeEventObserver(BackupRecordHomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 0) {
            BackupDeviceStatus status = (BackupDeviceStatus) value;
            // Only loaded data, or an empty current page, replaces the list.
            if (status.dataStatus == DataStatus.NOT_EMPTY_DATA || status.dataStatus == DataStatus.EMPTY_DATA_CURRENT_PAGE) {
                activity.recordAdapter.notifyDataSetChanged(status.getBackupDeviceBeans(activity));
            }
        } else {
            BackupRecordHomeActivity.showAutoBackupSpaceTip(activity, (Boolean) value);
        }
    }
}
