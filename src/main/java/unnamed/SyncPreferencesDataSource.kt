package unnamed

import android.content.Context
import com.google.gson.Gson
import com.hihonor.android.hncloud.bean.SyncStatus
import com.hihonor.android.hncloud.utils.SpUtil
import java.util.concurrent.ConcurrentHashMap

/**
 * Sync statuses shown on the sync pages, kept in SpUtil's "SYNC_DATA" preferences: the last end
 * status of each app under "DATA" and the V2 (gallery) status as JSON under [key].
 */
class SyncPreferencesDataSource(context: Context) {
    @JvmField
    val store: SpUtil = SpUtil.getInstance(context)

    val key = "V2_SYNC_STATUS"

    @JvmField
    val syncEndStatusMap = ConcurrentHashMap<String, SyncStatus>()

    @JvmField
    val syncStatusMap = ConcurrentHashMap<String, SyncStatus>()

    var v2SyncStatus: SyncStatus? = null

    init {
        store.getString(SpUtil.KEY_DATA)?.let {
            syncEndStatusMap.putAll(it)
            syncStatusMap.putAll(it)
        }
        v2SyncStatus = store.get(key)?.takeIf { it.isNotEmpty() }?.let { gson.fromJson(it, SyncStatus::class.java) }
    }

    companion object {
        val gson = Gson()
    }
}
