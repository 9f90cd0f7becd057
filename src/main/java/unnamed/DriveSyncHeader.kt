package unnamed

import com.hihonor.hncloud.drive.R
import com.hihonor.hncloud.drive.manager.DriveSyncManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** What the drive home screen's sync header shows. */
data class DriveSyncDisplayEntity(
    val isVisible: Boolean = false,
    val titleRes: Int = 0,
    val subTitleCounts: Long = 0,
    val uploadStatusRes: Int = 0,
    val pauseStateRes: Int = 0,
    val isAutoRefresh: Boolean = false,
    val errCode: Int = 0,
    val extra: MutableMap<String, String> = mutableMapOf(),
    val isPullDown: Boolean = false,
    val displayType: String = "",
    val isUploading: Boolean = false,
)

object SyncHeaderHidden

class SyncHeaderPullDown(@JvmField val entity: DriveSyncDisplayEntity)

class SyncHeaderError(@JvmField val entity: DriveSyncDisplayEntity)

/** Why uploads are paused: the error code and its details. */
data class PauseState(val errCode: Int, val extra: Map<String, String>)

/** A file category the home screen offers: its name, icon and category number. */
data class DriveCategoryItem(val nameRes: Int, val iconRes: Int, val categoryId: Int)

/** Battery level at or below which uploads pause. */
object BatteryConfig {
    @JvmField
    var batteryLowerLimit = 20
}

/** The texts that go with the pause codes of uploads. */
object ErrorCodeInfo {
    /** The sync type, whether it runs, and whether uploads run. */
    val syncDisplayFlow: Flow<Triple<String, Boolean, Boolean>> =
        DriveSyncManager.syncStateFlow.map { Triple(it.first, it.second, DriveSyncManager.uploadManager.isRunning()) }

    val pullUpRes: Map<Int, Pair<Int, Int>> = mapOf(
        32090 to Pair(R.string.message_no_wlan_upload_paused, 0),
        32100 to Pair(R.string.message_net_disable_upload_paused, 0),
    )

    val pauseStateToastMap: Map<Int?, Int> = mapOf(
        32030 to R.string.message_battery_low_upload_paused,
        32090 to R.string.message_no_wlan_upload_paused,
        32100 to R.string.message_net_disable_upload_paused,
    )
}
