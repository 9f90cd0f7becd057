// Stand-in for Honor UI kit HwProgressBar: a plain ProgressBar (the UI kit is served by no registry).
package com.hihonor.uikit.hwprogressbar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class HwProgressBar extends ProgressBar {
    public HwProgressBar(Context c) { super(c); }
    public HwProgressBar(Context c, AttributeSet a) { super(c, a); }
    public HwProgressBar(Context c, AttributeSet a, int s) { super(c, a, s); }
}
