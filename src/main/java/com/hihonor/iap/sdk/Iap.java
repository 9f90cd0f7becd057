/*
 * Static configuration point for the SDK, holding the app id, cp id, quick package name and an
 * optional environment callback in public static fields, and creating IapClientImpl instances.
 * getAppId and getCpId pass the stored value to ConfigUtil, which produces the final id. The
 * three-argument getIapClient stores the ids before creating a client, so header bundles built
 * afterwards read them.
 */
package com.hihonor.iap.sdk;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.iap.sdk.utils.ConfigUtil;

public class Iap {

    public static String sAppId;
    public static String sCpId;

    public static String quickPackageName;

    public static String getAppId(@NonNull Context context) {
        return ConfigUtil.getSdkAppid(context, sAppId);
    }

    public static String getCpId(@NonNull Context context) {
        return ConfigUtil.getSdkCpid(context, sCpId);
    }

    public static IapClient getIapClient(@NonNull Context context) {
        // Passing the application context keeps the client from holding an Activity; the value 4
        // goes unchanged to the base client.
        return new IapClientImpl(context.getApplicationContext(), 4);
    }

    public static String getQuickPackageName() {
        return quickPackageName;
    }

    /**
     * Sets the package name that is sent in place of the caller's own package name.
     *
     * @param packageName packageName
     */
    public static void setQuickPackageName(String packageName) {
        quickPackageName = packageName;
    }

    public static IapClient getIapClient(@NonNull Context context, @NonNull String appId,
            @NonNull String cpId) {
        // These fields are process-wide, and buildHeaderBundle reads them on every request, so
        // clients created earlier also send the new ids.
        sAppId = appId;
        sCpId = cpId;
        return new IapClientImpl(context.getApplicationContext(), 4);
    }

    public static int getSDKVersionCode(@NonNull Context context) {
        return ConfigUtil.getIapSdkVersionCode(context);
    }

    public static String getSDKVersionName(@NonNull Context context) {
        return ConfigUtil.getIapSdkVersionName(context);
    }

    public static IAPEnvCallback iapEnvCallback;

    public static void setIAPEnvCallback(@Nullable IAPEnvCallback iapEnvCallback1) {
        iapEnvCallback = iapEnvCallback1;
    }

    @Nullable
    public static IAPEnvCallback getIAPEnvCallback() {
        return iapEnvCallback;
    }

    /**
     * An app may register this callback; here it is only stored and returned.
     */
    public interface IAPEnvCallback {
        boolean iapCoreNeedUpdate();
    }
}
