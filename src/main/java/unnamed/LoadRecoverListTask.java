package unnamed;

import com.hihonor.hncloud.backup.backup.vm.BackupRecordDetailViewModel;
import com.hihonor.hncloud.backup.net.BackupNetRepository;
import com.hihonor.hncloud.backup.recover.bean.RecoverBean;
import com.hihonor.hncloud.backup.ui.DeviceBackupRecordDetailActivity;
import com.hihonor.hncloud.base.exception.CException;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the device's backed-up items into RecoverManager, where the system data and app list
 * pages opened from the record page read them by row index. A failed query leaves it empty.
 */
public final class LoadRecoverListTask implements Runnable {
    public final DeviceBackupRecordDetailActivity activity;

    public LoadRecoverListTask(DeviceBackupRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BackupRecordDetailViewModel viewModel = activity.viewModel;
        try {
            List apps = BackupNetRepository.getDeviceBackupRecordDetail2(activity.deviceId);
            BackupRecordDetailViewModel.resolveParents(viewModel, apps);
            List<RecoverBean> beans = BackupRecordDetailViewModel.sortRecoverBeans(viewModel,
                    BackupRecordDetailViewModel.getUiRecoverBeanList(viewModel, apps, activity.startActivityItem));
            RecoverManager.getInstance().recoverBeans = new ArrayList<>(beans);
        } catch (CException e) {
            ShareCloudTools.logError("LoadRecoverListTask", "load recover list CException: " + e.getCode());
            RecoverManager.getInstance().recoverBeans = new ArrayList<>();
        }
    }
}
