// Stand-in for Honor UI kit phone HwProgressBar: the plain kit HwProgressBar (the UI kit is served by no registry).
package com.hihonor.uikit.phone.hwprogressbar.widget;

import android.content.Context;
import android.util.AttributeSet;

public class HwProgressBar extends com.hihonor.uikit.hwprogressbar.widget.HwProgressBar {
    public HwProgressBar(Context c) { super(c); }
    public HwProgressBar(Context c, AttributeSet a) { super(c, a); }
    public HwProgressBar(Context c, AttributeSet a, int s) { super(c, a, s); }
}
