// Stand-in for Honor UI kit phone HwColumnRelativeLayout: the plain kit HwColumnRelativeLayout (the UI kit is served by no registry).
package com.hihonor.uikit.phone.hwcolumnlayout.widget;

import android.content.Context;
import android.util.AttributeSet;

public class HwColumnRelativeLayout extends com.hihonor.uikit.hwcolumnlayout.widget.HwColumnRelativeLayout {
    public HwColumnRelativeLayout(Context c) { super(c); }
    public HwColumnRelativeLayout(Context c, AttributeSet a) { super(c, a); }
    public HwColumnRelativeLayout(Context c, AttributeSet a, int s) { super(c, a, s); }
}
