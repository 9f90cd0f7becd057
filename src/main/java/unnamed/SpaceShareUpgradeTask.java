package unnamed;

import com.hihonor.hncloud.base.loadpage.core.PageStatus;
import com.hihonor.hncloud.vippay.ui.family.SpaceShareUpgradeActivity;

/** Login check failed on the share upgrade screen: the failure page; kind 0 (account invalid) also the account-invalid dialog. */
public final class SpaceShareUpgradeTask implements Runnable {
    public final SpaceShareUpgradeActivity activity;
    public final int kind;

    public SpaceShareUpgradeTask(SpaceShareUpgradeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.setPageStatus(PageStatus.GET_DATA_FAIL);
        if (kind == 0) {
            CommonUtils.showAccountInvalidDialog(activity);
        }
    }
}
