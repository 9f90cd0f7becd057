// Stand-in for Honor UI kit HwSearchView: a plain SearchView (the UI kit is served by no registry).
package com.hihonor.uikit.hwsearchview.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.SearchView;

public class HwSearchView extends SearchView {
    public HwSearchView(Context c) { super(c); }
    public HwSearchView(Context c, AttributeSet a) { super(c, a); }
    public HwSearchView(Context c, AttributeSet a, int s) { super(c, a, s); }
}
