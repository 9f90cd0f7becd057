/*
 * Recycler view that ignores the parent's height spec, even an EXACTLY one, and always measures
 * against an AT_MOST height of Integer.MAX_VALUE >> 2, the largest MeasureSpec size, so its height
 * follows its content.
 */
package com.hihonor.hncloud.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;

public class MaxRecyclerView extends HwRecyclerView {

    public MaxRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {

        // The width spec is passed through unchanged.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }


    public MaxRecyclerView(@NonNull Context context,
                           @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxRecyclerView(@NonNull Context context,
                           @Nullable AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
