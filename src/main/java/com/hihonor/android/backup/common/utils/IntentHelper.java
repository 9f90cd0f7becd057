/*
 * Reads typed extras from an Android Intent so that a failure while unparcelling never reaches the
 * caller. Each getter returns a fallback for a null intent (and, except the Parcelable getter, for
 * an empty key). Otherwise it reads through the Intent API, and if the extras bundle throws
 * BadParcelableException it logs and returns that same fallback. The methods are independent
 * static calls sharing only the log tag, so they can be called in any order.
 */
package com.hihonor.android.backup.common.utils;

import android.content.Intent;
import android.os.BadParcelableException;
import android.os.Parcelable;
import android.text.TextUtils;

import com.hihonor.android.backup.filelogic.utils.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IntentHelper {
    private static final String TAG = "IntentHelper";

    /**
     * Private so the class is used only through its static helpers.
     */
    private IntentHelper() {
    }

    public static boolean getBooleanExtra(Intent intent, String key, boolean defaultValue) {
        if (intent == null || TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        try {
            // The primitive getters also hand defaultValue to the Intent, so an absent key and a
            // failed parse give the same result.
            return intent.getBooleanExtra(key, defaultValue);
        } catch (BadParcelableException e) {
            LogUtil.w(TAG, "getBooleanExtra error");
            return defaultValue;
        }
    }

    public static int getIntExtra(Intent intent, String key, int defaultValue) {
        if (intent == null || TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        try {
            return intent.getIntExtra(key, defaultValue);
        } catch (BadParcelableException e) {
            LogUtil.w(TAG, "getIntExtra error");
            return defaultValue;
        }
    }

    public static long getLongExtra(Intent intent, String key, long defaultValue) {
        if (intent == null || TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        try {
            return intent.getLongExtra(key, defaultValue);
        } catch (BadParcelableException e) {
            LogUtil.w(TAG, "getLongExtra error");
            return defaultValue;
        }
    }

    /**
     * Unlike the other getters, an empty key is not screened out; defaultValue comes back only for
     * a null intent or a BadParcelableException, while a missing key yields the Intent's own null.
     */
    public static <T extends Parcelable> T getParcelableExtra(Intent intent, String key,
        T defaultValue) {
        if (intent == null) {
            return defaultValue;
        }
        try {
            return intent.getParcelableExtra(key);
        } catch (BadParcelableException e) {
            LogUtil.e(TAG, "getParcelableExtra BadParcelableException");
            return defaultValue;
        }
    }

    public static Serializable getSerializableExtra(Intent intent, String key) {
        Serializable defaultValue = null;
        if (intent == null || TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        try {
            return intent.getSerializableExtra(key);
        } catch (BadParcelableException e) {
            LogUtil.w(TAG, "getIntExtra error");
            return defaultValue;
        }
    }

    /**
     * Never returns null: a null intent, empty key, absent extra or a read throwing
     * BadParcelableException or ArrayIndexOutOfBoundsException all give an empty array.
     */
    public static String[] getStringArrayExtra(Intent intent, String key) {
        if (intent == null || TextUtils.isEmpty(key)) {
            return new String[0];
        }
        try {
            String[] values = intent.getStringArrayExtra(key);
            if (values != null) {
                return values;
            }
            return new String[0];
        } catch (BadParcelableException | ArrayIndexOutOfBoundsException e) {
            LogUtil.w(TAG, "getStringArrayExtra error");
            return new String[0];
        }
    }

    /**
     * Never returns null; every fallback path gives an empty ArrayList, so callers can iterate
     * without checking.
     */
    public static List<String> getStringArrayListExtra(Intent intent, String key) {
        if (intent == null || TextUtils.isEmpty(key)) {
            return new ArrayList(0);
        }
        try {
            ArrayList<String> values = intent.getStringArrayListExtra(key);
            if (values != null) {
                return values;
            }
            return new ArrayList(0);
        } catch (BadParcelableException | ArrayIndexOutOfBoundsException e) {
            LogUtil.e(TAG, "getStringArrayListExtra error");
            return new ArrayList(0);
        }
    }

    /**
     * The empty string is returned only for a null intent, an empty key or a parse failure; an
     * absent key passes through the Intent's null result.
     */
    public static String getStringExtra(Intent intent, String key) {
        String defaultValue = "";
        if (intent == null || TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        try {
            return intent.getStringExtra(key);
        } catch (BadParcelableException e) {
            LogUtil.w(TAG, "getStringExtra error");
            return defaultValue;
        }
    }

    /**
     * Returns false rather than throwing: BadParcelableException is logged separately, and the
     * broader catch turns any other exception from the lookup into false too.
     */
    public static boolean hasExtra(Intent intent, String key) {
        if (intent == null || TextUtils.isEmpty(key)) {
            return false;
        }
        try {
            return intent.hasExtra(key);
        } catch (BadParcelableException e) {
            LogUtil.e(TAG, "hasExtra BadParcelableException");
            return false;
        } catch (Exception e) {
            LogUtil.e(TAG, "hasExtra Exception");
            return false;
        }
    }
}
