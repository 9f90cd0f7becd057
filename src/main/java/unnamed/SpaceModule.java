/*
 * Contract for a module that handles an upgrade in the given context.
 */
package unnamed;

import android.content.Context;

import com.hihonor.hncloud.base.bean.UpgradeBean;

public interface SpaceModule {
    void handleUpgrade(Context context, UpgradeBean upgradeBean);
}
