// Stand-in for Honor UI kit phone HwViewPager: the plain kit HwViewPager (UI kit served by no registry).
package com.hihonor.uikit.phone.hwviewpager.widget;

import android.content.Context;
import android.util.AttributeSet;

public class HwViewPager extends com.hihonor.uikit.hwviewpager.widget.HwViewPager {
    public HwViewPager(Context c) { super(c); }
    public HwViewPager(Context c, AttributeSet a) { super(c, a); }
}
