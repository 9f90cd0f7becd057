/*
 * Background task that fetches upgrade info, takes its level name, and reports that name through
 * DriveUtils.reportAutoBackupClick. The report also carries the operation type and auto-backup
 * switch, which are fixed at construction.
 */
package unnamed;

import com.hihonor.hncloud.backup.net.BackupNetRepository;
import com.hihonor.hncloud.backup.task.base.AsyncBackupTask;
import com.hihonor.hncloud.base.bean.UpgradeBean;

public class UpgradeLevelTask extends AsyncBackupTask {
    final AppConfigRepository appConfigRepository;

    final boolean autoBackupSwitch;
    final String operationType;

    public UpgradeLevelTask(AppConfigRepository appConfigRepository,
                            boolean autoBackupSwitch,
                            String operationType) {
        this.appConfigRepository = appConfigRepository;
        this.autoBackupSwitch = autoBackupSwitch;
        this.operationType = operationType;
    }

    @Override
    public void awaitAbort() {

    }

    @Override
    public void run() throws Exception {
        String result;
        UpgradeBean upgradeBean = BackupNetRepository.getUpgradeInfo(
                "level,privilegeDetail,plan");
        // A null response is reported as an empty level name. An exception from the fetch
        // propagates out of run, so no report is sent.
        if (upgradeBean != null) {
            result = upgradeBean.getLevelName();
        } else {
            result = "";
        }
        DriveUtils.reportAutoBackupClick(operationType, result, autoBackupSwitch);
    }
}
