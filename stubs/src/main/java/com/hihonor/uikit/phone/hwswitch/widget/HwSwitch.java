// Stand-in for Honor UI kit phone HwSwitch: the plain kit HwSwitch (the UI kit is served by no registry).
package com.hihonor.uikit.phone.hwswitch.widget;

import android.content.Context;
import android.util.AttributeSet;

public class HwSwitch extends com.hihonor.uikit.hwswitch.widget.HwSwitch {
    public HwSwitch(Context c) { super(c); }
    public HwSwitch(Context c, AttributeSet a) { super(c, a); }
    public HwSwitch(Context c, AttributeSet a, int s) { super(c, a, s); }
}
