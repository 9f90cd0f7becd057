package unnamed;

import com.hihonor.hncloud.backup.ui.BackupOptionsActivity;
import com.hihonor.hncloud.base.bean.UpgradeBean;

/** "Upgrade now" on the backup options VIP dialog: opens the cloud storage upgrade page. */
public final class UpgradeVipListener implements DialogConfirmListener {
    public BackupOptionsActivity activity;
    public UpgradeBean upgradeBean;

    @Override
    public void onConfirm() {
        ActivityRouter.openVipPage(activity, null, false);
    }
}
