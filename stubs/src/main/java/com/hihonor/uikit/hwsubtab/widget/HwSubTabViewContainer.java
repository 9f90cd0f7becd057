// Stand-in for Honor UI kit HwSubTabViewContainer: a plain HorizontalScrollView (UI kit served by no registry).
package com.hihonor.uikit.hwsubtab.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class HwSubTabViewContainer extends HorizontalScrollView {
    public HwSubTabViewContainer(Context c) { super(c); }
    public HwSubTabViewContainer(Context c, AttributeSet a) { super(c, a); }
    public HwSubTabViewContainer(Context c, AttributeSet a, int s) { super(c, a, s); }

    public static class SlidingTabStrip extends LinearLayout {
        public SlidingTabStrip(Context c) { super(c); }

        /** Indicator frame of the kit's tab animation; the plain strip draws no indicator. */
        public static void a(SlidingTabStrip strip, int startX, int startY, int endX, int endY, ValueAnimator animator) {
            strip.invalidate();
        }
    }
}
