// Stand-in for Honor UI kit phone HnBubblePop: the plain kit HnBubblePop (UI kit served by no registry).
package com.hihonor.uikit.phone.hnbubble.widget;

import android.content.Context;

public class HnBubblePop extends com.hihonor.uikit.hnbubble.widget.HnBubblePop {
    public HnBubblePop(Context context) { super(context); }
    public HnBubblePop(Context context, int style) { super(context, style); }
}
