/*
 * Reads sign-in options from the shared WebViewPool, then either loads the authorize URL in a
 * pooled WebView or hands it to a Custom Tabs browser and finishes. A "cn" country code always
 * uses the WebView; otherwise browsers that handle both http and https and offer a Custom Tabs
 * service are collected, and the WebView is used only when none qualify. In the WebView path,
 * SignInWebClient gets the handler, and SignInHandler turns its messages into SignInResult values
 * for the options' callback. The WebView returns to the pool in onDestroy.
 */
package com.hihonor.honorid.lite.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.browser.customtabs.CustomTabsIntent;

import com.hihonor.honorid.lite.signin.SignInOptions;
import com.dorbebex.openSdk.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.LogX;
import unnamed.AuthResult;
import unnamed.SignInResult;
import unnamed.BrowserIntents;
import unnamed.DispatchCallback;
import unnamed.ETagDownloadInBatchMonitor;
import unnamed.LiteUtil;
import unnamed.SdkCallbackBase;
import unnamed.SignInWebClient;
import unnamed.AppCacheUtil;
import unnamed.WebViewChromeClient;
import unnamed.WebViewPool;

public class SignInActivity extends BaseActivity {
    /**
     * Read in onCreate; while it is null getSdkCallback returns null, and a null read finishes the
     * activity at once.
     */
    public SignInOptions configuration;

    public LinearLayout webContainer;

    /**
     * Created only in initWebView, so only the WebView path has one.
     */
    public SignInHandler handler;

    public SignInWebClient webClient;

    @Override
    public final SdkCallbackBase getSdkCallback() {
        if (configuration != null) {
            return configuration.getResultCallback();
        } else {
            return null;
        }
    }

