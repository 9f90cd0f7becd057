package unnamed

import com.hihonor.hncloud.drive.ui.DriveSearchFragment
import com.hihonor.hncloud.drive.ui.adapter.DriveFileAdapter

/** Swipe selection in the drive search list (kind 5): a swiped file row is checked or unchecked in the search's view model. */
class CombinedListener(private val kind: Int, private val adapter: DriveFileAdapter, private val fragment: DriveSearchFragment) :
    SelectionManager {
    override fun onResult(position: Int, checked: Boolean) {
        val entity = adapter.currentList.getOrNull(position)
        if (entity != null && entity.itemType == 9) {
            if (checked) fragment.viewModel.addSelected(listOf(entity)) else fragment.viewModel.removeSelected(listOf(entity))
        }
    }
}
