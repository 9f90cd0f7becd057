// Stand-in for Honor UI kit HwFloatingActionButton: a plain ImageButton (the UI kit is served by no registry).
package com.hihonor.uikit.hwfloatingactionbutton.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class HwFloatingActionButton extends ImageButton {
    public HwFloatingActionButton(Context c) { super(c); }
    public HwFloatingActionButton(Context c, AttributeSet a) { super(c, a); }
    public HwFloatingActionButton(Context c, AttributeSet a, int s) { super(c, a, s); }

    /** A step the kit posts internally; the plain button has nothing to do. */
    public static void i(HwFloatingActionButton view) {
    }
}
