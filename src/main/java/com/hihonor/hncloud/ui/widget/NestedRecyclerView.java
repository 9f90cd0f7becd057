/*
 * Recycler view with two measuring modes chosen by showAll: its full content height through a very
 * large AT_MOST spec, or a fixed height built from two dimension resources. setShowAll only stores
 * the flag and does not request layout, so a change takes effect on the next measure pass.
 */
package com.hihonor.hncloud.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.hncloud.ui.R;

public class NestedRecyclerView extends RecyclerView {

    /**
     * Defaults to the full-content-height mode.
     */
    public boolean showAll = true;

    public NestedRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (showAll) {
            // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, so the spec
            // itself sets no practical height limit.
            int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
        } else {
            // The fixed height is four body text sizes plus five small vertical gaps, in pixels
            // from getDimension; the int cast below drops any fraction.
            float mTextHeight = getContext().getResources().getDimension(R.dimen.magic_text_size_body1);
            float mTextlineSpace = getContext().getResources().getDimension(R.dimen.magic_dimens_element_vertical_small);
            mTextlineSpace = mTextlineSpace * 5;
            mTextHeight = 4* mTextHeight;
            float mSVHeight = mTextlineSpace + mTextHeight;
            // The pixel value is passed as an EXACTLY spec, giving a fixed height.
            // Example: body text 16px and small gap 4px give 4 × 16 + 5 × 4 =
            // 84px.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) mSVHeight, MeasureSpec.EXACTLY));
        }
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    public NestedRecyclerView(@NonNull Context context,
                              @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedRecyclerView(@NonNull Context context,
                              @Nullable AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
