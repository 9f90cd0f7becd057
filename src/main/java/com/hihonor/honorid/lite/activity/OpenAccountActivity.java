/*
 * Hosts a pooled WebView for an account page and reports only failures to the sign-in options'
 * callback. onCreate secures the window in non-debuggable builds and gives the pooled options and
 * a ResultHandler to an OpenAccountWebViewClient. It then loads the page either by GET with an
 * extra header or by POST with the query string as the body, adds the JS bridge and sets both
 * clients. OpenAccountHelper and the options' result callback are supplied to BaseActivity through
 * getJsConfig and getSdkCallback. onDestroy returns the WebView to the pool, and the back key gets
 * special handling on the user center page.
 */
package com.hihonor.honorid.lite.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.hihonor.honorid.lite.signin.SignInOptions;
import com.dorbebex.openSdk.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppCacheUtil;
import unnamed.DefaultAuthResult;
import unnamed.DispatchCallback;
import unnamed.ETagDownloadInBatchMonitor;
import unnamed.LiteUtil;
import unnamed.LogX;
import unnamed.OpenAccountHelper;
import unnamed.OpenAccountWebViewClient;
import unnamed.SdkCallbackBase;
import unnamed.WebViewChromeClient;
import unnamed.WebViewPool;

/**
 * Open account activity
 */
public class OpenAccountActivity extends BaseActivity {
    private static final String TAG = "OpenAccountActivity";

    public ResultHandler handler;
    public SignInOptions config;
    public LinearLayout webContainer;

    public OpenAccountWebViewClient webViewClient;

    /**
     * Non-static inner class, so it reaches the activity's config and finish() directly.
     */
    public class ResultHandler extends Handler {
        private ResultHandler() {
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            Bundle data = message.getData();
            DefaultAuthResult result = new DefaultAuthResult();
            switch (message.what) {
                // Only what -1 is acted on: the error code and description from the bundle go to
                // the callback, then the activity closes.
                case -1:
                    int errorCode = data.getInt("error");
                    String errorDescription = data.getString("errorDescription");
                    result.success = false;
                    result.resultCode = errorCode;
                    result.description = errorDescription;
                    ((DispatchCallback) config.getCallback()).onResponse(result);
                    LogX.i(TAG, "errorCode " + errorCode + " errorDescription = " + errorDescription, true);
                    finish();
                    return;
                // Every other message is ignored and the page stays open.
                default:
                    return;
            }
        }
    }

    /**
     * Built with the activity itself when the activity is constructed, and returned unchanged by
     * getJsConfig.
     */
    public final OpenAccountHelper helper = new OpenAccountHelper(this);

    @Override
    public final OpenAccountHelper getJsConfig() {
        return this.helper;
    }

    /**
     * Gives the options' result callback, not the callback used for errors; null before onCreate
     * sets config or when the options were missing.
     */
    @Override
    public final SdkCallbackBase getSdkCallback() {
        if (this.config != null) {
            return this.config.getResultCallback();
        }
        return null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogX.i(TAG, "onCreate", true);
        setContentView(R.layout.open_account_layout);
        if (!LiteUtil.isDebuggable(this)) {
            LogX.i(TAG, "SECURE", true);
            // 8192 is FLAG_SECURE: the window content cannot be captured
            getWindow().addFlags(8192);
        }
        AppCacheUtil.initWindow(getWindow());
        AppCacheUtil.initRootView(this, findViewById(R.id.root_view));
        ETagDownloadInBatchMonitor.setupWebLayout(this, true);
        // The handler exists before the options are looked up, even if the activity then closes.
        this.handler = new ResultHandler();
        try {
            this.config = WebViewPool.getInstance().loginInfo;
            if (this.config == null) {
                LogX.i(TAG, "configuration is null", true);
                // applyStatusBarStyle still runs after this finish because the else branch is
                // simply skipped.
                finish();
            } else {
                OpenAccountWebViewClient client = new OpenAccountWebViewClient();
                client.config = WebViewPool.getInstance().loginInfo;
                client.handler = this.handler;
                this.webViewClient = client;
                this.webContainer = (LinearLayout) findViewById(R.id.layout_web);
                this.webView = WebViewPool.getInstance().obtainWebView(this, this.config.getName());
                this.webContainer.addView(this.webView, -1, -1);
                // Only the exact name "QrCodeConfiguration" loads by GET, with config.getUrl()
                // sent in the X-HONOR-Ext-Client-Info header; a null name throws here and ends in
                // the catch below.
                if (this.config.getName().equals("QrCodeConfiguration")) {
                    Map<String, String> additionalHeaders = new HashMap<>();
                    additionalHeaders.put("X-HONOR-Ext-Client-Info", this.config.getUrl());
                    this.webView.loadUrl(this.config.getAuthorizeUrl() + this.config.toQueryString(), additionalHeaders);
                } else {
                    // Any other name POSTs to the authorize URL with the query string's UTF-8
                    // bytes as the body.
                    this.webView.postUrl(this.config.getAuthorizeUrl(), this.config.toQueryString().getBytes("UTF-8"));
                }
                LogX.d(TAG, "url : " + this.config.getAuthorizeUrl(), true);
                // The bridge and clients are attached after the load call has been made.
                addJsBridge(this.config, new DefaultAuthResult());
                this.webView.setWebViewClient(this.webViewClient);

                // chromeClient is an inherited field; it is set after the web view client.
                this.chromeClient = new WebViewChromeClient(this, 4);
                this.webView.setWebChromeClient(this.chromeClient);
            }
        } catch (Exception e) {
            LogX.e(TAG, e.getMessage());
            finish();
        }
        applyStatusBarStyle();
    }

    @Override
    public final void onDestroy() {
        LogX.i(TAG, "OpenAccountActivity onDestroy", true);
        if (this.webContainer != null) {
            this.webContainer.removeView(this.webView);
        }
        WebViewPool.getInstance().recycleWebView(this.webView);
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // keyCode 4 is KEYCODE_BACK; with no history, default handling applies.
        if (keyCode != 4 || !this.webView.canGoBack()) {
            return super.onKeyDown(keyCode, event);
        }
        // For example, a page off the user center steps back,
        // ".../AMW/portal/userCenter/index.html#operateAccount" steps back, and the same page
        // without that fragment falls through to default back handling.
        String url = this.webView.getUrl();
        if (!url.contains("/AMW/portal/userCenter/index.html")) {
            this.webView.goBack();
            return true;
        } else if (!url.contains("#operateAccount")) {
            return super.onKeyDown(keyCode, event);
        } else {
            this.webView.goBack();
            return true;
        }
    }
}
