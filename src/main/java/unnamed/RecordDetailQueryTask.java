/*
 * Background task that asks the record detail model for one backup record by id. Success is
 * delivered through a BackupRecordDetailListener built on this task, and failure is handled here.
 */
package unnamed;

import com.hihonor.hncloud.backup.backup.vm.BackupRecordDetailViewModel;
import com.hihonor.hncloud.backup.task.base.AsyncBackupTask;
import com.hihonor.hncloud.base.exception.CException;

/** Queries one backup record's detail; BackupRecordDetailListener posts the result to the view model. */
public class RecordDetailQueryTask extends AsyncBackupTask {
    public final BackupRecordDetailViewModel viewModel;
    public final String backupId;
    public final int pageFrom;

    public RecordDetailQueryTask(BackupRecordDetailViewModel viewModel, String backupId, int pageFrom) {
        this.viewModel = viewModel;
        this.backupId = backupId;
        this.pageFrom = pageFrom;
    }

    @Override
    public void run() {
        try {
            // The listener receives this task, so it can reach viewModel and the request fields
            // when the result arrives.
            BackupRecordDetailModel.getBackupRecordDetail(backupId, new BackupRecordDetailListener(this));
        } catch (CException e) {
            // On a CException the error code is logged and posted where the record list is
            // normally posted. The loading flag is also cleared, so the page does not stay in its
            // loading state.
            ShareCloudTools.logError("BackupRecordDetailViewModel", "queryBackupRecordDetail CException: " + e.getCode());
            viewModel.backupList.postValue(e.getCode());
            viewModel.isLoading = false;
        }
    }
}
