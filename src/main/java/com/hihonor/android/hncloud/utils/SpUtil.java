/*
 * Stores sync data in the SharedPreferences file SYNC_DATA. Static helpers track the WLAN retry
 * count and last failure time through SpUtils and save with apply(). Instance methods, reached
 * through the getInstance singleton, read and write strings, booleans and a SyncStatus map kept as
 * Gson JSON, and save with commit(). Instance reads give null or false when the key is empty, the
 * context is missing or an exception occurs.
 */
package com.hihonor.android.hncloud.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hihonor.android.hncloud.bean.SyncStatus;

import java.util.HashMap;
import java.util.Map;

import unnamed.ShareCloudTools;
import unnamed.SpUtils;
import unnamed.StringBuilderHelper;

public class SpUtil {
    public static final String KEY_APP_NAME = "sync_type";
    public static final String KEY_CLOUD_SIGN = "cloudSign";
    public static final String KEY_DATA = "DATA";
    @Deprecated
    public static final String KEY_LOGIN_STATUS = "login_status";
    public static final String KEY_SDK_SIGN = "sdkSign";
    public static final String KEY_SYNC_REASON = "syncReason";
    public static final String KEY_SYNC_STATUS_CORRECTED_PREFIX = "sync_status_corrected_";
    private static final String KEY_WLAN_LAST_SYNC_FAIL_TIME = "wlan_last_sync_fail_time";
    private static final String KEY_WLAN_RETRY_COUNT = "wlan_retry_count";
    public static final String SP_NAME = "SYNC_DATA";
    private static final String TAG = "SpUtil";
    public static final String WLAN_NETWORKID = "wlan_networkId";
    public static final String WLAN_SSID = "wlan_ssid";
    /**
     * Volatile is needed for the double-checked locking in getInstance, so other threads never see
     * a partly built instance.
     */
    protected static volatile SpUtil INSTANCE = null;
    private Context mContext;

    public SpUtil(Context context) {
        this.mContext = context;
    }

    /**
     * The two keys are removed in two separate edits, each applied asynchronously; when the
     * preferences are unavailable, nothing changes.
     */
    public static void clearRetryStatus(Context context) {
        ShareCloudTools.logInfo(TAG, "clearRetryStatus");
        SharedPreferences preferences = SpUtils.getSharedPreferences(context, SP_NAME);
        if (preferences != null) {
            preferences.edit().remove(KEY_WLAN_LAST_SYNC_FAIL_TIME).apply();
            preferences.edit().remove(KEY_WLAN_RETRY_COUNT).apply();
        }
    }

