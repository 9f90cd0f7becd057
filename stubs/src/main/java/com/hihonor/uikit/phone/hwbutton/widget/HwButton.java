// Stand-in for Honor UI kit phone HwButton: the plain kit HwButton (the UI kit is served by no registry).
package com.hihonor.uikit.phone.hwbutton.widget;

import android.content.Context;
import android.util.AttributeSet;

public class HwButton extends com.hihonor.uikit.hwbutton.widget.HwButton {
    public HwButton(Context c) { super(c); }
    public HwButton(Context c, AttributeSet a) { super(c, a); }
    public HwButton(Context c, AttributeSet a, int s) { super(c, a, s); }
}
