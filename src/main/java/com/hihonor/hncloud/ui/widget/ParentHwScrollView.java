/*
 * Outer scroll view that decides, per touch event, whether to take over gestures landing on a
 * registered inner RecyclerView. With no child set, or for touches outside its bounds, the base
 * class decides as usual. Inside the child, ACTION_DOWN records the y position, and MOVE or UP
 * events are intercepted only when the child cannot scroll further in the finger's direction, so
 * the outer view scrolls once the child reaches an edge.
 */
package com.hihonor.hncloud.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.uikit.hwscrollview.widget.HwScrollView;

import unnamed.ShareCloudTools;

public class ParentHwScrollView extends HwScrollView {
    public RecyclerView nestedScrollView;
    /**
     * y of the last ACTION_DOWN inside the child.
     */
    public int lastTouchY;

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        if (nestedScrollView == null) {
            return super.onInterceptTouchEvent(ev);
        }
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        // The child's position is shifted by this view's scroll offset to line up with the event
        // coordinates; edges count as inside.
        int left = (int) nestedScrollView.getX() - getScrollX();
        int top = (int) nestedScrollView.getY() - getScrollY();
        int right = left + nestedScrollView.getWidth();
        int bottom = top + nestedScrollView.getHeight();
        if (x >= left && x <= right && y >= top && y <= bottom) {
            // in child
            switch (ev.getAction()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_MOVE:
                    boolean isUpScroll = false;
                    // Because lastTouchY changes only on ACTION_DOWN, mY is the total movement
                    // since the gesture began; negative means the finger moved up.
                    int mY = y - lastTouchY;
                    if (mY < 0) {
                        ShareCloudTools.logDebug("ParentHwScrollView", nestedScrollView.computeVerticalScrollExtent() + " :" + nestedScrollView.computeVerticalScrollOffset() + " " + nestedScrollView.computeVerticalScrollRange());
                        // Extent plus offset reaching range means the child is at its bottom, e.g.
                        // 600 + 400 >= 1000.
                        if (nestedScrollView.computeVerticalScrollExtent() +
                                nestedScrollView.computeVerticalScrollOffset()
                                >= nestedScrollView.computeVerticalScrollRange()) {
                            //手指向上滚  并且大于顶层
                            isUpScroll = true;
                        }
                    } else if (mY > 0) {
                        // Offset 0 means the child is at its top.
                        if (nestedScrollView.computeVerticalScrollOffset() == 0) {
                            //手指向下滚  并且小于底层
                            isUpScroll = true;
                        }
                    }
                    ShareCloudTools.logDebug("ParentHwScrollView", mY + " L " + nestedScrollView.computeVerticalScrollExtent() + " :" + nestedScrollView.computeVerticalScrollOffset() + " " + nestedScrollView.computeVerticalScrollRange() + " --" + isUpScroll);
                    return isUpScroll;
                case MotionEvent.ACTION_DOWN:
                    lastTouchY = y;
                    // The base class still sees the DOWN, but false is returned so the child
                    // receives the gesture.
                    super.onInterceptTouchEvent(ev);
                    return false;
            }
            return false;
        }
        ShareCloudTools.logDebug("ParentHwScrollView", "touch out RecyclerView");
        return super.onInterceptTouchEvent(ev);
    }
    public void setNestedScrollView(RecyclerView nestedScrollView) {
        this.nestedScrollView = nestedScrollView;
    }

    public ParentHwScrollView(@NonNull Context context) {
        super(context);
    }

    public ParentHwScrollView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParentHwScrollView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
