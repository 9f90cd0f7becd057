/*
 * Footer row for the sync record list. It holds three state layouts and shows or hides each one
 * from the LoadState passed to bind. The error layout calls the retry callback when tapped.
 */
package com.hihonor.android.hncloud.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.hihonor.hncloud.sync.R
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class SyncRecordStateHolder(
    parent: ViewGroup,
    retry: () -> Unit,
) : ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.sync_record_state_layout, parent, false),
    ) {
    private val mRetry: () -> Unit = retry
    private val lLoading: ConstraintLayout = itemView.findViewById(R.id.layout_loading_state)
    private val lLoadFail: ConstraintLayout = itemView.findViewById(R.id.layout_load_fail_state)
    private val lLoadComplete: ConstraintLayout =
        itemView.findViewById(R.id.layout_load_complete_state)

    /**
     * Each layout is toggled on its own. Loading shows the loading layout and Error shows the fail
     * layout. NotLoading with endOfPaginationReached shows the complete layout, and plain
     * NotLoading shows none.
     */
    fun bind(loadState: LoadState) {
        lLoading.visibility = if (loadState is LoadState.Loading) View.VISIBLE else View.GONE
        lLoadComplete.visibility =
            if (loadState.endOfPaginationReached) View.VISIBLE else View.GONE
        lLoadFail.visibility = if (loadState is LoadState.Error) View.VISIBLE else View.GONE
        // 加载失败时点击重试
        lLoadFail.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            mRetry.invoke()
            NBSActionInstrumentation.onClickEventExit()
        }
    }
}
