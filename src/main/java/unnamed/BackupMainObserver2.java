/*
 * Routes LiveData updates to a backup main activity, and the kind given at construction picks the
 * branch. Kind 0 takes a BackupDeviceStatus and refreshes the device record list and its tip
 * layout. Any other kind takes a Boolean and either hides the error tip or shows a clickable
 * low-space tip. The observer reads and writes the activity's fields directly, such as the
 * adapter, the tip layout, the error card and mIsRequestCloudSpace.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.bean.DataStatus;
import com.hihonor.hncloud.backup.ui.BackupMainActivity;
import com.hihonor.hncloud.base.utils.SpanStringClickUtil;

import java.util.ArrayList;
import java.util.List;

public final class BackupMainObserver2 implements Observer {
    /**
     * Selects the payload type and branch in onChanged: 0 for device status, any other value for
     * the Boolean refresh flag.
     */
    public final int kind;
    public final BackupMainActivity activity;

    public BackupMainObserver2(BackupMainActivity backupMainActivity, int i) {
        this.kind = i;
        this.activity = backupMainActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.kind;
        BackupMainActivity backupMainActivity = this.activity;
        switch (i) {
            case 0:
                BackupDeviceStatus backupDeviceStatus = (BackupDeviceStatus) obj;
                List backupAppBeans = backupDeviceStatus.getBackupDeviceBeans(backupMainActivity);
                // Only a non-null adapter together with NOT_EMPTY_DATA falls through to the list
                // refresh below; every other combination is handled inside this block and returns.
                if (backupMainActivity.mRecordHomeAdapter == null || backupDeviceStatus.dataStatus != DataStatus.NOT_EMPTY_DATA) {
                    DataStatus dataStatus = backupDeviceStatus.dataStatus;
                    if (dataStatus == DataStatus.GET_DATA_FAIL) {
                        ShareCloudTools.logInfo("BackupMainActivity", "observe GET_DATA_FAIL");
                        return;
                    } else if (dataStatus == DataStatus.GET_BAD_NETWORK) {
                        ShareCloudTools.logInfo("BackupMainActivity", "observe GET_BAD_NETWORK");
                        return;
                    } else if (dataStatus == DataStatus.EMPTY_DATA_CURRENT_PAGE) {
                        ShareCloudTools.logInfo("BackupMainActivity", "observe EMPTY_DATA_CURRENT_PAGE");
                        if (backupMainActivity.mRecordHomeAdapter != null) {
                            backupMainActivity.mRecordHomeAdapter.notifyDataSetChanged(backupAppBeans);
                        }
                        backupMainActivity.mDeviceDataTipLayout.setVisibility(8);
                        return;
                    } else {
                        ShareCloudTools.logInfo("BackupMainActivity", "observe other");
                        return;
                    }
                }
                ShareCloudTools.logInfo("BackupMainActivity", "observe notifyDataSetChanged");
                backupMainActivity.mRecordHomeAdapter.notifyDataSetChanged(backupAppBeans);
                // 0 is View.VISIBLE, so the tip layout is shown only on this path.
                backupMainActivity.mDeviceDataTipLayout.setVisibility(0);
                return;
            default:
                Boolean bool = (Boolean) obj;
                ShareCloudTools.logInfo("BackupMainActivity", "EVENT_KEY_AUTO_REFRESH_BANNER");
                int i2 = BackupMainActivity.DEFAULT_CODE;
                // A true value only hides the error tip and returns.
                if (bool.booleanValue()) {
                    backupMainActivity.hideErrorTip();
                    return;
                }
                LogUtil2.appendAndLog(new StringBuilder("showAutoBackupSpaceTip mBackupHomeFreshException : "), backupMainActivity.mIsRequestCloudSpace, "BackupMainActivity");
                // The flag is cleared before the tip is built, so this tip is shown at most once
                // each time the flag is set to true.
                if (backupMainActivity.mIsRequestCloudSpace) {
                    ShareCloudTools.logInfo("BackupMainActivity", "backup home page refresh cloud exception");
                    backupMainActivity.mIsRequestCloudSpace = false;
                    String trim = backupMainActivity.getString(R.string.update_space).trim();
                    // The trimmed update_space text is formatted into the message and is also the
                    // only clickable span, with listener kind 4 handling taps.
                    String format = String.format(backupMainActivity.getString(R.string.backup_auto_cloud_space_not_enough_click_new), trim);
                    BackupTipListener backupTipListener = new BackupTipListener(backupMainActivity, 4);
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(trim);
                    SpanStringClickUtil.handlerStringClick(backupMainActivity, backupMainActivity.mErrorTipText, arrayList, format, backupTipListener);
                    backupMainActivity.mErrorCard.setVisibility(0);
                    return;
                }
                return;
        }
    }
}
