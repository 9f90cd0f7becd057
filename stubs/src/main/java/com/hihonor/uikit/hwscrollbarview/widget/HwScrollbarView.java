// Stand-in for Honor UI kit HwScrollbarView: a plain View (the UI kit is served by no registry).
package com.hihonor.uikit.hwscrollbarview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class HwScrollbarView extends View {
    public HwScrollbarView(Context c) { super(c); }
    public HwScrollbarView(Context c, AttributeSet a) { super(c, a); }
    public HwScrollbarView(Context c, AttributeSet a, int s) { super(c, a, s); }

    /** Draws nothing, so wrap_content takes no room (a plain View would fill what its parent has left). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
    }

    public interface OnFastScrollListener {
        void onFastScrollChanged(int start, int end, float ratio);
    }
}
