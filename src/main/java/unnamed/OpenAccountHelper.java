/*
 * Ends an OpenAccountActivity and reports the outcome to the callback held in its sign-in options.
 * finishSuccessfully clears the options and the WebView's history, form data, cache and cookies,
 * then reports success with result code 200. reportError logs the error and reports failure with a
 * result code derived from the error code string. Both skip the callback when the options or the
 * callback are null, and both finish the activity at the end.
 */
package unnamed;

import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.hihonor.honorid.lite.activity.OpenAccountActivity;
import com.hihonor.honorid.lite.signin.SignInOptions;

public final class OpenAccountHelper {

    public final OpenAccountActivity activity;

    public OpenAccountHelper(OpenAccountActivity activity) {
        this.activity = activity;
    }

    public final void finishSuccessfully() {
        SignInOptions config = activity.config;
        if (config != null) {
            config.clear();
        }

        WebView webView = activity.webView;
        if (webView != null) {
            webView.clearHistory();
            webView.clearFormData();
            webView.clearCache(true);

            // CookieSyncManager is created before CookieManager is used, as older Android releases
            // require.
            CookieSyncManager.createInstance(webView.getContext());
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
        }

        AuthResult result = new DefaultAuthResult();
        result.success = true;
        result.resultCode = 200;

        if (config != null) {
            Object callback = config.getCallback();
            if (callback != null) {
                ((DispatchCallback) callback).onResponse(result);
            }
        }
        activity.finish();
    }

    public final void reportError(String errorCode, String errorMsg) {
        LogX.i("OpenAccountActivity",
            LogUtil2.buildMessage(
                "onError : ",
                errorCode,
                ", errMsg : ",
                errorMsg
            ).toString(),
            true
        );

        AuthResult result = new DefaultAuthResult();
        result.success = false;

        int code;
        try {
            // A null or empty code gives -100, and non-numeric or out-of-range codes reach the
            // catch and also give -100; e.g. "abc" becomes -100.
            code = !TextUtils.isEmpty(errorCode) ? Integer.parseInt(errorCode) : -100;
        } catch (Exception e) {
            LogX.i("OpenAccountActivity", "onError parseInt exception", true);
            code = -100;
        }

        // Three specific codes replace the parsed value, e.g. "10001401" parses to 10001401 but is
        // reported as 202.
        if (TextUtils.equals(errorCode, "10001401")) {
            code = 202;
        } else if (TextUtils.equals(errorCode, "70001401")) {
            code = 203;
        } else if (TextUtils.equals(errorCode, "10000001")) {
            code = 204;
        }

        result.resultCode = code;
        result.description = errorMsg;

        SignInOptions config = activity.config;
        if (config != null) {
            Object callback = config.getCallback();
            if (callback != null) {
                ((DispatchCallback) config.getCallback()).onResponse(result);
            }
        }

        activity.finish();
    }
}
