@file:JvmName("VipLevels")

package unnamed

import com.hihonor.hncloud.base.bean.UpgradeBean
import com.hihonor.hncloud.vippay.data.bean.membership.UIPlanModuleBean

/** Selects the tab of the given membership level; a level that has no tab leaves the selection as it is. */
fun selectLevelIndex(bean: UIPlanModuleBean, level: Int) {
    val index = bean.levelList?.indexOfFirst { it.level == level } ?: -1
    if (index >= 0) bean.selectedLevelIndex = index
}

/** The member's status: 0 never a member, 1 member, 2 member with a renewing subscription, 3 membership expired. */
fun UpgradeBean.getUpgradeLevel(): Int = when {
    level > 0 && subscription?.agreementNo != null -> 2
    level > 0 -> 1
    expiredLevel > 0 -> 3
    else -> 0
}
