// Stand-in for Honor UI kit phone HwAlphaIndexerListView: the plain kit HwAlphaIndexerListView (UI kit served by no registry).
package com.hihonor.uikit.phone.hwalphaindexerlistview.widget;

import android.content.Context;
import android.util.AttributeSet;

public class HwAlphaIndexerListView extends com.hihonor.uikit.hwalphaindexerlistview.widget.HwAlphaIndexerListView {
    public HwAlphaIndexerListView(Context c) { super(c); }
    public HwAlphaIndexerListView(Context c, AttributeSet a) { super(c, a); }
    public HwAlphaIndexerListView(Context c, AttributeSet a, int s) { super(c, a, s); }
}
