// Stand-in for Honor UI kit phone HwRecyclerView: the plain kit HwRecyclerView (the UI kit is served by no registry).
package com.hihonor.uikit.phone.hwrecyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;

public class HwRecyclerView extends com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView {
    public HwRecyclerView(Context c) { super(c); }
    public HwRecyclerView(Context c, AttributeSet a) { super(c, a); }
    public HwRecyclerView(Context c, AttributeSet a, int s) { super(c, a, s); }
}
