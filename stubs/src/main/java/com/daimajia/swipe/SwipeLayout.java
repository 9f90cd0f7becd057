// Stand-in for com.daimajia.swipe SwipeLayout (the served AAR is built on the old support library): a plain
// FrameLayout whose top child is the surface; no caller drags it open, so only closing is kept.
package com.daimajia.swipe;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {
    /** The default drag edge. */
    public static DragEdge x = DragEdge.Right;
    /** Whether a tap on the open surface closes it. */
    public boolean n = true;
    private Status status = Status.Close;

    public enum DragEdge {
        Left, Top, Right, Bottom
    }

    public enum Status {
        Middle, Open, Close
    }

    public SwipeLayout(Context c) { super(c); }
    public SwipeLayout(Context c, AttributeSet a) { super(c, a); }
    public SwipeLayout(Context c, AttributeSet a, int s) { super(c, a, s); }

    public Status getOpenStatus() { return status; }

    private View surface() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    public void close(boolean smooth, boolean updateAfter) {
        View s = surface();
        if (s != null) {
            if (smooth) s.animate().translationX(0f); else s.setTranslationX(0f);
        }
        status = Status.Close;
    }

    /** True when the touch falls on the surface view. */
    public boolean i(MotionEvent e) {
        View s = surface();
        if (s == null) {
            return false;
        }
        Rect r = new Rect();
        s.getHitRect(r);
        return r.contains((int) e.getX(), (int) e.getY());
    }

    public void c(boolean smooth, boolean updateAfter) { close(smooth, updateAfter); }
}
