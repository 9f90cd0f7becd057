/*
 * Scroll view whose height can be capped by maxHeight, taken from the maxHeight layout attribute
 * or set in code. onMeasure swaps the parent's height spec for an AT_MOST spec of maxHeight only
 * when the cap is positive and the parent's spec is unspecified or larger.
 */
package com.hihonor.hncloud.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.hncloud.ui.R;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;

public class MaxHeightScrollView extends HwScrollView {
    /**
     * Cap in pixels; 0 or below means no cap.
     */
    public int maxHeight = 0;

    public MaxHeightScrollView(@NonNull Context context) {
        this(context, null);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: parent EXACTLY 800 with maxHeight 500 becomes AT_MOST 500, while parent AT_MOST
        // 400 passes through unchanged.
        int h = heightMeasureSpec;
        if (maxHeight > 0 && (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                || MeasureSpec.getSize(heightMeasureSpec) > maxHeight)) {
            // Replaces the parent's height spec with at most maxHeight when the parent's
            // spec is unspecified or allows more than maxHeight.
            h = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, h);
    }


    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        // Layout is requested because the cap only applies inside onMeasure.
        requestLayout();
    }

    public MaxHeightScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightScrollView(@NonNull Context context,
                               @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);
        // A match_parent or wrap_content value comes back negative and so disables the cap; 0 is
        // used when the attribute is absent.
        maxHeight = ta.getLayoutDimension(R.styleable.MaxHeightScrollView_maxHeight, maxHeight);
        ta.recycle();
    }
}
