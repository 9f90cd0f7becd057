// Stand-in for Honor UI kit HwRadioButton: a plain RadioButton (the UI kit is served by no registry).
package com.hihonor.uikit.hwradiobutton.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class HwRadioButton extends RadioButton {
    public HwRadioButton(Context c) { super(c); }
    public HwRadioButton(Context c, AttributeSet a) { super(c, a); }
    public HwRadioButton(Context c, AttributeSet a, int s) { super(c, a, s); }
}
