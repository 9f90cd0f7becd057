// Stand-in for the Honor shadow library's ShadowLayout (served by no registry): a plain FrameLayout, no shadow drawn.
package com.hihonor.shadowlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    public ShadowLayout(Context c) { super(c); }
    public ShadowLayout(Context c, AttributeSet a) { super(c, a); }
    public ShadowLayout(Context c, AttributeSet a, int s) { super(c, a, s); }
}
