/*
 * View group that places children in rows and wraps when a child would pass the right content
 * edge. onMeasure computes each child's rectangle and stores it as the child's tag, and onLayout
 * reads the tags back, so layout depends on a prior measure. While everything fits on one row,
 * children after the first are pinned to the right edge and centred vertically. Content width and
 * height are kept in childSizes.
 */
package com.hihonor.hncloud.backup.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import unnamed.ExceptionLogger;
import unnamed.LogUtil2;
import unnamed.ShareCloudTools;

public class FlowLayout extends ViewGroup {
    /**
     * Holds allChildWidth and allChildHeight, rebuilt on every measure pass.
     */
    public final HashMap childSizes = new HashMap<>();
    /**
     * The width last passed to setMeasuredDimension; onLayout mirrors positions against it.
     */
    public int totalWidth=0;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public FlowLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public int getAllChildHeight() {
        String str = "allChildHeight--：" + this.childSizes.get("allChildHeight");
        ShareCloudTools.logInfo("FlowLayout", str);
        // Returns 0 before the first measure.
        return this.childSizes.get("allChildHeight") == null ? 0 : ((Integer) this.childSizes.get("allChildHeight")).intValue();
    }

    @Override // android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int height = 0;
        this.totalWidth = 0;
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        int mode = View.MeasureSpec.getMode(widthMeasureSpec);
        int mode2 = View.MeasureSpec.getMode(heightMeasureSpec);
        int size2 = View.MeasureSpec.getSize(heightMeasureSpec);
        // Right content edge: for example, width 300 with right padding 16 gives 284.
        int paddingRight = size - getPaddingRight();
        int left = getPaddingStart();
        int paddingTop = getPaddingTop();
        getPaddingTop();
        boolean singleLine = true;
        int lineHeight = 0;
        for (int index = 0; index < getChildCount(); index++) {
            View childAt = getChildAt(index);
            int measuredWidth = childAt.getMeasuredWidth();
            int measuredHeight = childAt.getMeasuredHeight();
            childAt.getLayoutParams();
            // A first child wider than the content area also takes this path, adding a row of
            // height 0 and leaving single-row mode.
            if (left + measuredWidth > paddingRight) {
                // Wrap to the next line
                left = getPaddingStart();
                paddingTop += lineHeight;
                singleLine = false;
                lineHeight = measuredHeight;
            }
            lineHeight = Math.max(lineHeight, measuredHeight);
            left += measuredWidth;
            if (singleLine && index != 0) {
                // While everything fits on one line, later children are aligned to the end and centered vertically
                int childTop = ((lineHeight / 2) + paddingTop) - (measuredHeight / 2);
                childAt.setTag(new Rect(paddingRight - measuredWidth, childTop, paddingRight, measuredHeight + childTop));
                // Moving left to the edge makes the next child wrap. With edge 284, a 100-wide
                // child goes to 16..116 and an 80-wide child is pinned to 204..284. A third child
                // of width 50 then needs 334 and wraps, so a single row holds at most two children
                // of positive width.
                left = paddingRight;
            } else {
                childAt.setTag(new Rect(left - measuredWidth, paddingTop, left, measuredHeight + paddingTop));
            }
        }
        this.childSizes.clear();
        // In multi-row mode the width is the full content edge. allChildHeight is set again just
        // below in both cases.
        if (singleLine) {
            ExceptionLogger.putSizes(left, this.childSizes, "allChildWidth", lineHeight, "allChildHeight");
        } else {
            this.childSizes.put("allChildWidth", Integer.valueOf(paddingRight));
        }
        // Bottom of the last row is its top plus its tallest child; the bottom padding is added
        // for the stored height.
        int contentHeight = paddingTop + lineHeight;
        String str = "allChildHeight：" + (getPaddingBottom() + contentHeight);
        ShareCloudTools.logInfo("FlowLayout", str);
        this.childSizes.put("allChildHeight", Integer.valueOf(getPaddingBottom() + contentHeight));
        // 1073741824 is MeasureSpec.EXACTLY and Integer.MIN_VALUE is AT_MOST; under UNSPECIFIED
        // the width stays 0.
        if (mode == 1073741824) {
            this.totalWidth = size;
        } else if (mode == Integer.MIN_VALUE) {
            this.totalWidth = ((Integer) this.childSizes.get("allChildWidth")).intValue();
            LogUtil2.logBuilderInt(new StringBuilder("measuredWidth："), this.totalWidth, "FlowLayout");
        }
        // The same rule applies to height: exact size, content height under AT_MOST, and otherwise
        // 0.
        if (mode2 == 1073741824) {
            height = size2;
        } else if (mode2 == Integer.MIN_VALUE) {
            height = ((Integer) this.childSizes.get("allChildHeight")).intValue();
            LogUtil2.logIntTag(height, "measuredHeight：", "FlowLayout");
        }
        setMeasuredDimension(this.totalWidth, height);
    }

    @Override // android.view.ViewGroup
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            Rect rect = (Rect) getChildAt(i).getTag();
            if (getLayoutDirection() == 1) {
                // Mirror the measured position for right-to-left layouts
                int width = this.totalWidth;
                int left = rect.left;
                // Example: totalWidth 300 and rect 16..116 become 184..284; top and bottom are
                // unchanged.
                childAt.layout((width - left) - (rect.right - left), rect.top, width - left, rect.bottom);
            } else {
                childAt.layout(rect.left, rect.top, rect.right, rect.bottom);
            }
        }
    }
}
