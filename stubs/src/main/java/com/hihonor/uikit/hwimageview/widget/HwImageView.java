// Stand-in for Honor UI kit HwImageView: a plain ImageView (the UI kit is served by no registry).
package com.hihonor.uikit.hwimageview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class HwImageView extends ImageView {
    public HwImageView(Context c) { super(c); }
    public HwImageView(Context c, AttributeSet a) { super(c, a); }
    public HwImageView(Context c, AttributeSet a, int s) { super(c, a, s); }
}
