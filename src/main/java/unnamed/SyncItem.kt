package unnamed

/**
 * One app row of the home sync card. appId is the sync app name (e.g. "addressbook"); uiStyle 0
 * shows size, 1 shows count, 2 shows nothing.
 */
data class SyncItem(
    @JvmField val appId: String,
    @JvmField val enabled: Boolean,
    @JvmField val uiStyle: Int,
    @JvmField val count: Int,
    @JvmField val size: Long,
)
