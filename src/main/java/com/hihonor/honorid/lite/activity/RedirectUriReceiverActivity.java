/*
 * Receives the authorization redirect from its intent, turns its query parameters into a
 * SignInResult, passes it to the pooled sign-in options' callback and then closes, whether or not
 * this succeeded.
 */
package com.hihonor.honorid.lite.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.honorid.lite.signin.SignInOptions;

import unnamed.AuthResult;
import unnamed.DispatchCallback;
import unnamed.LogX;
import unnamed.SignInResult;
import unnamed.WebViewPool;

/**
 * Redirect uri receiver activity
 */
public class RedirectUriReceiverActivity extends Activity {
    public SignInOptions config;

    /**
     * The "error" parameter must be numeric; otherwise parseInt throws, onCreate catches it, and
     * no callback is made.
     */
    public final void handleError(Uri uri) {
        AuthResult result = new SignInResult();
        result.resultCode = Integer.parseInt(uri.getQueryParameter("error"));
        result.description = uri.getQueryParameter("error_description");
        result.success = false;
        ((DispatchCallback) this.config.getCallback()).onResponse(result);
    }

    public final void handleCode(Uri uri) {
        SignInResult result = new SignInResult();
        result.authorizationCode = uri.getQueryParameter("code");
        result.resultCode = 200;
        result.success = true;
        ((DispatchCallback) this.config.getCallback()).onResponse(result);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Uri responseUri = getIntent().getData();
            this.config = WebViewPool.getInstance().loginInfo;
            // An absent or empty "error" parameter counts as success, even when "code" is missing
            // and so stored as null.
            if (TextUtils.isEmpty(responseUri.getQueryParameter("error"))) {
                handleCode(responseUri);
            } else {
                handleError(responseUri);
            }
        } catch (Exception e) {
            // Missing intent data, missing options or a bad error code all end here, and the
            // finally block closes the activity in every case.
            LogX.e("RedirectUriReceiverActivity", "exception from external data");
        } finally {
            finish();
        }
    }
}
