// Stand-in for Honor UI kit phone HwScrollbarView: the plain kit HwScrollbarView (the UI kit is served by no registry).
package com.hihonor.uikit.phone.hwscrollbarview.widget;

import android.content.Context;
import android.util.AttributeSet;

public class HwScrollbarView extends com.hihonor.uikit.hwscrollbarview.widget.HwScrollbarView {
    public HwScrollbarView(Context c) { super(c); }
    public HwScrollbarView(Context c, AttributeSet a) { super(c, a); }
    public HwScrollbarView(Context c, AttributeSet a, int s) { super(c, a, s); }
}
