// Stand-in for Honor UI kit phone HwBottomSheet: the plain kit HwBottomSheet (UI kit served by no registry).
package com.hihonor.uikit.phone.hwbottomsheet.widget;

import android.content.Context;
import android.util.AttributeSet;

public class HwBottomSheet extends com.hihonor.uikit.hwbottomsheet.widget.HwBottomSheet {
    public HwBottomSheet(Context c) { super(c); }
    public HwBottomSheet(Context c, AttributeSet a) { super(c, a); }
    public HwBottomSheet(Context c, AttributeSet a, int s) { super(c, a, s); }
}
