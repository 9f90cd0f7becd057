package unnamed

import com.hihonor.hncloud.drive.ui.DriveSearchActivity
import com.hihonor.hncloud.drive.ui.DriveSearchFragment
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity

/** Long press on a drive search result (kind 11): the search enters multi-select with that file checked. */
class ItemLongClickCallback(private val fragment: DriveSearchFragment, private val kind: Int) : CloudDriveFileActionListener {
    override fun onFileItemAction(entity: CloudDriveFileUIEntity, position: Int) {
        val viewModel = fragment.viewModel
        if (!viewModel.isSelectMode() && entity.itemType == 9) {
            viewModel.enterSelectMode()
            (fragment.activity as? DriveSearchActivity)?.enterMultiMode()
            viewModel.addSelected(listOf(entity))
        }
    }
}
