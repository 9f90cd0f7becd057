// Stand-in for Honor UI kit phone HwRadioButton: the plain kit HwRadioButton (the UI kit is served by no registry).
package com.hihonor.uikit.phone.hwradiobutton.widget;

import android.content.Context;
import android.util.AttributeSet;

public class HwRadioButton extends com.hihonor.uikit.hwradiobutton.widget.HwRadioButton {
    public HwRadioButton(Context c) { super(c); }
    public HwRadioButton(Context c, AttributeSet a) { super(c, a); }
    public HwRadioButton(Context c, AttributeSet a, int s) { super(c, a, s); }
}
