// Stand-in for Honor UI kit HnMoveSupportLayout: a plain LinearLayout (the UI kit is served by no registry).
package com.hihonor.uikit.hwlistpattern.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class HnMoveSupportLayout extends LinearLayout {
    public HnMoveSupportLayout(Context c) { super(c); }
    public HnMoveSupportLayout(Context c, AttributeSet a) { super(c, a); }
    public HnMoveSupportLayout(Context c, AttributeSet a, int s) { super(c, a, s); }
}
