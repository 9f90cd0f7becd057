// Stand-in for Honor UI kit HnDialogLayout: a plain LinearLayout (the UI kit is served by no registry).
package com.hihonor.uikit.hwdialogpattern.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class HnDialogLayout extends LinearLayout {
    public HnDialogLayout(Context c) { super(c); }
    public HnDialogLayout(Context c, AttributeSet a) { super(c, a); }
    public HnDialogLayout(Context c, AttributeSet a, int s) { super(c, a, s); }
}
