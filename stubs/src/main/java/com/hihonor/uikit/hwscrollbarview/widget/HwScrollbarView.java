// Stand-in for Honor UI kit HwScrollbarView: a plain View (the UI kit is served by no registry).
package com.hihonor.uikit.hwscrollbarview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class HwScrollbarView extends View {
    public HwScrollbarView(Context c) { super(c); }
    public HwScrollbarView(Context c, AttributeSet a) { super(c, a); }
    public HwScrollbarView(Context c, AttributeSet a, int s) { super(c, a, s); }

    public interface OnFastScrollListener {
        void onFastScrollChanged(int start, int end, float ratio);
    }
}
