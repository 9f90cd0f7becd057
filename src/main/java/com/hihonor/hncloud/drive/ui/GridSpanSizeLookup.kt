package com.hihonor.hncloud.drive.ui

import androidx.recyclerview.widget.GridLayoutManager
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity

/**
 * Gives items of type 9 the full row while the view model value is 0, otherwise one column;
 * all other items take the full span count.
 */
class GridSpanSizeLookup(
    private val activity: DriveFileListActivity<*, *>,
    private val manager: GridLayoutManager
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        // getOrNull returns null for positions past currentList, which then take the full span.
        val item = activity.getAdapter().currentList.getOrNull(position) as CloudDriveFileUIEntity?
        var spanCount = manager.spanCount
        if (item != null && item.itemType == 9) {
            val value = activity.viewModel.viewModeLiveData.value
            if (value != null && value == 0) {
                return spanCount
            }
            spanCount = 1
        }
        return spanCount
    }
}
