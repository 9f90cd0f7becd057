/*
 * Runs off the main thread as a backup task. It fetches one device's backup detail, resolves
 * parents in that list, builds beans from startItem and sorts them, then posts them. The two
 * LiveData fields split the outcome: recordDetail receives the beans, backupList an error code.
 */
package unnamed;

import com.hihonor.hncloud.backup.backup.vm.BackupRecordDetailViewModel;
import com.hihonor.hncloud.backup.bean.BackupRecordDetail;
import com.hihonor.hncloud.backup.net.BackupNetRepository;
import com.hihonor.hncloud.backup.recover.bean.RecoverBean;
import com.hihonor.hncloud.backup.task.base.AsyncBackupTask;
import com.hihonor.hncloud.base.exception.CException;

import java.util.List;

/**
 * Queries a device's backed-up apps and posts them as display beans to recordDetail; a failed
 * query posts its error code to backupList.
 */
public class QueryDeviceTask extends AsyncBackupTask {
    final BackupRecordDetailViewModel viewModel;
    final String deviceId;
    final int startItem;

    public QueryDeviceTask(BackupRecordDetailViewModel viewModel, String deviceId, int startItem) {
        this.viewModel = viewModel;
        this.deviceId = deviceId;
        this.startItem = startItem;
    }

    @Override
    public void run() {
        try {
            // The network call blocks this task's thread, which is why it runs here and not on the
            // UI.
            List<BackupRecordDetail.AppDetail> apps = BackupNetRepository.getDeviceBackupRecordDetail2(deviceId);
            BackupRecordDetailViewModel.resolveParents(viewModel, apps);
            // startItem is passed to bean building before sorting.
            List<RecoverBean> beans = BackupRecordDetailViewModel.sortRecoverBeans(viewModel,
                    BackupRecordDetailViewModel.getUiRecoverBeanList(viewModel, apps, startItem));
            // postValue hands the list to the main thread, since setValue cannot be called from
            // this thread.
            viewModel.recordDetail.postValue(beans);
            // Icon downloads are checked only after the list has been posted.
            BackupRecordDetailViewModel.checkAppIconDownload(viewModel, beans);
        } catch (CException e) {
            ShareCloudTools.logError("BackupRecordDetailViewModel", "getDeviceBackupRecordDetail CException: " + e.getCode());
            viewModel.backupList.postValue(e.getCode());
        }
    }
}
