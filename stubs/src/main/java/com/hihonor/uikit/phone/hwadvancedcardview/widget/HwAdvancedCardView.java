// Stand-in for Honor UI kit HwAdvancedCardView: a plain CardView (the UI kit is served by no registry).
package com.hihonor.uikit.phone.hwadvancedcardview.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.cardview.widget.CardView;

public class HwAdvancedCardView extends CardView {
    public HwAdvancedCardView(Context c) { super(c); }
    public HwAdvancedCardView(Context c, AttributeSet a) { super(c, a); }
    public HwAdvancedCardView(Context c, AttributeSet a, int s) { super(c, a, s); }
}
