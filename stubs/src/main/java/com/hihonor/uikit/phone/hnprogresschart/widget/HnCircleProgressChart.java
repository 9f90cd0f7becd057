// Stand-in for Honor UI kit phone HnCircleProgressChart: the plain kit HnCircleProgressChart (the UI kit is served by no registry).
package com.hihonor.uikit.phone.hnprogresschart.widget;

import android.content.Context;
import android.util.AttributeSet;

public class HnCircleProgressChart extends com.hihonor.uikit.hnprogresschart.widget.HnCircleProgressChart {
    public HnCircleProgressChart(Context c) { super(c); }
    public HnCircleProgressChart(Context c, AttributeSet a) { super(c, a); }
    public HnCircleProgressChart(Context c, AttributeSet a, int s) { super(c, a, s); }
}
