/*
 * Holds a device list with a load status and reorders the list so that the device matching the
 * stored "deviceId" comes first. getBackupDeviceBeans splits and sorts the list, then stores it
 * back through setBackupDeviceBeans, which also derives dataStatus from it. A status of
 * GET_DATA_FAIL makes the reorder store null, which leaves an empty held list.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.hihonor.hncloud.backup.bean.BackupDevice;
import com.hihonor.hncloud.backup.bean.DataStatus;
import com.hihonor.hncloud.base.common.AccountSpUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BackupDeviceStatus {

    private static final String TAG = "BackupDeviceStatus";

    public DataStatus dataStatus;

    public List<BackupDevice> backupDeviceBeans;

    /**
     * Expects backupDeviceBeans to be set. For example, [X, Self, Y] becomes [Self, X, Y], with X
     * and Y in their natural sort order.
     */
    public List<BackupDevice> getBackupDeviceBeans(Context context) {
        // With an empty model string, the held list is returned as it is, without reordering and
        // without any status change.
        if (TextUtils.isEmpty(Build.MODEL)) {
            Logger.e(TAG, "getBackupDeviceBeans PackageUtil.getSystemModel() empty ");
            return backupDeviceBeans;
        }
        ArrayList<BackupDevice> currentDeviceList = new ArrayList<>();
        ArrayList<BackupDevice> otherDeviceList = new ArrayList<>();
        for (int i = 0; i < backupDeviceBeans.size(); i++) {
            InstanceHolder sharedInstance = InstanceHolder.instance;
            String selfDeviceId = AccountSpUtil.getString(context, "deviceId");
            String deviceId = backupDeviceBeans.get(i).getDeviceId();
            // The ID match ignores case, and every matching entry is flagged as current and placed
            // ahead of the others.
            if (selfDeviceId.equalsIgnoreCase(deviceId)) {
                LogUtils.logValue(i, "getBackupDeviceBeans CurrentDevice i = ", TAG);
                backupDeviceBeans.get(i).setCurrentDevice(true);
                currentDeviceList.add(backupDeviceBeans.get(i));
            } else {
                otherDeviceList.add(backupDeviceBeans.get(i));
            }
        }

        // Only the non-current devices are sorted, using BackupDevice's natural ordering; current
        // devices keep their original relative order.
        Collections.sort(otherDeviceList);
        Logger.w(TAG, "otherDeviceList.size \uff1a" + otherDeviceList.size());
        currentDeviceList.addAll(otherDeviceList);
        // Under GET_DATA_FAIL, passing null keeps that status and an empty held list, but the
        // caller still gets the reordered list.
        setBackupDeviceBeans(dataStatus == DataStatus.GET_DATA_FAIL ? null : currentDeviceList);
        return currentDeviceList;
    }

    /**
     * Always replaces the held list by a new empty one first. Null keeps that empty list and sets
     * GET_DATA_FAIL; otherwise the given list itself is adopted and the status reflects whether it
     * is empty.
     */
    public void setBackupDeviceBeans(ArrayList<BackupDevice> backupDeviceBeans) {
        this.backupDeviceBeans = new ArrayList<>();

        if (backupDeviceBeans == null) {
            Logger.w(TAG, "setBackupDeviceBeans  GET_DATA_FAIL");
            dataStatus = DataStatus.GET_DATA_FAIL;
        } else {
            if (backupDeviceBeans.size() == 0) {
                Logger.w(TAG, "setBackupDeviceBeans  EMPTY_DATA_CURRENT_PAGE");
                this.backupDeviceBeans = backupDeviceBeans;
                dataStatus = DataStatus.EMPTY_DATA_CURRENT_PAGE;
            } else {
                this.backupDeviceBeans = backupDeviceBeans;
                Logger.w(TAG, "setBackupDeviceBeans  NOT_EMPTY_DATA");
                dataStatus = DataStatus.NOT_EMPTY_DATA;
            }
        }
    }

    public DataStatus getDataStatus() {
        return dataStatus;
    }
}
