/*
 * Marks the view model as checking, then asks for the record detail of backupId with a
 * RecordDetailListener that wraps this task.
 */
package unnamed;

import com.hihonor.hncloud.backup.backup.vm.BackupRecordDetailViewModel;
import com.hihonor.hncloud.backup.task.base.AsyncBackupTask;
import com.hihonor.hncloud.base.exception.CException;

/** Re-reads the record detail before a restore; RecordDetailListener then opens the restore page. */
public class DetailFetchTask extends AsyncBackupTask {
    public final BackupRecordDetailViewModel viewModel;
    public final String backupId;
    public final RestoreItemListener callback;

    public DetailFetchTask(BackupRecordDetailViewModel viewModel, String backupId, RestoreItemListener callback) {
        this.viewModel = viewModel;
        this.backupId = backupId;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Set before the request so the view model reads as busy; only the CException path here
        // clears it again.
        viewModel.checking = true;
        try {
            BackupRecordDetailModel.getBackupRecordDetail(backupId, new RecordDetailListener(this));
        } catch (CException e) {
            ShareCloudTools.logError("BackupRecordDetailViewModel", "checkBackupRecordData CException: " + e.getCode());
            // The error code is posted to backupList, so its observers see the failure.
            viewModel.backupList.postValue(e.getCode());
            viewModel.checking = false;
        }
    }
}
