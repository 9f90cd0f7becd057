/*
 * Column layout that measures normally through the parent class, then widens its own measured
 * width by extraPadding and re-measures its children against that wider exact size, keeping the
 * first-pass height.
 */
package com.hihonor.hncloud.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;

public class ColumnLinearLayout extends HwColumnLinearLayout {
    /**
     * Extra pixels added to the measured width; the default 0 keeps the parent's width. The setter
     * does not request layout, so a change shows on the next measure pass.
     */
    public int extraPadding;

    public int getExtraPadding() {
        return extraPadding;
    }
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 在测量宽度上加上额外的内边距后重新测量子控件
        int width = this.getMeasuredWidth() + extraPadding;
        int height = this.getMeasuredHeight();
        // Example: measured width 300 plus extraPadding 20 gives the children a parent width spec
        // of EXACTLY 320.
        this.measureChildren(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        this.setMeasuredDimension(width, height);
    }


    public void setExtraPadding(int extraPadding) {
        this.extraPadding = extraPadding;
    }


    public ColumnLinearLayout(@NonNull Context context) {
        super(context);
    }

    public ColumnLinearLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColumnLinearLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
