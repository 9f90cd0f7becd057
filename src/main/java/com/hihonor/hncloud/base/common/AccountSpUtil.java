/*
 * Stores per-account settings in a SharedPreferences file whose name is not fixed. That name is
 * kept under the key "accountSpName" in the "application_info" file, so every typed put or get
 * first resolves it and then delegates to SpUtils. Writers resolve the name through
 * SpUtils.getString and do nothing when the context is null, while readers resolve it through
 * AccountUtil.getSpName. On top of these primitives sit flags for upgrade state, permission checks
 * and the user agreement, a JSON-encoded map of clicked cards, and a check for an installed
 * content provider.
 */
package com.hihonor.hncloud.base.common;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import unnamed.AccountUtil;
import unnamed.CommonUtils4;
import unnamed.LogUtil2;
import unnamed.ShareCloudTools;
import unnamed.SpUtils;

public abstract class AccountSpUtil {
    private static final String TAG = "AccountSpUtil";

    public static void putString(Context context, String key, String value) {
        if (context != null) {
            // Each write does two lookups: first the account file name from "application_info",
            // then the store of the value into that file.
            SpUtils.putString(context, SpUtils.getString(context, "application_info", "accountSpName"), key, value);
        }
    }

    public static String getString(Context context, String key) {
        if (context == null) {
            // Returns an empty string rather than null when there is no context.
            return "";
        }
        return SpUtils.getString(context, SpUtils.getString(context, "application_info", "accountSpName"), key);
    }

    public static void clear(Context context) {
        if (context != null) {
            // Wipes both the file that holds the account file name and the account file itself.
            SpUtils.clear(context, "application_info");
            SpUtils.clear(context, AccountUtil.getSpName(context, "accountSpName"));
        }
    }

    public static void putLong(Context context, String key, long value) {
        if (context != null) {
            SpUtils.putLong(value, context, SpUtils.getString(context, "application_info", "accountSpName"), key);
        }
    }

    public static long getLong(Context context, String key, long defaultValue) {
        // The getters do not check the context for null; they pass it straight to AccountUtil and
        // SpUtils.
        return SpUtils.getLong(defaultValue, context, AccountUtil.getSpName(context, "accountSpName"), key);
    }

    public static boolean isAgreed() {
        // Reads the agreement flag from preferences through the shared static context, not the
        // system setting that setAgreementConfirmed writes.
        return getBoolean(CommonUtils4.context, "key_agreement", false);
    }

    public static void setAgreementConfirmed(int state) {
        // The state goes to Settings.System, not to preferences; the log records the boolean
        // result of putInt beside the value, and a failed write is only logged.
        ShareCloudTools.logInfo(TAG,
                "setAgreementToSetting ret: " + Settings.System.putInt(CommonUtils4.context.getContentResolver(), "HNCLOUD_IS_AGREEMENT_CONFIRMED", state) + ", value: " + state);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return SpUtils.getInt(context, defaultValue, AccountUtil.getSpName(context, "accountSpName"), key);
    }

    public static void putInt(Context context, int state, String key) {
        if (context != null) {
            SpUtils.putInt(context, state, SpUtils.getString(context, "application_info", "accountSpName"), key);
        }
    }

    public static void setPermissionCheck() {
        ShareCloudTools.logInfo(TAG, "setPermissionCheck");
        putBoolean(CommonUtils4.context, "isPermissionCheck", true);
    }

    public static void setUpgrade(Context context, boolean result) {
        ShareCloudTools.logDebug(AccountUtil.getSpName(context, "accountSpName"), "isUpgrade-->" + result);
        putBoolean(context, "upgrade", result);
    }

    public static boolean isUpgrade(Context context) {
        boolean upgrade = getBoolean(context, "upgrade", false);
        LogUtil2.logBoolean("isUpgrade:", TAG, upgrade);
        return upgrade;
    }

    public static void putBoolean(Context context, String key, boolean value) {
        if (context != null) {
            SpUtils.putBoolean(context, SpUtils.getString(context, "application_info", "accountSpName"), key, value);
        }
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return SpUtils.getBoolean(context, AccountUtil.getSpName(context, "accountSpName"), key, defaultValue);
    }

    public static Map getRecommendMap(Context context) {
        Gson gson;
        HashMap hashMap = new HashMap<Long, Long>();
        if (TextUtils.isEmpty("clicked_cards")) {
            return null;
        }
        try {
            // The stored value is JSON, for example {"12":3}, which Gson turns into a map from 12L
            // to 3L; an absent or empty value yields an empty map.
            String string = getString(context, "clicked_cards");
            if (TextUtils.isEmpty(string)) {
                return hashMap;
            }
            gson = new Gson();
            return (Map) gson.fromJson(string, new TypeToken<Map<Long, Long>>() {
            }.getType());
        } catch (Exception e) {
            // Malformed JSON or any other failure is logged and an empty map is returned instead
            // of propagating.
            ShareCloudTools.logErrorWithThrowable(TAG, "getRecommendMap exception", e);
            return hashMap;
        }
    }

    /** Whether the trust-pair provider that TrustPairHelper reads the switch state from is installed. */
    public static boolean isProviderAvailable(Context context) {
        // A null context throws NullPointerException here, since there is no null check before
        // getPackageManager.
        return context.getPackageManager().resolveContentProvider("com.hihonor.iconnect.cloudSync", 0) != null;
    }
}
