// Stand-in for Honor UI kit HwSwitch: a plain Switch (the UI kit is served by no registry).
package com.hihonor.uikit.hwswitch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

public class HwSwitch extends Switch {
    public HwSwitch(Context c) { super(c); }
    public HwSwitch(Context c, AttributeSet a) { super(c, a); }
    public HwSwitch(Context c, AttributeSet a, int s) { super(c, a, s); }
    /** A step the kit posts internally; the plain switch has nothing to do. */
    public static void a(HwSwitch view, int arg) {
    }
}
