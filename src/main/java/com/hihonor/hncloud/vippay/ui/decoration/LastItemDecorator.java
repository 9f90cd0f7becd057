/*
 * Adds bottomSpacing pixels below the last adapter item of a RecyclerView and leaves the offsets
 * of every other item as the base class sets them.
 */
package com.hihonor.hncloud.vippay.ui.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class LastItemDecorator extends RecyclerView.ItemDecoration {
    public final int bottomSpacing;

    public LastItemDecorator(int bottomSpacing) {
        this.bottomSpacing = bottomSpacing;
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                     @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int itemPosition = parent.getChildAdapterPosition(view);

        // NO_POSITION never matches; with 10 items, only position 9 gets the extra bottom spacing.
        if (itemPosition != RecyclerView.NO_POSITION && itemPosition == state.getItemCount() - 1) {
            outRect.bottom = bottomSpacing;
        }
    }
}
