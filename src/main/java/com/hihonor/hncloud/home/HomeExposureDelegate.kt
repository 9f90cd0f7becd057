/*
 * Reports portal card exposure at most once per listener instance. Each time scrolling settles, it
 * walks the visible adapter positions. At the first portal holder it finds, it fires one page
 * track and one page exposure report. After that, firstExposure stays false, so later idle scrolls
 * report nothing.
 */
package com.hihonor.hncloud.home

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hihonor.hncloud.home.adapter.holder.HomePortalItemHolder
import unnamed.CommonUtils3
import unnamed.PageTracker

/**
 * Description: 首页滚动停止后，门户卡片首次可见时上报曝光
 */
class HomeExposureDelegate : RecyclerView.OnScrollListener() {
    var firstExposure = true

    override fun onScrollStateChanged(
        recyclerView: RecyclerView,
        newState: Int,
    ) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // The RecyclerView must use a LinearLayoutManager, because any other manager makes
            // this cast throw.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            // Positions are read only once scrolling is idle, so items that pass by during a fling
            // are never counted.
            for (i in layoutManager.findFirstVisibleItemPosition()..layoutManager.findLastVisibleItemPosition()) {
                val viewHolder: RecyclerView.ViewHolder? =
                    recyclerView.findViewHolderForAdapterPosition(i)
                // The loop keeps going after a report, but the cleared flag blocks any second
                // report.
                if (firstExposure && viewHolder is HomePortalItemHolder) {
                    firstExposure = false

                    CommonUtils3.trackPage(
                        "HnCloudMainActivity",
                        "880703010006",
                        "Portal_Exposure"
                    )
                    PageTracker.reportPageExposure(
                        "HonorCloudPageSafety",
                        null
                    )
                }
            }
        }
    }
}
