package com.hihonor.android.hncloud.aidl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ShareCloudTools;

/**
 * Session keys and the byte form of sync callbacks too large for one binder call.
 */
public final class SyncLogicServiceUtil {
    private static final String TAG = "SyncLogicServiceUtil";

    private SyncLogicServiceUtil() {
    }

    /**
     * "package_appName", or just the package when the app name is empty.
     */
    public static String getSessionKey(String packageName, String appName) {
        return TextUtils.isEmpty(appName) ? packageName : packageName + "_" + appName;
    }

    public static String getSessionKey(Bundle bundle, String appName) {
        return getSessionKey(bundle.getString("sync_module_package_name"), appName);
    }

    /**
     * The ctag and etag maps of a 10001 callback as one UTF-8 JSON object keyed like the bundle.
     */
    public static byte[] parseBeginSyncData(Bundle bundle) {
        bundle.setClassLoader(ParcelableMap.class.getClassLoader());
        Map<String, Object> data = new HashMap<>();
        for (String key : new String[] {"cloud_ctag_map", "cloud_etag_map"}) {
            ParcelableMap map = bundle.getParcelable(key);
            if (map != null) {
                data.put(key, map.getMap());
            }
        }
        return new Gson().toJson(data).getBytes(StandardCharsets.UTF_8);
    }

    /**
     * The cloud data list of a 10002 callback as a UTF-8 JSON array.
     */
    public static byte[] parseQueryCloudData(List cloudData) {
        return new Gson().toJson(cloudData).getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Reports a failed sync call to the client through the local SENDCALLBACK broadcast (msgID 10001).
     */
    public static void startSyncFailedCallBack(String appName, String syncPackageName, String session,
        Context context, int resultCode, String errorDesc) {
        ShareCloudTools.logError(TAG, "startSyncFailedCallBack " + appName + ", " + resultCode + ", " + errorDesc);
        Intent intent = new Intent("com.hihonor.hncloud.intent.SENDCALLBACK");
        intent.putExtra("msgType", appName);
        intent.putExtra("msgID", 10001);
        Bundle bundle = new Bundle();
        bundle.putInt("resultCode", resultCode);
        bundle.putString("sync_module_package_name", syncPackageName);
        bundle.putString("session", session);
        intent.putExtra("bundle", bundle);
        intent.setPackage(context.getPackageName());
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
