/*
 * WebView that hosts its own thin progress bar as a child view and keeps the bar at the top-left
 * of the visible area as the page scrolls. The constructor themes the view, then sizes and styles
 * the bar and adds it. It then installs a WebViewChromeClient that receives this view. Callers can
 * also reach the bar through getProgressBar.
 */
package com.hihonor.honorid.lite.view;

import android.content.Context;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;

import com.dorbebex.openSdk.R;

import unnamed.ActivityUtils2;
import unnamed.WebViewChromeClient;

public class ProgressWebView extends WebView {
    public final ProgressBar progressBar;

    public ProgressBar getProgressBar() {
        return this.progressBar;
    }

    public ProgressWebView(Context context) {
        // The theme wrapper applies to the WebView only; the progress bar is built from the
        // unwrapped context.
        super(new ContextThemeWrapper(context, R.style.Custom_WebView_Theme_Holo));
        this.progressBar = new ProgressBar(context, null, 16842872);
        float f = context.getResources().getDisplayMetrics().density;
        // The height is 3 dp converted to pixels, rounded by adding 0.5 before truncation. For
        // example, a density of 2.75 gives 8.75, which becomes 8 px.
        this.progressBar.setLayoutParams(new LinearLayout.LayoutParams(-1, (int) ((3.0f * f) + 0.5f)));
        try {
            this.progressBar.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.web_progress_bar_states));
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder();
            sb.append("ProgressWebView exception :");
            sb.append(e.getMessage());
            ActivityUtils2.reportErrorLog("ProgressWebView", sb.toString());
        }
        addView(this.progressBar);
        setWebChromeClient(new WebViewChromeClient(this, 3));
    }

    @Override
    public final void onScrollChanged(int i, int i2, int i3, int i4) {
        // Keep the progress bar pinned to the visible top-left corner while scrolling.
        AbsoluteLayout.LayoutParams layoutParams = (AbsoluteLayout.LayoutParams) this.progressBar.getLayoutParams();
        layoutParams.x = i;
        layoutParams.y = i2;
        this.progressBar.setLayoutParams(layoutParams);
        super.onScrollChanged(i, i2, i3, i4);
    }
}
