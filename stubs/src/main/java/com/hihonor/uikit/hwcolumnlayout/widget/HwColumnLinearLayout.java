// Stand-in for Honor UI kit HwColumnLinearLayout: a plain LinearLayout (the UI kit is served by no registry).
package com.hihonor.uikit.hwcolumnlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class HwColumnLinearLayout extends LinearLayout {
    public HwColumnLinearLayout(Context c) { super(c); }
    public HwColumnLinearLayout(Context c, AttributeSet a) { super(c, a); }
    public HwColumnLinearLayout(Context c, AttributeSet a, int s) { super(c, a, s); }
    private int columnType;

    public void setColumnType(int type) { columnType = type; }
}
