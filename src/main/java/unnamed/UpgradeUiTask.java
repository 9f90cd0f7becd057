package unnamed;

import com.hihonor.hncloud.base.activitystack.ActivityStackManager;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.vippay.ui.UpgradeCloudStorageActivity;

/** The agreement is not confirmed on the upgrade screen: account data is cleared, every activity finished and the process ended. */
public final class UpgradeUiTask implements Runnable {
    public final ActivityHolder holder;
    public final int kind;

    public UpgradeUiTask(ActivityHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void run() {
        AccountSpUtil.clear(((UpgradeCloudStorageActivity) holder.target).getApplicationContext());
        ActivityStackManager.INSTANCE.finishAll();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
