/*
 * Spreads a fixed gap between grid columns so that each column gives up nearly the same width, and
 * puts the gap above every row after the first. The host sets spacing and spanCount directly.
 */
package com.hihonor.hncloud.vippay.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.AppUtils;
import unnamed.ShareCloudTools;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int spacing;

    public int spanCount;

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spacing = this.spacing;
        int spanCount = this.spanCount;
        // A span of 0 would divide by zero, so outRect is left unchanged.
        if (spanCount == 0) {
            ShareCloudTools.logWarning("GridSpacingItemDecoration", "spanCount is 0");
            return;
        }
        int currentPosition = parent.getChildAdapterPosition(view);
        // Example with spacing 8 and spanCount 3: columns 0, 1 and 2 get left 0, 2, 5 and right 6,
        // 3, 0. RTL swaps left and right.
        int column = currentPosition % spanCount;
        if (AppUtils.isRtlLayout()) {
            outRect.left = spacing - (column + 1) * spacing / spanCount;
            outRect.right = column * spacing / spanCount;
        } else {
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
        }
        if (currentPosition >= spanCount) {
            outRect.top = spacing;
        }
    }
}
