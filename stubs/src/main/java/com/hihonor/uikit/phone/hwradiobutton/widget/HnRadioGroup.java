// Stand-in for Honor UI kit phone HnRadioGroup: the plain kit HnRadioGroup (UI kit served by no registry).
package com.hihonor.uikit.phone.hwradiobutton.widget;

import android.content.Context;
import android.util.AttributeSet;

public class HnRadioGroup extends com.hihonor.uikit.hwradiobutton.widget.HnRadioGroup {
    public HnRadioGroup(Context c) { super(c); }
    public HnRadioGroup(Context c, AttributeSet a) { super(c, a); }
}
