package com.hihonor.android.hncloud.ui.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.hihonor.hncloud.sync.R

/** Leaves a gap above every day separator of the sync record list but the first. */
class SyncRecordItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter ?: return
        if (position > 0 && position < adapter.itemCount &&
            adapter.getItemViewType(position) == R.layout.sync_record_item_separator
        ) {
            outRect.top = parent.resources.getDimensionPixelSize(R.dimen.cs_8_dp)
        }
    }
}
