package unnamed

import com.hihonor.hncloud.base.bean.PrivilegeDetail
import com.hihonor.hncloud.base.bean.UpgradeBean
import com.hihonor.hncloud.config.HomeMembershipLevelConfig

/** UI state of the home privilege card: empty, or the data of the member's level. */
sealed interface PrivilegeUiState

object PrivilegeEmpty : PrivilegeUiState

class PrivilegeData(@JvmField val data: PrivilegeLevel) : PrivilegeUiState

/** Privileges of one level: the home items sorted by priority and the details page list. */
class PrivilegeLevel(
    @JvmField val level: Int,
    @JvmField val levelName: String?,
    @JvmField val donutRainConfig: HomeMembershipLevelConfig?,
    @JvmField val privileges: List<HomePrivilegeItem>,
    @JvmField val details: List<PrivilegeDetail>,
    @JvmField val upgradeBean: UpgradeBean
)
