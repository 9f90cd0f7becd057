// Stand-in for Honor UI kit phone HwTextView: the plain kit HwTextView (the UI kit is served by no registry).
package com.hihonor.uikit.phone.hwtextview.widget;

import android.content.Context;
import android.util.AttributeSet;

public class HwTextView extends com.hihonor.uikit.hwtextview.widget.HwTextView {
    public HwTextView(Context c) { super(c); }
    public HwTextView(Context c, AttributeSet a) { super(c, a); }
    public HwTextView(Context c, AttributeSet a, int s) { super(c, a, s); }
}
