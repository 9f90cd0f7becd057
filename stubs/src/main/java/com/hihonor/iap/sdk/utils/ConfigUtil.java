// Stand-in for the IAP SDK configuration: ids, versions, trace id and where the IAP core is.
package com.hihonor.iap.sdk.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

public final class ConfigUtil {
    public static final String CORE_SERVICE = "com.hihonor.iap.core.service.PurchaseService";
    private static volatile String traceId = "";

    public static String getSdkAppid(Context context, String appId) {
        return appId == null ? "" : appId;
    }

    public static String getSdkCpid(Context context, String cpId) {
        return cpId == null ? "" : cpId;
    }

    public static int getIapSdkVersionCode(Context context) {
        return 1;
    }

    public static String getIapSdkVersionName(Context context) {
        return "1.0";
    }

    public static String getTRACEID() {
        return traceId;
    }

    public static void setTRACEID(String id) {
        traceId = id == null ? "" : id;
    }

    /** The IAP core service of the account app. */
    public static boolean isInsideCoreExist(Context context) {
        return hasCore(context, "com.hihonor.id");
    }

    /** The IAP core service declared in the calling app itself. */
    public static boolean isOutsideCoreExist(Context context) {
        return hasCore(context, context.getPackageName());
    }

    private static boolean hasCore(Context context, String pkg) {
        Intent intent = new Intent().setClassName(pkg, CORE_SERVICE);
        return !context.getPackageManager().queryIntentServices(intent, 0).isEmpty();
    }

    /** SHA-256 of the package's first signing certificate, upper-case hex; "" when unknown. */
    public static String getCertFingerprint(Context context, String pkg) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(pkg, PackageManager.GET_SIGNATURES);
            Signature[] s = info.signatures;
            if (s == null || s.length == 0) return "";
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(s[0].toByteArray())) b.append(String.format("%02X", x));
            return b.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
