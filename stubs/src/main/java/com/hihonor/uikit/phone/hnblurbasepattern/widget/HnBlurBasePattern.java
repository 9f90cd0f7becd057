// Stand-in for Honor UI kit phone HnBlurBasePattern: the plain kit HnBlurBasePattern (UI kit served by no registry).
package com.hihonor.uikit.phone.hnblurbasepattern.widget;

import android.content.Context;
import android.util.AttributeSet;

public class HnBlurBasePattern extends com.hihonor.uikit.hnblurbasepattern.widget.HnBlurBasePattern {
    public HnBlurBasePattern(Context c) { super(c); }
    public HnBlurBasePattern(Context c, AttributeSet a) { super(c, a); }
    public HnBlurBasePattern(Context c, AttributeSet a, int s) { super(c, a, s); }
}
