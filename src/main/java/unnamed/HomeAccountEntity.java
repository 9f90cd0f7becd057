/*
 * Immutable value holding an account, an optional upgrade bean, a gallery/address-book flag and a
 * count. equals, hashCode and toString each cover all four fields. The constructor rejects a null
 * account through Preconditions2. upgradeBean may be null, and hashCode counts a null upgradeBean
 * as 0.
 */
package unnamed;

import com.hihonor.hncloud.base.bean.UpgradeBean;

public final class HomeAccountEntity {
    public final AccountInfo account;
    public final UpgradeBean upgradeBean;
    public final boolean containsGalleryAndAddressBook;
    public final int count;

    public HomeAccountEntity(AccountInfo accountInfo, UpgradeBean upgradeBean, boolean containsGalleryAndAddressBook, int count) {
        Preconditions2.checkNotNullParameter(accountInfo, "account");
        this.account = accountInfo;
        this.upgradeBean = upgradeBean;
        this.containsGalleryAndAddressBook = containsGalleryAndAddressBook;
        this.count = count;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HomeAccountEntity)) {
            return false;
        }
        HomeAccountEntity homeAccountEntity = (HomeAccountEntity) obj;
        // Fields are compared in declaration order, and the comparison stops at the first field
        // that differs.
        if (!Preconditions2.areEqual(this.account, homeAccountEntity.account)) {
            return false;
        }
        UpgradeBean upgradeBean = this.upgradeBean;
        UpgradeBean otherUpgradeBean = homeAccountEntity.upgradeBean;
        return Preconditions2.areEqual(upgradeBean, otherUpgradeBean) && this.containsGalleryAndAddressBook == homeAccountEntity.containsGalleryAndAddressBook && this.count == homeAccountEntity.count;
    }

    @Override
    public final int hashCode() {
        // The hash runs in declaration order with multiplier 31. account comes first, then
        // upgradeBean (0 when null), then the flag through CodeUtils.hashBoolean. The hash of
        // count is added last instead of being multiplied in.
        int hashCode = this.account.hashCode() * 31;
        UpgradeBean upgradeBean = this.upgradeBean;
        return Integer.hashCode(this.count) + CodeUtils.hashBoolean((hashCode + (upgradeBean == null ? 0 : upgradeBean.hashCode())) * 31, 31, this.containsGalleryAndAddressBook);
    }

    @Override
    public final String toString() {
        return "HomeAccountEntity(account=" + this.account + ", upgradeBean=" + this.upgradeBean + ", containsGalleryAndAddressBook=" + this.containsGalleryAndAddressBook + ", count=" + this.count + ")";
    }
}
