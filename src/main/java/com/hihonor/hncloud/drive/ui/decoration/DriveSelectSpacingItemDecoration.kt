/*
 * Applies identical offsets to every item whatever its position, so the first row gets no top gap
 * and the last item still gets spacing below.
 */
package com.hihonor.hncloud.drive.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 *@desc 选择页列表项间距：左侧和底部留出 spacing，右侧和顶部为 0
 */
class DriveSelectSpacingItemDecoration(val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.left = spacing
        outRect.right = 0
        outRect.bottom = spacing
        outRect.top = 0
    }
}
