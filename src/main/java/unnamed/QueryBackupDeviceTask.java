/*
 * Background backup task that fetches the device list from the network, picks the first device
 * whose id equals the given id, and posts it, or null, to the view model's messageEvent.
 */
package unnamed;

import android.text.TextUtils;

import com.hihonor.hncloud.backup.backup.vm.BackupRecordDetailViewModel;
import com.hihonor.hncloud.backup.bean.BackupDevice;
import com.hihonor.hncloud.backup.net.BackupNetRepository;
import com.hihonor.hncloud.base.exception.CException;

import java.util.ArrayList;
import java.util.List;

public class QueryBackupDeviceTask extends com.hihonor.hncloud.backup.task.base.AsyncBackupTask {
    final BackupRecordDetailViewModel viewModel;

    final String deviceId;

    public QueryBackupDeviceTask(final BackupRecordDetailViewModel recordVM, final String id) {
        this.viewModel = recordVM;
        this.deviceId = id;
    }

    @Override
    public void run() throws Exception {
        // Stays null when no device matches or the query throws CException, so observers receive
        // null in both cases.
        BackupDevice deviceInfo = null;
        try {
            List<BackupDevice> backupDeviceList =
                new ArrayList<>(BackupNetRepository.queryDevices2());
            // 查找与该备份记录设备 ID 匹配的备份设备
            for (BackupDevice backupDevice : backupDeviceList) {
                // TextUtils.equals treats two nulls as equal, so a null deviceId matches the first
                // device whose id is null.
                if (TextUtils.equals(this.deviceId, backupDevice.getDeviceId())) {
                    deviceInfo = backupDevice;
                    break;
                }
            }
        } catch (CException exception) {
            ShareCloudTools.logErrorWithThrowable("BackupRecordDetailViewModel",
                "queryBackupDeviceInfo CException.", exception);
        }

        // postValue hands the result to LiveData from this background thread, and observers
        // receive it on the main thread.
        this.viewModel.messageEvent.postValue(deviceInfo);
    }

    @Override
    public void awaitAbort() {
    }
}
