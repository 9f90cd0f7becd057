package unnamed;

import com.hihonor.hncloud.base.loadpage.core.PageStatus;
import com.hihonor.hncloud.vippay.ui.UpgradeCloudStorageActivity;

/** Login check found the account invalid on the upgrade screen: the failure page; kind 1 also the account-invalid dialog. */
public final class UpgradeStorageTask implements Runnable {
    public final UpgradeCloudStorageActivity activity;
    public final int kind;

    public UpgradeStorageTask(UpgradeCloudStorageActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.showPageStatus(PageStatus.GET_DATA_FAIL);
        if (kind == 1) {
            CommonUtils.showAccountInvalidDialog(activity);
        }
    }
}
