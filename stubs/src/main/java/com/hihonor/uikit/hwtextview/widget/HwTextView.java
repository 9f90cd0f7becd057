// Stand-in for Honor UI kit HwTextView: a plain TextView (the UI kit is served by no registry).
package com.hihonor.uikit.hwtextview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class HwTextView extends TextView {
    public HwTextView(Context c) { super(c); }
    public HwTextView(Context c, AttributeSet a) { super(c, a); }
    public HwTextView(Context c, AttributeSet a, int s) { super(c, a, s); }
}
