/*
 * Hosts a pooled WebView that loads an authorization page and turns messages from its web view
 * client into a result for the sign-in options' callback. onCreate takes the options from the
 * WebViewPool singleton and gives the same options and this activity's handler to an
 * AuthWebViewClient. It then gets a WebView from the pool, fills the layout with it and loads the
 * authorize URL joined with the query string. The handler builds a result whose type depends on
 * the options' name, fills it according to message.what, sends it and finishes the activity.
 */
package com.hihonor.honorid.lite;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.hihonor.honorid.lite.signin.SignInOptions;
import com.dorbebex.openSdk.R;

import unnamed.AuthResult;
import unnamed.AuthWebViewClient;
import unnamed.DefaultAuthResult;
import unnamed.DispatchCallback;
import unnamed.PasswordCheckResult;
import unnamed.SignInResult;
import unnamed.WebViewPool;

public class LiteAuthActivity extends Activity {

    /**
     * Sign-in options shared through WebViewPool; handleMessage reads the name and callback from
     * it, so it must be set before any message arrives.
     */
    public SignInOptions config;
    public MessageHandler handler;
    public WebView webView;
    public AuthWebViewClient webViewClient;
    public LinearLayout webContainer;

    /**
     * Non-static inner class, so it reaches the activity's config and finish() directly.
     */
    public class MessageHandler extends Handler {
        private MessageHandler() {
        }

        @Override
        public void handleMessage(Message message) {
            Log.e("LiteAuthActivity", "handleMessage ");
            super.handleMessage(message);
            Bundle data = message.getData();
            // The result type follows the options' name: "SignInConfiguration" gives SignInResult,
            // "ChkUserPwdConfiguration" gives PasswordCheckResult, and any other name keeps
            // DefaultAuthResult; TextUtils.equals also copes with a null name.
            AuthResult result = new DefaultAuthResult();
            if (TextUtils.equals(config.getName(), "SignInConfiguration")) {
                result = new SignInResult();
            }
            if (TextUtils.equals(config.getName(), "ChkUserPwdConfiguration")) {
                result = new PasswordCheckResult();
            }
            switch (message.what) {
                // what 0 carries the authorization code under "code"; it is stored with success
                // and code 200, sent, and the activity closes.
                case 0:
                    String code = data.getString("code");
                    result.success = true;
                    ((SignInResult) result).authorizationCode = code;
                    result.resultCode = 200;
                    Log.e("LiteAuthActivity", "result " + result.toString());
                    ((DispatchCallback) config.getCallback()).onResponse(result);

                    finish();
                    return;
                // what 1 and any unlisted value send nothing and leave the activity open.
                case 1:
                default:
                    return;
                // what 2 reports success with code 200 but no data from the bundle.
                case 2:
                    result.success = true;
                    result.resultCode = 200;
                    Log.e("LiteAuthActivity", "result " + result.toString());
                    ((DispatchCallback) config.getCallback()).onResponse(result);

                    finish();
                    return;
                case -1:
                    // Bundle.getInt returns 0 when "error" is absent, so a message without it
                    // reports result code 0.
                    int errorCode = data.getInt("error");
                    String errorDescription = data.getString("errorDescription");
                    result.success = false;
                    result.resultCode = errorCode;
                    result.description = errorDescription;
                    Log.e("LiteAuthActivity", "result " + result.toString());
                    ((DispatchCallback) config.getCallback()).onResponse(result);
                    Log.e("LiteAuthActivity", "errorCode " + errorCode + " errorDescription = " + errorDescription);
                    finish();
                    return;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signin_layout);

        this.handler = new MessageHandler();

        // Without options there is no callback to answer, so the activity closes before any view
        // is built.
        this.config = WebViewPool.getInstance().loginInfo;
        if (this.config == null) {
            finish();
            return;
        }
        try {
            this.webContainer = (LinearLayout) findViewById(R.id.layout_web);

            AuthWebViewClient client = new AuthWebViewClient();
            // The client shares this activity's options and handler, which is how its messages
            // reach handleMessage.
            client.config = WebViewPool.getInstance().loginInfo;
            client.handler = this.handler;
            this.webViewClient = client;
            this.webView = WebViewPool.getInstance().obtainWebView(this, this.config.getName());
            // -1 for width and height is MATCH_PARENT, so the WebView fills the container.
            this.webContainer.addView(this.webView, -1, -1);

            Log.e("LiteAuthActivity", this.config.getAuthorizeUrl() + this.config.toQueryString());

            // The query string is appended as is; no separator is added here.
            this.webView.loadUrl(this.config.getAuthorizeUrl() + this.config.toQueryString());


            Log.e("LiteAuthActivity", "url = " + this.config.getAuthorizeUrl() + this.config.toQueryString());

            this.webView.setWebViewClient(this.webViewClient);
        } catch (Exception e) {
            Log.e("LiteAuthActivity", "initWebView : Exception " + e.toString());
            finish();
        }
    }
}
