package unnamed

import com.hihonor.hncloud.home.adapter.holder.HomeSyncItemHolder
import kotlinx.coroutines.flow.FlowCollector

/** Collects the home sync card flows: 0 the item list (its enabled apps get a permission check), 1 a sync status change, 2 an app switch change (appName). */
class HomeSyncFlowCollector(private val holder: HomeSyncItemHolder, private val mode: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val adapter = holder.adapter
        when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val items = value as List<SyncItem>
                adapter.submitList(items)
                // Apps switched on are checked for their permissions; a denial closes them (closeSyncAppPermissions).
                val enabled = items.filter { it.enabled }
                val delegate = holder.callback
                if (enabled.isNotEmpty() && delegate != null) {
                    delegate.listeners = ArrayList(enabled)
                    val keys = enabled.map { if (it.appId == "addressbook") "contact" else it.appId }
                    PermissionManager.requestPermissions(delegate, holder.activity, PermissionManager.getAppPermissions(holder.activity, *keys.toTypedArray()))
                }
            }
            1 -> adapter.notifyItemRangeChanged(0, adapter.itemCount)
            else -> {
                ShareCloudTools.logInfo("HomeSyncItemHolder", "app switch changed: $value")
                val index = adapter.currentList.indexOfFirst { it.appId == value }
                if (index >= 0) adapter.notifyItemChanged(index)
            }
        }
    }
}
