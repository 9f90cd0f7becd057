/*
 * Subclasses must handle scene changes; upgrade notifications are ignored unless a subclass
 * overrides onUpgrade.
 */
package unnamed;

import com.hihonor.hncloud.base.bean.UpgradeBean;
import com.hihonor.hncloud.router.constants.CardConstants;

public abstract class CardSceneCallback {
    public abstract void onScene(CardConstants.Scene scene);

    public void onUpgrade(UpgradeBean upgradeBean) {
    }
}
