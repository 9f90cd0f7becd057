// Stand-in for Honor UI kit HwCheckBox: a plain CheckBox (the UI kit is served by no registry).
package com.hihonor.uikit.phone.hwcheckbox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class HwCheckBox extends CheckBox {
    public HwCheckBox(Context c) { super(c); }
    public HwCheckBox(Context c, AttributeSet a) { super(c, a); }
    public HwCheckBox(Context c, AttributeSet a, int s) { super(c, a, s); }
    public void setChecked(boolean checked, boolean animate) { setChecked(checked); }
}
