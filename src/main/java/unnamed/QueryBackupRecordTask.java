/*
 * Fetches the backup records for one device on a background task and posts them to the view
 * model's tipText LiveData. When the fetch fails with CException, it posts null instead. isSyncing
 * is reset in the finally block on every outcome, including other exceptions, which propagate out
 * of run.
 */
package unnamed;

import com.hihonor.hncloud.backup.backup.vm.BackupRecordViewModel;
import com.hihonor.hncloud.backup.net.BackupNetRepository;
import com.hihonor.hncloud.backup.task.base.AsyncBackupTask;
import com.hihonor.hncloud.base.exception.CException;

import java.util.ArrayList;

public class QueryBackupRecordTask extends AsyncBackupTask {
    final BackupRecordViewModel viewModel;

    final String deviceId;

    public QueryBackupRecordTask(BackupRecordViewModel backupRecordViewModel, String deviceId) {
        this.viewModel = backupRecordViewModel;
        this.deviceId = deviceId;
    }

    @Override
    public void awaitAbort() {
    }

    @Override
    public void run() throws Exception {
        ShareCloudTools.logInfo("BackupRecordViewModel", "queryBackupRecordByDeviceId()");
        try {
            // The returned records are copied into a new ArrayList, so the posted list is separate
            // from the repository's collection.
            ArrayList backupRecordListData = new ArrayList<>(BackupNetRepository.getBackupRecords2(deviceId, ""));
            viewModel.tipText.postValue(backupRecordListData);
        } catch (CException cException) {
            viewModel.tipText.postValue(null);
            ShareCloudTools.logInfo("BackupRecordViewModel", "queryBackupRecordByDeviceId Exception: " + cException.getCode() + cException.getMessage());
            ShareCloudTools.logError("BackupRecordViewModel", "queryBackupRecordByDeviceId CException");
        } finally {
            viewModel.isSyncing = false;
        }
    }
}
