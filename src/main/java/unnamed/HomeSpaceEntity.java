/*
 * Value object pairing an upgrade record with a space card, with equality, hashing and text built
 * from both fields, either of which may be null.
 */
package unnamed;

import com.hihonor.hncloud.base.bean.UpgradeBean;

public final class HomeSpaceEntity {
    public final HomeSpaceCardInfo spaceCard;
    public final UpgradeBean upgradeBean;

    public HomeSpaceEntity(UpgradeBean upgradeBean, HomeSpaceCardInfo homeSpaceCardInfo) {
        this.upgradeBean = upgradeBean;
        this.spaceCard = homeSpaceCardInfo;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HomeSpaceEntity)) {
            return false;
        }
        HomeSpaceEntity homeSpaceEntity = (HomeSpaceEntity) obj;
        if (Checks.areEqual(this.upgradeBean, homeSpaceEntity.upgradeBean) && Checks.areEqual(this.spaceCard, homeSpaceEntity.spaceCard)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        UpgradeBean upgradeBean = this.upgradeBean;
        // A null field hashes to 0. For example, an upgrade hash of 2 and a card hash of 5 give
        // 2*31+5 = 67.
        int hashCode = (upgradeBean == null ? 0 : upgradeBean.hashCode()) * 31;
        HomeSpaceCardInfo homeSpaceCardInfo = this.spaceCard;
        return hashCode + (homeSpaceCardInfo != null ? homeSpaceCardInfo.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "HomeSpaceEntity(upgradeBean=" + this.upgradeBean + ", spaceCard=" + this.spaceCard + ")";
    }
}
