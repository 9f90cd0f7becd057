/*
 * Defines sign-in request options, which are Serializable and must produce a query string and an
 * authorize URL. Result-callback support is optional: unless an implementation overrides them,
 * both the default getter and the default setter return null.
 */
package com.hihonor.honorid.lite.signin;

import java.io.Serializable;

import unnamed.SdkCallbackBase;

public interface SignInOptions extends Serializable {
    String getName();

    String getUrl();

    String toQueryString();

    String getParam(String str);

    SdkCallbackBase getCallback();

    String getAuthorizeUrl();

    default SdkCallbackBase getResultCallback() {
        return null;
    }

    SignInOptions setClientId(String str);

    void clear();

    SignInOptions setCallback(SdkCallbackBase sdkCallbackBase);

    default SignInOptions setResultCallback(SdkCallbackBase sdkCallbackBase) {
        return null;
    }

    SignInOptions setLanguage(String str);
}
