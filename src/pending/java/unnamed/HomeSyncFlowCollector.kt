package unnamed

import com.hihonor.hncloud.home.adapter.holder.HomeSyncItemHolder
import kotlinx.coroutines.flow.FlowCollector

/** Collects the home sync card flows: 0 the item list, 1 a sync status change, 2 an app switch change (appName). */
class HomeSyncFlowCollector(private val holder: HomeSyncItemHolder, private val mode: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val adapter = holder.adapter
        when (mode) {
            0 -> @Suppress("UNCHECKED_CAST") adapter.submitList(value as List<SyncItem>)
            1 -> adapter.notifyItemRangeChanged(0, adapter.itemCount)
            else -> {
                ShareCloudTools.logInfo("HomeSyncItemHolder", "app switch changed: $value")
                val index = adapter.currentList.indexOfFirst { it.appId == value }
                if (index >= 0) adapter.notifyItemChanged(index)
            }
        }
    }
}
