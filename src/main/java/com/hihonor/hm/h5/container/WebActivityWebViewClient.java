/*
 * WebViewClient for WebActivity that stores each page's URL on the activity as loading starts and
 * shows the progress bar during the load. It hides the bar (GONE) when the page finishes. The
 * monitoring superclass is called first for both events.
 */
package com.hihonor.hm.h5.container;

import android.graphics.Bitmap;
import android.webkit.WebView;

import unnamed.PageLoadMonitorClient;

public final class WebActivityWebViewClient extends PageLoadMonitorClient {
    public final WebActivity activity;

    public WebActivityWebViewClient(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override // unnamed.PageLoadMonitorClient, android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        this.activity.progressBar.setVisibility(8);
    }

    @Override // unnamed.PageLoadMonitorClient, android.webkit.WebViewClient
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
        WebActivity webActivity = this.activity;
        webActivity.url = str;
        // A progressBarHeight of zero or less keeps the bar hidden for the whole load.
        if (webActivity.config.progressBarHeight > 0) {
            webActivity.progressBar.setVisibility(0);
        }
    }
}
