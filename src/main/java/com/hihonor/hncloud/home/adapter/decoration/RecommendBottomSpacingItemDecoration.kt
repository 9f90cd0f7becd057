/*
 * Adds bottomSpacingPx below the item whose adapter position is the last one counted by
 * state.itemCount, sets a zero bottom offset for all other items, and leaves the other sides
 * untouched.
 */
package com.hihonor.hncloud.home.adapter.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * @property bottomSpacingPx  底部间距 px
 */
class RecommendBottomSpacingItemDecoration(private val bottomSpacingPx: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildAdapterPosition(view)
        val totalItemCount = state.itemCount

        if (itemPosition == totalItemCount - 1) {
            outRect.bottom = bottomSpacingPx
        } else {
            outRect.bottom = 0
        }
    }
}
