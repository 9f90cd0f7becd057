// Stand-in for Honor UI kit phone HwImageView: the plain kit HwImageView (the UI kit is served by no registry).
package com.hihonor.uikit.phone.hwimageview.widget;

import android.content.Context;
import android.util.AttributeSet;

public class HwImageView extends com.hihonor.uikit.hwimageview.widget.HwImageView {
    public HwImageView(Context c) { super(c); }
    public HwImageView(Context c, AttributeSet a) { super(c, a); }
    public HwImageView(Context c, AttributeSet a, int s) { super(c, a, s); }
}
