// Stand-in for Honor UI kit HwButton: a plain Button (the UI kit is served by no registry).
package com.hihonor.uikit.hwbutton.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class HwButton extends Button {
    public HwButton(Context c) { super(c); }
    public HwButton(Context c, AttributeSet a) { super(c, a); }
    public HwButton(Context c, AttributeSet a, int s) { super(c, a, s); }
    private boolean waiting;
    private boolean clickAnimation = true;
    private int waitIconColor;

    public void setWaitingEnable(boolean waiting, String text) {
        this.waiting = waiting;
        if (text != null) {
            setText(text);
        }
    }

    public void setWaitIconColor(int color) { waitIconColor = color; }

    public void setClickAnimationEnabled(boolean enabled) { clickAnimation = enabled; }
}
