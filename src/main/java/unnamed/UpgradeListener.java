/*
 * Callback with one method for an available upgrade and one for none.
 */
package unnamed;

import com.hihonor.hncloud.base.bean.UpgradeBean;

public interface UpgradeListener {
    void onUpgradeAvailable(UpgradeBean upgradeBean);

    void onUpgradeUnavailable();
}
