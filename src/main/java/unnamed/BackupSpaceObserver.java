/*
 * Observes values for BackupSpaceActivity and, by observerType, either refreshes the backup record
 * count, list and page status, or passes the value to the activity's static upgrade-info or
 * space-size updater. The activity's deviceUsage, text view, adapter and list fields are read and
 * written directly. Only recordAdapter is null-checked, and only in the first test.
 */
package unnamed;

import android.content.res.Resources;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.bean.DataStatus;
import com.hihonor.hncloud.backup.bean.DeviceUsage;
import com.hihonor.hncloud.backup.ui.BackupSpaceActivity;
import com.hihonor.hncloud.base.bean.UpgradeBean;
import com.hihonor.hncloud.base.loadpage.core.PageStatus;

import java.util.List;

public final class BackupSpaceObserver implements Observer {
    // 0: backup device list, 1: upgrade info, otherwise: space size
    public final int observerType;
    public final BackupSpaceActivity activity;

    public BackupSpaceObserver(BackupSpaceActivity backupSpaceActivity, int i) {
        this.observerType = i;
        this.activity = backupSpaceActivity;
    }

    @Override
    public final void onChanged(Object value) {
        int observerType = this.observerType;
        BackupSpaceActivity activity = this.activity;
        switch (observerType) {
            case 0: {
                Object[] formatArgs = new Object[1];
                // In this branch the value must be a BackupDeviceStatus, or the cast throws
                // ClassCastException.
                BackupDeviceStatus result = (BackupDeviceStatus) value;
                List list = result.getBackupDeviceBeans(activity);
                LogUtil.i("BackupSpaceActivity", "observe, backupDeviceList: " + list);
                int size = list.size();
                DeviceUsage deviceUsage = activity.deviceUsage;
                // Stores the record count on the shared DeviceUsage so the visibility test below
                // sees it.
                deviceUsage.setBackupRecordSize(size);
                TextView backupCountText = activity.backupSizeText;
                Resources resources = activity.getResources();
                int backupList = R.plurals.backup_list;
                // The same size is used as the plural quantity and the format argument. For
                // example, 3 selects the plural form for three and fills it with 3.
                formatArgs[0] = size;
                backupCountText.setText(resources.getQuantityString(backupList, size, formatArgs));
                // Shows the content layout (0 is View.VISIBLE) once either detail usage or any
                // record exists. This code never hides it.
                if (deviceUsage.getDetailUsed() > 0L || deviceUsage.getBackupRecordSize() > 0) {
                    activity.contentLayout.setVisibility(0);
                }
                // A full refresh happens only when the adapter exists and the data is non-empty.
                // Otherwise the status alone picks the page state.
                if (activity.recordAdapter != null && result.dataStatus == DataStatus.NOT_EMPTY_DATA) {
                    LogUtil.w("BackupSpaceActivity", "observe notifyDataSetChanged");
                    activity.setPageStatus(PageStatus.NOT_EMPTY_DATA);
                    activity.recordAdapter.notifyDataSetChanged(list);
                    activity.recordList.setVisibility(0);
                } else {
                    DataStatus status = result.dataStatus;
                    if (status == DataStatus.GET_DATA_FAIL) {
                        LogUtil.w("BackupSpaceActivity", "observe GET_DATA_FAIL");
                        activity.setPageStatus(PageStatus.GET_DATA_FAIL);
                    } else if (status == DataStatus.GET_BAD_NETWORK) {
                        LogUtil.w("BackupSpaceActivity", "observe GET_BAD_NETWORK");
                        activity.setPageStatus(PageStatus.GET_BAD_NETWORK);
                    } else if (status == DataStatus.EMPTY_DATA_CURRENT_PAGE) {
                        // Handled like loaded data: the page status becomes NOT_EMPTY_DATA and the
                        // adapter gets the list, but the record list's visibility is left as it
                        // was.
                        LogUtil.w("BackupSpaceActivity", "observe EMPTY_DATA_CURRENT_PAGE");
                        activity.setPageStatus(PageStatus.NOT_EMPTY_DATA);
                        activity.recordAdapter.notifyDataSetChanged(list);
                    } else if (status == DataStatus.GET_DATA_LOADING) {
                        activity.setPageStatus(PageStatus.GET_DATA_LOADING);
                    } else {
                        // Any other status only logs, including NOT_EMPTY_DATA when no adapter
                        // exists yet.
                        LogUtil.w("BackupSpaceActivity", "observe other");
                    }
                }
                return;
            }
            case 1:
                // The value must be an UpgradeBean and is handed to the activity's static updater.
                BackupSpaceActivity.updateUsageDetail(activity, (UpgradeBean) value);
                return;
            default:
                // Every other observerType expects a Long space size.
                BackupSpaceActivity.updateSpaceUsage(activity, (Long) value);
                return;
        }
    }
}
