/*
 * Background task that loads the user's backup devices from the network and posts them to the
 * record view model as a BackupDeviceStatus. A status is posted whether or not the query succeeds.
 */
package unnamed;

import com.hihonor.hncloud.backup.backup.vm.BackupRecordViewModel;
import com.hihonor.hncloud.backup.bean.BackupDevice;
import com.hihonor.hncloud.backup.net.BackupNetRepository;
import com.hihonor.hncloud.base.exception.CException;

import java.util.ArrayList;

/** Loads the user's backup devices; a failed query posts GET_DATA_FAIL. The page may refresh again afterwards. */
public class RecordRefreshTask extends com.hihonor.hncloud.backup.task.base.AsyncBackupTask {
    final BackupRecordViewModel viewModel;

    public RecordRefreshTask(BackupRecordViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() throws Exception {
        ArrayList<BackupDevice> devices = null;
        try {
            // The result is copied into a new list before it is passed on.
            devices = new ArrayList<>(BackupNetRepository.queryDevices2());
        } catch (CException exception) {
            // On failure devices stays null, and that null still goes into the status posted
            // below.
            ShareCloudTools.logErrorWithThrowable("BackupRecordViewModel", "getBackupRecords CException.", exception);
        }
        BackupDeviceStatus status = new BackupDeviceStatus();
        status.backupDeviceBeans = new ArrayList<>();
        status.setBackupDeviceBeans(devices);
        // Cleared before posting, so an observer reacting to the posted status already sees that
        // the refresh has ended.
        viewModel.isRefreshing = false;
        viewModel.loadState.postValue(status);
    }

    @Override
    public void awaitAbort() {
    }
}
