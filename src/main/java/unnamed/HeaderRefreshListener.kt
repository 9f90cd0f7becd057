package unnamed

import com.hihonor.hncloud.drive.ui.adapter.holder.DriveHomeHeaderViewHolder
import com.hihonor.hncloud.drive.ui.vm.DriveHomeViewModel

/** Refresh click of the drive home sync header; keeps its holder for the header's error-link click. */
class HeaderRefreshListener(@JvmField val holder: DriveHomeHeaderViewHolder) : RefreshOnClickListener {
    override fun onRefresh() {
        (holder.viewModel as DriveHomeViewModel).setRefresh(true)
    }
}
