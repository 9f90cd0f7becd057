// Stand-in for Honor UI kit HnBubbleFrameLayout: a plain FrameLayout (the UI kit is served by no registry).
package com.hihonor.uikit.hnbubble.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class HnBubbleFrameLayout extends FrameLayout {
    public HnBubbleFrameLayout(Context c) { super(c); }
    public HnBubbleFrameLayout(Context c, AttributeSet a) { super(c, a); }
    public HnBubbleFrameLayout(Context c, AttributeSet a, int s) { super(c, a, s); }

    /** A step the kit posts internally; the plain layout has nothing to do. */
    public static void b(HnBubbleFrameLayout view) {
    }
}
