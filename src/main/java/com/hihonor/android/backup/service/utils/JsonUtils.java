/*
 * Static lookups that read a typed value from a JSONObject without letting JSONException escape.
 * Each returns a default when the key is absent or its value cannot be converted: false, 0, 0L or
 * the empty string, or the caller's value in the three-argument getBoolean.
 */
package com.hihonor.android.backup.service.utils;

import androidx.annotation.NonNull;

import com.hihonor.android.backup.filelogic.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * json util
 *
 */
public class JsonUtils {
    private static final String TAG = "JsonUtils";

    /**
     * Private so the class only serves as a holder of static helpers.
     */
    private JsonUtils() {
    }

    /**
     * has() handles the absent key; a present value that cannot be read as a boolean throws, which
     * is caught and also yields false.
     */
    public static boolean getBoolean(@NonNull JSONObject json, @NonNull String key) {
        try {
            if (json.has(key)) {
                return json.getBoolean(key);
            }
            return false;
        } catch (JSONException e) {
            LogUtil.i(TAG, "getBoolean error ", json);
            return false;
        }
    }

    /**
     * Same lookup as the two-argument form, but both the missing-key and conversion-failure paths
     * return defaultValue.
     */
    public static boolean getBoolean(@NonNull JSONObject json, @NonNull String key,
        boolean defaultValue) {
        try {
            if (json.has(key)) {
                return json.getBoolean(key);
            }
            return defaultValue;
        } catch (JSONException e) {
            LogUtil.e(TAG, "getBoolean error");
            return defaultValue;
        }
    }

    /**
     * A non-numeric value fails and yields 0, so a stored 0 cannot be told apart from a missing or
     * bad value.
     */
    public static int getInt(@NonNull JSONObject json, @NonNull String key) {
        try {
            if (json.has(key)) {
                return json.getInt(key);
            }
            return 0;
        } catch (JSONException e) {
            LogUtil.i(TAG, "getInt error ", json);
            return 0;
        }
    }

    public static long getLong(@NonNull JSONObject json, @NonNull String key) {
        try {
            if (json.has(key)) {
                return json.getLong(key);
            }
            return 0L;
        } catch (JSONException e) {
            LogUtil.i(TAG, "getLong error ", json);
            return 0L;
        }
    }

    /**
     * An empty string marks both an absent key and a failed read, so callers cannot distinguish
     * them from a stored empty value.
     */
    public static String getString(@NonNull JSONObject json, @NonNull String key) {
        try {
            if (json.has(key)) {
                return json.getString(key);
            }
            return "";
        } catch (JSONException e) {
            LogUtil.i(TAG, "getString error ", json);
            return "";
        }
    }
}
