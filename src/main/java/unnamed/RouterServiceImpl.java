package unnamed;

import android.content.Context;
import android.content.Intent;

import com.hihonor.hncloud.base.bean.UpgradeBean;
import com.hihonor.hncloud.space.activity.ManageCloudDataActivity;

/** The space module: opens the cloud space page, with the plan info when given. */
public final class RouterServiceImpl implements SpaceModule {
    @Override
    public final void handleUpgrade(Context context, UpgradeBean upgradeBean) {
        Intent intent = new Intent(context, ManageCloudDataActivity.class);
        if (upgradeBean != null) {
            intent.putExtra("vip_info", upgradeBean);
        }
        ActivityLauncher.startActivitySafely(context, intent);
    }
}
