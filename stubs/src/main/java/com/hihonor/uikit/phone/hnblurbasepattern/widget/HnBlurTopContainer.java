// Stand-in for Honor UI kit HnBlurTopContainer: a plain FrameLayout (the UI kit is served by no registry).
package com.hihonor.uikit.phone.hnblurbasepattern.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class HnBlurTopContainer extends FrameLayout {
    public HnBlurTopContainer(Context c) { super(c); }
    public HnBlurTopContainer(Context c, AttributeSet a) { super(c, a); }
    public HnBlurTopContainer(Context c, AttributeSet a, int s) { super(c, a, s); }

    /** The pattern whose scrolling content this header sits over. */
    public HnBlurBasePattern blurBasePattern;

    public void setBlurBasePattern(HnBlurBasePattern pattern) { blurBasePattern = pattern; }
}
