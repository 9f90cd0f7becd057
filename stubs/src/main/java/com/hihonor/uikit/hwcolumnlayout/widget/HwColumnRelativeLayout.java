// Stand-in for Honor UI kit HwColumnRelativeLayout: a plain RelativeLayout (the UI kit is served by no registry).
package com.hihonor.uikit.hwcolumnlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class HwColumnRelativeLayout extends RelativeLayout {
    public HwColumnRelativeLayout(Context c) { super(c); }
    public HwColumnRelativeLayout(Context c, AttributeSet a) { super(c, a); }
    public HwColumnRelativeLayout(Context c, AttributeSet a, int s) { super(c, a, s); }
    private int columnType;

    public void setColumnType(int type) { columnType = type; }
}
