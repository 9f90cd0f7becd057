// Stand-in for Honor UI kit HwColumnFrameLayout: a plain FrameLayout (the UI kit is served by no registry).
package com.hihonor.uikit.hwcolumnlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class HwColumnFrameLayout extends FrameLayout {
    public HwColumnFrameLayout(Context c) { super(c); }
    public HwColumnFrameLayout(Context c, AttributeSet a) { super(c, a); }
    public HwColumnFrameLayout(Context c, AttributeSet a, int s) { super(c, a, s); }
    private int columnType;

    public void setColumnType(int type) { columnType = type; }
}
