// Stand-in for Honor UI kit HnHoveredLayout: a plain FrameLayout (the UI kit is served by no registry).
package com.hihonor.uikit.hwcommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class HnHoveredLayout extends FrameLayout {
    public HnHoveredLayout(Context c) { super(c); }
    public HnHoveredLayout(Context c, AttributeSet a) { super(c, a); }
    public HnHoveredLayout(Context c, AttributeSet a, int s) { super(c, a, s); }
}
