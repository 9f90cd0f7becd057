// Stand-in for Honor UI kit HnCircleProgressChart: a plain View (the UI kit is served by no registry).
package com.hihonor.uikit.hnprogresschart.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class HnCircleProgressChart extends View {
    public HnCircleProgressChart(Context c) { super(c); }
    public HnCircleProgressChart(Context c, AttributeSet a) { super(c, a); }
    public HnCircleProgressChart(Context c, AttributeSet a, int s) { super(c, a, s); }

    public interface ProgressAnimCallBack {
        void onProgressAnimCallBack(float progress);
    }
}