    @Override
    public final void onDestroy() {
        LogX.i("SignInActivity", "SignInActivity onDestroy", true);
        if (webView != null) {
            WebViewPool.getInstance().recycleWebView(webView);
            if (webContainer != null) {
                webContainer.removeView(webView);
            }
        }
        super.onDestroy();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogX.i("SignInActivity", "SignInActivity onCreate", true);

        // Null when the pool holds no sign-in options, in which case the activity closes without
        // showing anything.
        configuration = WebViewPool.getInstance().loginInfo;
        if (configuration == null) {
            LogX.e("SignInActivity", "configuration is null");
            finish();
            return;
        }
        LogX.i("SignInActivity", "selectLoginType ： 0", true);
        String countryCode = configuration.getParam("countryCode");
        // Compared without regard to case, so "CN" also takes the WebView; an empty or other code
        // searches for a browser.
        if (!TextUtils.isEmpty(countryCode) && TextUtils.equals(countryCode.toLowerCase(), "cn")) {
            initWebView();
        } else {
            // Collect browsers that handle both http and https and offer a Custom Tabs service
            PackageManager packageManager = getPackageManager();
            List<String> packageNames = new ArrayList<>();
            // MATCH_ALL lists every handler, not only the default, and GET_RESOLVED_FILTER is
            // needed for resolveInfo.filter to be filled in.
            for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(BrowserIntents.browserIntent,
                    PackageManager.MATCH_ALL | PackageManager.GET_RESOLVED_FILTER)) {
                if (resolveInfo.filter.hasAction(Intent.ACTION_VIEW)
                        && resolveInfo.filter.hasCategory(Intent.CATEGORY_BROWSABLE)
                        && resolveInfo.filter.schemesIterator() != null
                        && resolveInfo.filter.authoritiesIterator() == null) {
                    Iterator<String> schemes = resolveInfo.filter.schemesIterator();
                    boolean hasHttp = false;
                    boolean hasHttps = false;
                    while (schemes.hasNext()) {
                        String scheme = schemes.next();
                        hasHttp |= "http".equals(scheme);
                        hasHttps |= "https".equals(scheme);
                        // Once both schemes are seen, the browser is checked for a Custom Tabs
                        // service and the scan of this filter stops.
                        if (hasHttp && hasHttps) {
                            String browserPackage = resolveInfo.activityInfo.packageName;
                            Intent serviceIntent = new Intent();
                            serviceIntent.setAction("android.support.customtabs.action.CustomTabsService");
                            serviceIntent.setPackage(browserPackage);
                            if (packageManager.resolveService(serviceIntent, 0) != null) {
                                packageNames.add(resolveInfo.activityInfo.packageName);
                            }
                            break;
                        }
                    }
                }
            }
            // With no qualifying browser the flow falls back to the in-app WebView.
            if (packageNames.size() == 0) {
                initWebView();
            } else {
                try {
                    CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().setShowTitle(true).setShareState(CustomTabsIntent.SHARE_STATE_OFF).build();
                    String authorizeUrl = configuration.getAuthorizeUrl() + configuration.toQueryString();
                    customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // One specific package is preferred when present; otherwise the first browser
                    // found is used.
                    if (packageNames.contains("com.android.chrome")) {
                        customTabsIntent.intent.setPackage("com.android.chrome");
                    } else {
                        customTabsIntent.intent.setPackage(packageNames.get(0));
                    }
                    customTabsIntent.launchUrl(this, Uri.parse(authorizeUrl));
                } catch (ActivityNotFoundException e) {
                    LogX.e("SignInActivity", "activity not found! ");
                }
                // Finishes whether or not the launch succeeded; the result comes back through the
                // browser, not through this activity.
                finish();
            }
        }
        // Runs on both paths, including after finish was called on the browser path.
        applyStatusBarStyle();
    }

    @Override
    public final void onResume() {
        LogX.i("SignInActivity", "SignInActivity onResume", true);
        super.onResume();
    }

    @Override
    public final void onPause() {
        LogX.i("SignInActivity", "SignInActivity onPause", true);
        super.onPause();
    }

    @Override
    public final void onStop() {
        LogX.i("SignInActivity", "SignInActivity onStop", true);
        super.onStop();
    }

    public final void initWebView() {
        setContentView(R.layout.signin_layout);

        // FLAG_SECURE blocks screenshots and screen recording of the sign-in page in
        // non-debuggable builds.
        if (!LiteUtil.isDebuggable(this)) {
            LogX.i("SignInActivity", "SECURE", true);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        AppCacheUtil.initWindow(getWindow());
        ETagDownloadInBatchMonitor.setupWebLayout(this, false);

        handler = new SignInHandler();
        try {
            webContainer = (LinearLayout) findViewById(R.id.layout_web);
            AppCacheUtil.initRootView(this, webContainer);
            SignInWebClient signInWebClient = new SignInWebClient();
            // The client reads the options from the pool again, plus the handler and this
            // activity, which it needs to report results.
            signInWebClient.config = WebViewPool.getInstance().loginInfo;
            signInWebClient.handler = handler;
            signInWebClient.activity = this;
            webClient = signInWebClient;
            webView = WebViewPool.getInstance().obtainWebView(this, "SignInConfiguration");
            webContainer.addView(webView, -1, -1);
            String signinUrl = configuration.getAuthorizeUrl() + configuration.toQueryString();
            webView.loadUrl(signinUrl);
            LogX.d("SignInActivity", "sigin url " + signinUrl, true);
            addJsBridge(configuration, new AuthResult());
            webView.setWebViewClient(webClient);

            // This activity becomes the chrome client's host, which onActivityResult later casts
            // back to answer file chooser requests.
            chromeClient = new WebViewChromeClient(this, 4);
            webView.setWebChromeClient(chromeClient);
            LogX.i("SignInActivity", "start complete!", true);
        } catch (Exception e) {
            LogX.e("SignInActivity", "initWebView Exception : " + e.getMessage());
            finish();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back walks the web history first; on the first page it sends message 3 (cancel)
                // and then lets the default handling close the activity.
                if (webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
                handler.sendEmptyMessage(3);
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Created in initWebView during onCreate, so it binds to the main thread's looper and its
     * messages run on the UI thread.
     */
    public class SignInHandler extends Handler {
        private SignInHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            SignInResult authResult = new SignInResult();
            LogX.i("SignInActivity", "SigInHandler what : " + msg.what, true);
            switch (msg.what) {
                // Failure: the error code and description come from the message bundle, are sent
                // to the callback, and the activity finishes.
                case -1:
                    int error = bundle.getInt("error");
                    String errorDescription = bundle.getString("errorDescription");
                    authResult.success = false;
                    authResult.resultCode = error;
                    authResult.description = errorDescription;
                    LogX.i("SignInActivity", "handle MSG_OAUTH_FAIL", true);
                    ((DispatchCallback) configuration.getCallback()).onResponse(authResult);
                    LogX.i("SignInActivity", "errorCode " + error + " errorDescription = " + errorDescription, true);
                    finish();
                    break;
                // Success: the authorization code, region and security level are sent with result
                // code 200, and the activity finishes.
                case 0:
                    String code = bundle.getString("code");
                    String regionCode = bundle.getString("regionCode");
                    authResult.success = true;
                    authResult.authorizationCode = code;
                    authResult.regionCode = regionCode;
                    authResult.securityLevel = bundle.getString("securityLevel");
                    authResult.resultCode = 200;
                    LogX.i("SignInActivity", "handle MSG_OAUTH_SUCCESS", true);
                    ((DispatchCallback) configuration.getCallback()).onResponse(authResult);
                    finish();
                    break;
                // Cancel reports -100 without finishing; the back key's default handling closes
                // the activity.
                case 3:
                    authResult.resultCode = -100;
                    authResult.success = false;
                    authResult.description = "operation canceled";
                    ((DispatchCallback) configuration.getCallback()).onResponse(authResult);
                    LogX.i("SignInActivity", "errorCode = -100 operation canceled ", true);
                    break;
                // Switches to the sign-in colour and reapplies the bar styling.
                case 4:
                    statusBarColorRes = R.color.magic_color_bg_webview_signin;
                    applyStatusBarStyle();
                    break;
                default:
                    break;
            }
        }
    }
}
