/*
 * Hosts a pooled WebView that loads a password check page and reports only failures back through
 * the sign-in options' callback. onCreate secures the window in non-debuggable builds, prepares
 * the layout, and gives the pooled options and a ResultHandler to a ChkUserPwdWebViewClient. It
 * then adds the JS bridge and loads the authorize URL joined with the query string. The webView
 * field is inherited from BaseActivity; onDestroy detaches it and returns it to the pool. The back
 * key walks the page's history before leaving.
 */
package com.hihonor.honorid.lite.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.hihonor.honorid.lite.signin.SignInOptions;
import com.dorbebex.openSdk.R;

import java.lang.ref.WeakReference;

import unnamed.AppCacheUtil;
import unnamed.ChkUserPwdWebViewClient;
import unnamed.DefaultAuthResult;
import unnamed.DispatchCallback;
import unnamed.ETagDownloadInBatchMonitor;
import unnamed.LiteUtil;
import unnamed.LogX;
import unnamed.SdkCallbackBase;
import unnamed.WebViewPool;

public class ChkUserPwdActivity extends BaseActivity {
    private static final String TAG = "ChkUserPwdActivity";

    public ResultHandler handler;
    public SignInOptions config;

    public LinearLayout webContainer;

    public ChkUserPwdWebViewClient webViewClient;

    /**
     * Static, and holds the activity only weakly, so a pending message does not keep a destroyed
     * activity in memory; the options are copied into its own field.
     */
    public static class ResultHandler extends Handler {

        private WeakReference<Activity> activityRef;
        private SignInOptions config;

        public ResultHandler(SignInOptions config, ChkUserPwdActivity activity) {
            activityRef = new WeakReference<>(activity);
            this.config = config;
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            Bundle data = message.getData();
            // Always a DefaultAuthResult here, whatever the options' name.
            DefaultAuthResult result = new DefaultAuthResult();
            switch (message.what) {
                case -1:
                    int errorCode = data.getInt("error");
                    String errorDescription = data.getString("errorDescription");
                    result.success = false;
                    result.resultCode = errorCode;
                    result.description = errorDescription;
                    SdkCallbackBase callback = config.getCallback();
                    // With no callback the result is dropped, but the activity is still closed
                    // below.
                    if (callback != null) {
                        ((DispatchCallback) callback).onResponse(result);
                    }

                    Log.i(TAG, "errorCode " + errorCode + " errorDescription = " + errorDescription);
                    // The activity may already be collected; then there is nothing to close.
                    if (activityRef.get() != null) {
                        activityRef.get().finish();
                        return;
                    }
                    return;
                // what 0 and any other value are ignored.
                case 0:
                default:
                    return;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogX.i(TAG, "onCreate", true);

        setContentView(R.layout.signin_layout);
        // Only non-debuggable builds get the secure flag; debuggable builds can still be captured.
        if (!LiteUtil.isDebuggable(this)) {
            LogX.i(TAG, "SECURE", true);
            // 8192 is FLAG_SECURE: the window content cannot be captured
            getWindow().addFlags(8192);
        }
        AppCacheUtil.initWindow(getWindow());

        AppCacheUtil.initRootView(this, findViewById(R.id.root_view));
        ETagDownloadInBatchMonitor.setupWebLayout(this, true);
        this.config = WebViewPool.getInstance().loginInfo;
        // With no options the activity closes, but applyStatusBarStyle below still runs because
        // there is no return.
        if (this.config == null) {
            finish();
        } else {
            try {
                this.handler = new ResultHandler(this.config, this);
                this.webContainer = (LinearLayout) findViewById(R.id.layout_web);
                ChkUserPwdWebViewClient client = new ChkUserPwdWebViewClient();
                // The client gets the same options and handler, so its error messages reach
                // ResultHandler.
                client.configuration = WebViewPool.getInstance().loginInfo;
                client.handler = this.handler;
                this.webViewClient = client;
                this.webView = WebViewPool.getInstance().obtainWebView(this, this.config.getName());
                this.webContainer.addView(this.webView, -1, -1);
                // The JS bridge is added with a fresh DefaultAuthResult before the client is set
                // and the page is loaded.
                addJsBridge(this.config, new DefaultAuthResult());
                this.webView.setWebViewClient(this.webViewClient);
                StringBuilder url = new StringBuilder();
                url.append(this.config.getAuthorizeUrl()).append(this.config.toQueryString());
                LogX.d(TAG, "load url=" + url, true);
                this.webView.loadUrl(url.toString());

            } catch (Exception e) {
                Log.e(TAG, "initWebView : Exception " + e.toString());
                finish();
            }
        }
        applyStatusBarStyle();
    }

    @Override
    public final void onDestroy() {
        Log.i(TAG, "SignInActivity onDestroy");
        // webContainer stays null when options were missing or setup threw before the layout was
        // found, so the removal is skipped; the view is still handed back to the pool.
        if (this.webContainer != null) {
            this.webContainer.removeView(this.webView);
        }
        WebViewPool.getInstance().recycleWebView(this.webView);
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // keyCode 4 is KEYCODE_BACK; while the page has history, back steps within it and consumes
        // the event, otherwise default handling applies.
        if (keyCode != 4 || !this.webView.canGoBack()) {
            return super.onKeyDown(keyCode, event);
        }
        this.webView.goBack();
        return true;
    }
}
