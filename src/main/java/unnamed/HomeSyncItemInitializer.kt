package unnamed

import com.hihonor.hncloud.home.adapter.holder.HomeSyncItemHolder

/** Lazy initializer of the home sync card: the permission list used when sync apps are closed. */
class HomeSyncItemInitializer(private val holder: HomeSyncItemHolder, private val mode: Int) : () -> PermissionManager {
    override fun invoke(): PermissionManager = PermissionManager(holder.context2)
}
