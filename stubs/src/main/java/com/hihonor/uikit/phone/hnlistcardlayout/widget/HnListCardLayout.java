// Stand-in for Honor UI kit HnListCardLayout: a plain LinearLayout (the UI kit is served by no registry).
package com.hihonor.uikit.phone.hnlistcardlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class HnListCardLayout extends LinearLayout {
    public HnListCardLayout(Context c) { super(c); }
    public HnListCardLayout(Context c, AttributeSet a) { super(c, a); }
    public HnListCardLayout(Context c, AttributeSet a, int s) { super(c, a, s); }
}
