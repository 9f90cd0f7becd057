/*
 * WebView subclass whose only change is making onScrollChanged final, so subclasses cannot alter
 * scroll handling; both constructors pass straight through to WebView.
 */
package com.hihonor.honorid.lite.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class LiteWebView extends WebView {
    public LiteWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void onScrollChanged(int i, int i2, int i3, int i4) {
        super.onScrollChanged(i, i2, i3, i4);
    }

    public LiteWebView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
