/*
 * Collects authorization request parameters in a string map and turns them into a query string and
 * an authorize URL. The constructor seeds display, response type, a random state and nonce, and
 * fixed client values. Setters add or overwrite entries through putParam, and the validating
 * setters record their latest problem in errorMessage, which callers read through hasError and
 * getErrorMessage. setRegion stores a looked-up base URL in LiteUtil.userId, and getAuthorizeUrl
 * later uses it as a prefix, so setRegion must run first for the URL to carry a host.
 */
package com.hihonor.honorid.lite.signin;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import unnamed.ActivityNavigator;
import unnamed.LogX;
import unnamed.BaseHostConfigurator;
import unnamed.CommonUtil;
import unnamed.LiteUtil;
import unnamed.SdkCallbackBase;

public class SignInConfiguration extends BaseHostConfigurator implements SignInOptions {
    /**
     * Returned by getCallback and kept separate from resultCallback; this class only stores both.
     */
    private SdkCallbackBase callback;
    private Context context;
    /**
     * Holds the most recent message from setClientId, setRedirectUri or setScopes. Nothing in this
     * class resets it, so a later valid value does not clear an earlier error.
     */
    private String errorMessage;
    private Map<String, String> params = new HashMap();
    private SdkCallbackBase resultCallback;

    public SignInConfiguration(Context context) {
        super(0);
        this.context = context;
        this.params.put("display", "touch");
        this.params.put("response_type", "code");
        // Each instance draws its own state and nonce, unless addParams or putParam overwrite
        // them.
        this.params.put("state", LiteUtil.randomString());
        this.params.put("nonce", LiteUtil.randomString());
        this.params.put("reqClientType", "7");
        this.params.put("loginChannel", "7000000");
        this.params.put("sdkVersionCode", String.valueOf(104301));
    }

    public String getName() {
        return "SignInConfiguration";
    }

    public SignInOptions setClientId(String str) {
        if (TextUtils.isEmpty(str)) {
            this.errorMessage = "app id is null";
        }
        // The key is stored even when the id is empty, so the query still contains client_id with
        // an empty or null value.
        putParam("client_id", str);
        return this;
    }

    public String getUrl() {
        return null;
    }

    public void clear() {
        Map<String, String> map = this.params;
        if (map != null) {
            map.clear();
        }
    }

    @Override
    public void setRegion(final String str) {
        // The lookup runs on the shared executor while this thread blocks for up to 5000 ms. A
        // timeout, an interruption or a lookup exception is only logged.
        Future future = ActivityNavigator.getExecutor().submit(new Callable<String>() {
            public String call() {
                // The region is upper-cased for the lookup only; LiteUtil.language receives it in
                // its original casing.
                return CommonUtil.getGrsUrl(SignInConfiguration.this.context, str.toUpperCase(), "CASAuthUrlHONOR");
            }
        });
        String str2 = "";
        try {
            str2 = (String) future.get(5000, TimeUnit.MILLISECONDS);
            LogX.i("SignInConfiguration", "grs result = " + str2 + " countryCode = " + str.toUpperCase(), true);
        } catch (Exception e) {
            LogX.w("SignInConfiguration", e.getMessage(), true);
        }
        // Global state changes only on a non-empty result, so a failed lookup keeps whatever base
        // URL an earlier call stored.
        if (!TextUtils.isEmpty(str2)) {
            LiteUtil.userId = str2;
            LiteUtil.language = str;
        }
    }

    public SignInConfiguration setCountryCode(String str) {
        LogX.w("SignInConfiguration", "addCountryCode : " + str, true);
        if (TextUtils.isEmpty(str)) {
            // An empty code falls back to the device locale's country; for example, an en_US
            // locale gives US.
            str = this.context.getResources().getConfiguration().locale.getCountry();
        }
        str = str.toUpperCase();
        putParam("countryCode", str);
        // The upper-cased code is stored as countryCode first and then passed to the inherited
        // configureHosts.
        configureHosts(this.context, true, str);
        return this;
    }

    public SignInConfiguration setRedirectUri(String str) {
        if (TextUtils.isEmpty(str)) {
            this.errorMessage = "redirectUri is null";
        }
        putParam("redirect_uri", str);
        return this;
    }

    // Returns true when no configuration error has been recorded.
    public boolean hasError() {
        return TextUtils.isEmpty(this.errorMessage);
    }

