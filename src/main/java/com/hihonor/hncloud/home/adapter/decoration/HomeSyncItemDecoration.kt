/*
 * Sets item offsets for the sync list in two modes. When any of the three ScreenLayoutUtils row
 * checks is true, items sit in one row with cs_4_dp gaps and no vertical offsets. Otherwise the
 * items are treated as a grid that shares cs_8_dp between columns and rows. Both modes swap left
 * and right for a right-to-left RecyclerView.
 */
package com.hihonor.hncloud.home.adapter.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hihonor.hncloud.home.R
import unnamed.ScreenLayoutUtils

class HomeSyncItemDecoration(
    private val context: Context
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Single row: spacing only between neighbouring items, mirrored for RTL
        if (ScreenLayoutUtils.isRowLayoutDevice() || ScreenLayoutUtils.isRowLayoutScreen(context) || ScreenLayoutUtils.isRowLayoutWindow(context)) {
            val spacing = context.resources.getDimensionPixelSize(R.dimen.cs_4_dp)
            val adapter = parent.adapter
            val itemCount = adapter?.itemCount ?: 0
            val pos = parent.getChildAdapterPosition(view)
            val isRtl = parent.layoutDirection == View.LAYOUT_DIRECTION_RTL

            // The first item gets spacing only on the side facing its neighbour, and the last item
            // only on its other side, so the row's outer edges stay flush. Middle items get
            // spacing on both sides, so each inner gap is twice the spacing; for example, 3 items
            // in LTR give left|right of 0|s, s|s and s|0. A one-item list takes the first branch.
            if (isRtl) {
                if (pos == 0) {
                    outRect.left = spacing
                    outRect.right = 0
                } else if (pos == itemCount - 1) {
                    outRect.left = 0
                    outRect.right = spacing
                } else {
                    outRect.left = spacing
                    outRect.right = spacing
                }
            } else {
                if (pos == 0) {
                    outRect.left = 0
                    outRect.right = spacing
                } else if (pos == itemCount - 1) {
                    outRect.left = spacing
                    outRect.right = 0
                } else {
                    outRect.left = spacing
                    outRect.right = spacing
                }
            }
            outRect.top = 0
            outRect.bottom = 0
            return
        }

        // Grid: horizontal spacing is split evenly across the columns
        val spacing = context.resources.getDimensionPixelSize(R.dimen.cs_8_dp)
        val glm = parent.layoutManager as? GridLayoutManager
        val spanCount = glm?.spanCount ?: 1
        val pos = parent.getChildLayoutPosition(view)
        val adapter = parent.adapter
        val total = adapter?.itemCount ?: 0

        val isRtl = parent.layoutDirection == View.LAYOUT_DIRECTION_RTL
        // The column comes from the position alone, so the split is only even when each item takes
        // one span. With spanCount 3 and spacing 24 px, columns 0, 1 and 2 get left/right of 0/16,
        // 8/8 and 16/0. Each item then gives up 16 px, and each inner gap is 16 + 8 = 24.
        val column = pos % spanCount
        if (isRtl) {
            outRect.right = spacing * column / spanCount
            outRect.left = spacing - (column + 1) * spacing / spanCount
        } else {
            outRect.left = spacing * column / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
        }

        if (pos < spanCount) {
            outRect.top = 0
        } else {
            outRect.top = spacing / 2
        }

        // Items in the last row get no bottom offset.
        if (pos >= (total - 1) / spanCount * spanCount) {
            outRect.bottom = 0
        } else {
            outRect.bottom = spacing / 2
        }
    }
}
