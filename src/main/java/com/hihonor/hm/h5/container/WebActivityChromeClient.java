/*
 * Chrome client for WebActivity that drives the activity's progress bar, can refresh its title
 * from the loaded page, and leaves JavaScript dialogs to the platform's default handling. Each
 * callback fetches the ConfigManager singleton before it defers to the superclass. Calling
 * getClass on that singleton throws a NullPointerException if getInstance returned null. Progress
 * updates also go to a monitoring agent when one is present.
 */
package com.hihonor.hm.h5.container;

import android.text.TextUtils;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.networkbench.agent.impl.instrumentation.NBSWebChromeClient;

import unnamed.ConfigManager;

public final class WebActivityChromeClient extends WebChromeClient {
    public final WebActivity activity;

    public WebActivityChromeClient(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override // android.webkit.WebChromeClient
    public final boolean onJsAlert(WebView webView, String str, String str2, JsResult jsResult) {
        ConfigManager configManager = ConfigManager.getInstance();
        configManager.getClass();
        return super.onJsAlert(webView, str, str2, jsResult);
    }

    @Override // android.webkit.WebChromeClient
    public final boolean onJsConfirm(WebView webView, String str, String str2, JsResult jsResult) {
        ConfigManager configManager = ConfigManager.getInstance();
        configManager.getClass();
        return super.onJsConfirm(webView, str, str2, jsResult);
    }

    @Override // android.webkit.WebChromeClient
    public final boolean onJsPrompt(WebView webView, String str, String str2, String str3, JsPromptResult jsPromptResult) {
        ConfigManager configManager = ConfigManager.getInstance();
        configManager.getClass();
        return super.onJsPrompt(webView, str, str2, str3, jsPromptResult);
    }

    @Override // android.webkit.WebChromeClient
    public final void onProgressChanged(WebView webView, int i) {
        // Progress runs from 0 to 100. The bar is hidden again by
        // WebActivityWebViewClient.onPageFinished, not here.
        this.activity.progressBar.setProgress(i);
        try {
            NBSWebChromeClient.initJSMonitor(webView, i);
        } catch (Exception | NoClassDefFoundError unused) {
            // The monitoring agent may be missing at runtime.
        }
        ConfigManager configManager = ConfigManager.getInstance();
        configManager.getClass();
        super.onProgressChanged(webView, i);
    }

    @Override // android.webkit.WebChromeClient
    public final void onReceivedTitle(WebView webView, String title) {
        WebActivity webActivity = this.activity;
        // Reads the title from the WebView rather than from the title argument. It does so only
        // when the config asks for a refresh and that title is non-empty, so an empty page title
        // never blanks the bar.
        if (webActivity.config.refreshTitleAfterLoaded && !TextUtils.isEmpty(webView.getTitle())) {
            webActivity.titleView.setTitleAndCloseVisible(webView.getTitle(), webActivity.config.showCloseIcon);
        }
        ConfigManager configManager = ConfigManager.getInstance();
        configManager.getClass();
        super.onReceivedTitle(webView, title);
    }
}
