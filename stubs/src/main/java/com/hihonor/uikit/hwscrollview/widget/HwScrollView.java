// Stand-in for Honor UI kit HwScrollView: a plain ScrollView (the UI kit is served by no registry).
package com.hihonor.uikit.hwscrollview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class HwScrollView extends ScrollView {
    public HwScrollView(Context c) { super(c); }
    public HwScrollView(Context c, AttributeSet a) { super(c, a); }
    public HwScrollView(Context c, AttributeSet a, int s) { super(c, a, s); }
}