    /**
     * Only the first call's context is used, and only its application context is kept; later
     * arguments are ignored.
     */
    public static SpUtil getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (SpUtil.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SpUtil(context.getApplicationContext());
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Returns 0 both when preferences are unavailable and when no failure time has been stored.
     */
    public static long getLastSyncFailTime(Context context) {
        SharedPreferences preferences = SpUtils.getSharedPreferences(context, SP_NAME);
        if (preferences == null) {
            return 0;
        }
        return preferences.getLong(KEY_WLAN_LAST_SYNC_FAIL_TIME, 0);
    }

    public static int getRetryCount(Context context) {
        SharedPreferences preferences = SpUtils.getSharedPreferences(context, SP_NAME);
        if (preferences == null) {
            return 0;
        }
        return preferences.getInt(KEY_WLAN_RETRY_COUNT, 0);
    }

    /**
     * apply() writes asynchronously, so a read straight after sees the in-memory value.
     */
    public static void setLastSyncFailTime(Context context, long j) {
        StringBuilderHelper.logWithValue(j, "setLastSyncFailTime: ", TAG);
        SharedPreferences preferences = SpUtils.getSharedPreferences(context, SP_NAME);
        if (preferences != null) {
            preferences.edit().putLong(KEY_WLAN_LAST_SYNC_FAIL_TIME, j).apply();
        }
    }

    public static void setRetryCount(Context context, int i) {
        ShareCloudTools.logInfo(TAG, "setRetryCount: " + i);
        SharedPreferences preferences = SpUtils.getSharedPreferences(context, SP_NAME);
        if (preferences != null) {
            preferences.edit().putInt(KEY_WLAN_RETRY_COUNT, i).apply();
        }
    }

    /**
     * Returns "" for a key that is absent from the file and null for an empty key, a missing
     * context or an exception, so callers can tell the two apart.
     */
    public String get(String str) {
        Context context;
        if (!(TextUtils.isEmpty(str) || (context = this.mContext) == null)) {
            try {
                SharedPreferences sharedPreferences = context.getSharedPreferences(SP_NAME, 0);
                if (sharedPreferences != null) {
                    return sharedPreferences.getString(str, "");
                }
            } catch (Exception e) {
                ShareCloudTools.logError(TAG, "getString exception: " + e.toString());
            }
        }
        return null;
    }

    public boolean getBoolean(String str) {
        Context context;
        if (!(TextUtils.isEmpty(str) || (context = this.mContext) == null)) {
            try {
                SharedPreferences sharedPreferences = context.getSharedPreferences(SP_NAME, 0);
                if (sharedPreferences != null) {
                    return sharedPreferences.getBoolean(str, false);
                }
            } catch (Exception e) {
                ShareCloudTools.logError(TAG, "getBoolean exception: " + e.toString());
            }
        }
        return false;
    }

    /**
     * Returns null for an empty key or missing context, and an empty map when getSharedPreferences
     * returns null or throws. For an absent key the stored "" reaches Gson, which returns null.
     */
    public Map<String, SyncStatus> getString(String str) {
        Map<String, SyncStatus> map = null;
        if (!(TextUtils.isEmpty(str) || this.mContext == null)) {
            map = new HashMap<>();
            try {
                SharedPreferences sharedPreferences = this.mContext.getSharedPreferences(SP_NAME, 0);
                if (sharedPreferences != null) {
                    String string = sharedPreferences.getString(str, "");
                    Gson gson = new Gson();
                    return (Map) gson.fromJson(string, new TypeToken<Map<String, SyncStatus>>() {
                    }.getType());
                }
            } catch (Exception e) {
                ShareCloudTools.logErrorWithThrowable(TAG, "getString exception", e);
            }
        }
        return map;
    }

    /**
     * commit() writes synchronously and its success flag is ignored; Android treats a null value
     * as removing the key.
     */
    public void put(String str, String str2) {
        Context context;
        if (!(TextUtils.isEmpty(str) || (context = this.mContext) == null)) {
            try {
                SharedPreferences sharedPreferences = context.getSharedPreferences(SP_NAME, 0);
                if (sharedPreferences != null) {
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    if (edit != null) {
                        edit.putString(str, str2).commit();
                    }
                }
            } catch (Exception e) {
                ShareCloudTools.logError(TAG, "putString exception: " + e.toString());
            }
        }
    }

    /**
     * A null bool throws on unboxing; the catch logs it and nothing is written.
     */
    public void putBoolean(String str, Boolean bool) {
        Context context;
        if (!(TextUtils.isEmpty(str) || (context = this.mContext) == null)) {
            try {
                SharedPreferences sharedPreferences = context.getSharedPreferences(SP_NAME, 0);
                if (sharedPreferences != null) {
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    if (edit != null) {
                        edit.putBoolean(str, bool.booleanValue()).commit();
                    }
                }
            } catch (Exception e) {
                ShareCloudTools.logError(TAG, "putBoolean exception: " + e.toString());
            }
        }
    }

    /**
     * Saves the map as Gson JSON under the key, the form getString parses back.
     */
    public void putString(String str, Map<String, SyncStatus> map) {
        Context context;
        if (!(TextUtils.isEmpty(str) || (context = this.mContext) == null)) {
            try {
                SharedPreferences sharedPreferences = context.getSharedPreferences(SP_NAME, 0);
                if (sharedPreferences != null) {
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    if (edit != null) {
                        edit.putString(str, new Gson().toJson(map)).commit();
                    }
                }
            } catch (Exception e) {
                ShareCloudTools.logError(TAG, "putString exception: " + e.toString());
            }
        }
    }
}
