// Stand-in for Honor UI kit phone HwColumnLinearLayout: the plain kit HwColumnLinearLayout (the UI kit is served by no registry).
package com.hihonor.uikit.phone.hwcolumnlayout.widget;

import android.content.Context;
import android.util.AttributeSet;

public class HwColumnLinearLayout extends com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout {
    public HwColumnLinearLayout(Context c) { super(c); }
    public HwColumnLinearLayout(Context c, AttributeSet a) { super(c, a); }
    public HwColumnLinearLayout(Context c, AttributeSet a, int s) { super(c, a, s); }
}
