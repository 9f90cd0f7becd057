/*
 * Totals the sizes of idle backup devices fetched from the network and posts that total to the
 * view model's storage-state LiveData. run fetches the device list, adds up each device's size
 * string and posts the result once, so observers get one value per run.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.hihonor.hncloud.backup.backup.vm.BackupRecordViewModel;
import com.hihonor.hncloud.backup.bean.BackupDevice;
import com.hihonor.hncloud.backup.net.BackupNetRepository;
import com.hihonor.hncloud.backup.task.base.AsyncBackupTask;
import com.hihonor.hncloud.base.exception.CException;

import java.util.ArrayList;

public class BackupIdleRecordTask extends AsyncBackupTask {
    final BackupRecordViewModel viewModel;

    public BackupIdleRecordTask(BackupRecordViewModel backupRecordViewModel) {
        this.viewModel = backupRecordViewModel;
    }

    @Override
    public void awaitAbort() {
    }

    @Override
    public void run() {
        ShareCloudTools.logInfo("BackupRecordViewModel", "queryBackupIdleRecord()");
        ArrayList arrayList = new ArrayList();
        try {
            // On CException only the error code is logged and the list stays empty, so the loop is
            // skipped and 0 is posted.
            arrayList = BackupNetRepository.queryBackupIdleDevices2();
        } catch (CException e) {
            ShareCloudTools.logError("BackupRecordViewModel", "queryBackupIdleRecord CException." + e.getCode());
        }
        MutableLiveData<Long> mutableLiveData = this.viewModel.storageState;
        int count = arrayList.size();
        long j = 0;
        for (int i = 0; i < count; i++) {
            String size = ((BackupDevice) arrayList.get(i)).getSize();
            // A null or unparsable size counts as 0; sizes "100", null and "abc" add up to 100.
            Long longOrNull = size != null ? NumberParser.parseLongOrNull(size) : null;
            j += longOrNull != null ? longOrNull.longValue() : 0L;
        }
        // postValue is the LiveData call meant for background threads, and observers receive the
        // value on the main thread.
        mutableLiveData.postValue(Long.valueOf(j));
    }
}
