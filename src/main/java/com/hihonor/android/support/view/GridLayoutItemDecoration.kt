/*
 * Splits mSpace evenly between the horizontal insets of the cells in each grid row, so every cell
 * gives up the same width, and adds a top gap to every row except the first.
 */
package com.hihonor.android.support.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Description:网格布局物品饰品
 *
 **/

class GridLayoutItemDecoration(private val mSpace: Int, private val mColumn: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % mColumn
        // With mSpace 30 and mColumn 3, columns get left/right 0/20, 10/10 and 20/0, which is 20
        // each.
        outRect.left = mSpace * column / mColumn
        outRect.right = mSpace - mSpace * (column + 1) / mColumn
        if (position < mColumn) { // 顶部
            outRect.top = 0
        } else {
            outRect.top = mSpace
        }
    }
}
