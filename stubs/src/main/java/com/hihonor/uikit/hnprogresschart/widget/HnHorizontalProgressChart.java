// Stand-in for Honor UI kit HnHorizontalProgressChart: a plain View (the UI kit is served by no registry).
package com.hihonor.uikit.hnprogresschart.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class HnHorizontalProgressChart extends View {
    public HnHorizontalProgressChart(Context c) { super(c); }
    public HnHorizontalProgressChart(Context c, AttributeSet a) { super(c, a); }
    public HnHorizontalProgressChart(Context c, AttributeSet a, int s) { super(c, a, s); }

    /** Called when the chart's bubble closes; the plain chart shows no bubble. */
    public static void handleBubbleDismissed(HnHorizontalProgressChart chart) {
    }
}
