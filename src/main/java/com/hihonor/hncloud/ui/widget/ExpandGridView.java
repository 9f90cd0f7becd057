/*
 * Grid view measured twice: first with the parent's specs, then with an AT_MOST height of
 * Integer.MAX_VALUE >> 2, so its height follows its content instead of the parent's limit.
 */
package com.hihonor.hncloud.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.hihonor.android.widget.HwGridView;

public class ExpandGridView extends HwGridView {
    public ExpandGridView(Context context) {
        super(context);
    }

    public ExpandGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandGridView(Context context, AttributeSet attrs,
                          int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // That value is the largest size a MeasureSpec's 30 size bits can hold.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
