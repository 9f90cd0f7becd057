/*
 * RecyclerView item decoration that leaves items with zero offsets and adds no drawing of its own.
 */
package com.hihonor.hncloud.vippay.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class CustomDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Every item gets zero offsets on all four sides. The method is final, so subclasses
        // cannot add spacing.
        outRect.set(0, 0, 0, 0);
    }

    @Override
    public final void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The layout manager is fetched, but nothing is drawn with it.
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
    }
}
