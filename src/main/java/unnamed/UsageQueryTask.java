/*
 * Queries the cloud usage for the given scopes as a backup task and posts the returned upgrade
 * data to the view model's errorMessage live data. A failed query or a null result posts nothing,
 * so observers keep the last value they saw.
 */
package unnamed;

import com.hihonor.hncloud.backup.backup.vm.BackupRecordViewModel;
import com.hihonor.hncloud.backup.net.BackupNetRepository;
import com.hihonor.hncloud.base.bean.UpgradeBean;
import com.hihonor.hncloud.base.exception.CException;

/** Queries the user's cloud usage for the given scopes; a result is posted for the page. */
public class UsageQueryTask extends com.hihonor.hncloud.backup.task.base.AsyncBackupTask {
    final BackupRecordViewModel viewModel;
    final String scopes;

    public UsageQueryTask(BackupRecordViewModel viewModel, String scopes) {
        this.viewModel = viewModel;
        this.scopes = scopes;
    }

    @Override
    public void run() throws Exception {
        UpgradeBean upgradeBean = null;
        try {
            upgradeBean = BackupNetRepository.getUpgradeInfo(scopes);
        } catch (CException exception) {
            // A CException is only logged, which leaves upgradeBean null; any other exception
            // leaves run.
            ShareCloudTools.logErrorWithThrowable("BackupRecordViewModel", "queryUsage CException.", exception);
        }
        if (upgradeBean != null) {
            // postValue can be called from any thread; observers receive the value on the main
            // thread.
            viewModel.errorMessage.postValue(upgradeBean);
        }
    }

    @Override
    public void awaitAbort() {
    }
}
