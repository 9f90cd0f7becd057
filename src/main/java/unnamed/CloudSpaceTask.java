/*
 * Fetches upgrade information for the "usage" category and reports it through UpgradeListener. run
 * hands the outcome to MainHandler.handler: a SuccessRunnable for any returned bean, null
 * included, or an ErrorRunnable when a CException is thrown. awaitAbort does nothing.
 */
package unnamed;

import com.hihonor.hncloud.backup.net.BackupNetRepository;
import com.hihonor.hncloud.backup.task.base.AsyncBackupTask;
import com.hihonor.hncloud.base.bean.UpgradeBean;
import com.hihonor.hncloud.base.exception.CException;

public class CloudSpaceTask extends AsyncBackupTask {

    final AnalyticsManager analyticsManager;

    /**
     * May be null; both runnables check it before calling it.
     */
    final UpgradeListener userCloudSpaceCallBack;

    public CloudSpaceTask(AnalyticsManager analyticsManager, UpgradeListener userCloudSpaceCallBack) {
        this.analyticsManager = analyticsManager;
        this.userCloudSpaceCallBack = userCloudSpaceCallBack;
    }

    @Override
    public void run() {
        try {
            // lets the checked CException be caught though the call does not declare it
            if (false) {
                throw (CException) null;
            }
            UpgradeBean upgradeBean = BackupNetRepository.getUpgradeInfo("usage");
            MainHandler.handler.post(new SuccessRunnable(this, upgradeBean));
        } catch (CException e) {
            MainHandler.handler.post(new ErrorRunnable(this, e));
        }
    }

    @Override
    public void awaitAbort() {
    }
}
