// Stand-in for Honor UI kit phone HwColumnFrameLayout: the plain kit HwColumnFrameLayout (the UI kit is served by no registry).
package com.hihonor.uikit.phone.hwcolumnlayout.widget;

import android.content.Context;
import android.util.AttributeSet;

public class HwColumnFrameLayout extends com.hihonor.uikit.hwcolumnlayout.widget.HwColumnFrameLayout {
    public HwColumnFrameLayout(Context c) { super(c); }
    public HwColumnFrameLayout(Context c, AttributeSet a) { super(c, a); }
    public HwColumnFrameLayout(Context c, AttributeSet a, int s) { super(c, a, s); }
}