    public SdkCallbackBase getCallback() {
        return this.callback;
    }

    /**
     * Returns null both for a key that was never set and for one set to null.
     */
    public String getParam(String str) {
        return this.params.get(str);
    }

    public SignInOptions setLanguage(String str) {
        // Without an explicit value, the tag is built from the device locale as language-Country,
        // or as language-Script-Country when the locale has a script. For example, en_US gives
        // en-US and zh_Hans_CN gives zh-Hans-CN. A null context yields an empty tag.
        if (TextUtils.isEmpty(str)) {
            Context context = this.context;
            if (context == null) {
                str = "";
            } else if (TextUtils.isEmpty(context.getResources().getConfiguration().locale.getScript())) {
                str = context.getResources().getConfiguration().locale.getLanguage().toLowerCase(Locale.getDefault()) + "-"
                        + context.getResources().getConfiguration().locale.getCountry().toLowerCase(Locale.getDefault())
                        .toUpperCase(Locale.getDefault());
            } else {
                str = context.getResources().getConfiguration().locale.getLanguage().toLowerCase(Locale.getDefault()) + "-"
                        + context.getResources().getConfiguration().locale.getScript() + "-"
                        + context.getResources().getConfiguration().locale.getCountry().toLowerCase(Locale.getDefault())
                        .toUpperCase(Locale.getDefault());
            }
        }
        putParam("lang", str);
        return this;
    }

    public SignInOptions setResultCallback(SdkCallbackBase sdkCallbackBase) {
        this.resultCallback = sdkCallbackBase;
        return this;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    /**
     * Starts with themeName, which is dark in night mode and blue otherwise, then appends every
     * stored key=value followed by an ampersand. The final deleteCharAt drops the trailing
     * ampersand, and the themeName pair ensures there is one even after clear.
     */
    public String toQueryString() {
        StringBuffer stringBuffer = new StringBuffer();
        StringBuilder sb = new StringBuilder();
        sb.append("themeName=");
        sb.append(LiteUtil.isHonorNightMode(this.context) ? "dark" : "blue");
        sb.append("&");
        stringBuffer.append(sb.toString());
        // The order follows HashMap iteration, not insertion order. Values are URL-encoded, and a
        // null value appears as the text "null".
        for (String str : this.params.keySet()) {
            stringBuffer.append(str);
            stringBuffer.append("=");
            stringBuffer.append(Uri.encode(this.params.get(str)));
            stringBuffer.append("&");
        }
        return stringBuffer.deleteCharAt(stringBuffer.length() - 1).toString();
    }

    public SdkCallbackBase getResultCallback() {
        return this.resultCallback;
    }

    public String getAuthorizeUrl() {
        StringBuilder sb = new StringBuilder();
        // LiteUtil.userId holds the base URL stored by setRegion. The result ends with ?, so
        // toQueryString output can follow it directly.
        sb.append(LiteUtil.userId);
        sb.append("/oauth2/v3/authorize");
        sb.append("?");
        return sb.toString();
    }

    public SignInConfiguration setScopes(String[] strArr) {
        String str = "";
        // Null or empty scopes record an error and store an empty scope string.
        if (strArr == null || strArr.length == 0) {
            this.errorMessage = "scopes is null";
        } else {
            StringBuffer stringBuffer = new StringBuffer();
            for (String str2 : strArr) {
                stringBuffer.append(str2 + " ");
            }
            // Scopes are joined with single spaces; for example, {openid, profile} gives openid
            // profile. The openid check is a substring test on that joined text.
            str = stringBuffer.toString().trim();
            if (!str.contains("openid")) {
                this.errorMessage = "scopes must contains openid";
            }
        }
        putParam("scope", str);
        return this;
    }

    public SignInConfiguration setOfflineAccess(boolean z) {
        // false leaves any existing access_type untouched instead of removing it.
        if (z) {
            putParam("access_type", "offline");
        }
        return this;
    }

    public SignInConfiguration addParams(Map<String, String> map) {
        // Incoming entries overwrite stored entries with the same key, including the constructor's
        // state and nonce.
        if (map != null && map.size() > 0) {
            this.params.putAll(map);
        }
        return this;
    }

    public SignInOptions putParam(String str, String str2) {
        this.params.put(str, str2);
        return this;
    }

    public SignInOptions setCallback(SdkCallbackBase sdkCallbackBase) {
        this.callback = sdkCallbackBase;
        return this;
    }
}
