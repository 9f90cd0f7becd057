/*
 * Fetches the backup records of one device from BackupNetRepository and posts to the view model's
 * progressLiveData how many of them have a status other than 1. A CException from the fetch posts
 * 0 instead, while other exceptions leave run. Nothing is posted when the list is empty.
 */
package unnamed;

import com.hihonor.hncloud.backup.backup.vm.BackupRecordDetailViewModel;
import com.hihonor.hncloud.backup.bean.BackupRecord;
import com.hihonor.hncloud.backup.net.BackupNetRepository;
import com.hihonor.hncloud.backup.task.base.AsyncBackupTask;
import com.hihonor.hncloud.base.exception.CException;

import java.util.ArrayList;
import java.util.List;

public class BackupRecordCountTask extends AsyncBackupTask {
    private static final String TAG1 = "BackupRecordDetailViewModel";
    final String deviceId;
    final BackupRecordDetailViewModel viewModel;

    public BackupRecordCountTask(BackupRecordDetailViewModel viewModel, String deviceId) {
        this.viewModel = viewModel;
        this.deviceId = deviceId;
    }

    @Override
    public void run() throws Exception {
        ShareCloudTools.logInfo(TAG1, "queryBackupRecordByDeviceId()");
        try {
            List<BackupRecord> deviceList = new ArrayList<>(BackupNetRepository.getBackupRecords2(this.deviceId, ""));
            ShareCloudTools.logInfo(TAG1, "queryBackupRecordByDeviceId(), deviceList.size() = " + deviceList.size());
            if (!CollectionUtils.isEmpty(deviceList)) {
                int count = deviceList.size();
                int successCount = 0;
                for (int i = 0; i < count; i++) {
                    // Example: statuses 1, 3 and 1 give successCount 1, which is the value posted.
                    if (deviceList.get(i).getStatus() != 1) {
                        successCount++;
                    }
                }
                this.viewModel.progressLiveData.postValue(Integer.valueOf(successCount));
            }
        } catch (CException e) {
            // Zero is posted before logging so observers still receive a value when the query
            // fails.
            this.viewModel.progressLiveData.postValue(0);
            ShareCloudTools.logInfo(TAG1, "queryBackupRecordByDeviceId Exception: " + e.getCode() + e.getMessage());
            ShareCloudTools.logError(TAG1, "queryBackupRecordByDeviceId CException");
        }
    }

    @Override
    public void awaitAbort() {
    }
}
