package unnamed;

import com.hihonor.hncloud.backup.backup.model.OnBackupRecordDetailListener;
import com.hihonor.hncloud.backup.backup.vm.BackupRecordDetailViewModel;
import com.hihonor.hncloud.backup.bean.DeleteResult;
import com.hihonor.hncloud.backup.task.base.AsyncBackupTask;
import com.hihonor.hncloud.base.bean.BaseResult;

/**
 * Deletes a backup. With a view model: all cloud backups of deviceId, the result posted to
 * deleteResultLiveData (null on failure). Otherwise: the record backupId, its cloud copy too
 * while it is unfinished (status other than 4).
 */
public final class DeleteBackupTask extends AsyncBackupTask implements OnBackupRecordDetailListener<BaseResult> {
    public final BackupRecordDetailViewModel viewModel;
    public final String deviceId;
    public final int backupStatus;

    public DeleteBackupTask(BackupRecordDetailViewModel viewModel, String deviceId) {
        this.viewModel = viewModel;
        this.deviceId = deviceId;
        this.backupStatus = 0;
    }

    public DeleteBackupTask(int backupStatus, String backupId) {
        this.viewModel = null;
        this.deviceId = backupId;
        this.backupStatus = backupStatus;
    }

    @Override
    public void run() {
        if (viewModel == null) {
            BackupTaskRepository.deleteBackup(deviceId, null, 1, backupStatus != 4);
        } else {
            BackupRecordDetailModel.deleteBackupByDeviceId(deviceId, this);
        }
    }

    @Override
    public void onFail() {
        viewModel.deleteResultLiveData.postValue(null);
    }

    @Override
    public void onSuccess(BaseResult result) {
        DeleteResult deleteResult = new DeleteResult();
        deleteResult.setBaseResult(result);
        deleteResult.setDeviceId(deviceId);
        viewModel.deleteResultLiveData.postValue(deleteResult);
    }
}
