/*
 * Sizes grid cells for the selector list: items of type 100 or 101 fill all four columns of a row,
 * and every other item takes one column.
 */
package com.hihonor.hncloud.drive.ui

import androidx.recyclerview.widget.GridLayoutManager
import unnamed.DriveSelectItem

internal class UploadSpanSizeLookup(val activity: DriveSelectorActivity) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val item = activity.adapter.getItem(position) as DriveSelectItem
        val type = item.type
        return if (type == 100 || type == 101) {
            4
        } else {
            1
        }
    }
}
