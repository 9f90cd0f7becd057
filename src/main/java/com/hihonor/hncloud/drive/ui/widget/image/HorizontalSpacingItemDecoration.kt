/*
 * Gives every RecyclerView item a fixed right gap except the last one, and forces the top and
 * bottom offsets to zero.
 */
package com.hihonor.hncloud.drive.ui.widget.image

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 水平间隔
 */
class HorizontalSpacingItemDecoration(
    val spacing: Int,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val position = parent.getChildAdapterPosition(view)
        // With 5 items, positions 0 to 3 get the gap and position 4 gets none. A null adapter
        // counts as 0 items, so no item gets a gap.
        val itemCount = parent.adapter?.itemCount ?: 0
        // 最后一项右侧不加间隔
        if (position < itemCount - 1) {
            outRect.right = spacing
        }
        outRect.top = 0
        outRect.bottom = 0
    }
}
