/*
 * Keeps a single process-wide object that writes the last sync state into the device-protected
 * preferences from DeviceProtectedPrefs. getInstance creates it on the first call with that call's
 * context, and later contexts are ignored. saveSyncState writes all values through one editor and
 * commits them together.
 */
package com.hihonor.android.hncloud;

import android.content.Context;
import android.content.SharedPreferences;

public final class SyncStatePrefs {
    private static final String CLOUD_SYNC_SERVICE_DISCONNECTED_TIME = "service_disconnected_time";

    private static final String CLOUD_SYNC_TRACE_ID = "trace_id";

    /**
     * Stays null until getInstance first runs; every later call returns this object.
     */
    public static SyncStatePrefs instance;

    public SharedPreferences prefs;

    public SyncStatePrefs(Context context) {
        // Null when the context is null; saveSyncState then always returns false.
        this.prefs = DeviceProtectedPrefs.getDeviceProtectedPrefs(context);
    }

    public static synchronized SyncStatePrefs getInstance(Context context) {
        SyncStatePrefs syncStatePrefs;
        synchronized (SyncStatePrefs.class) {
            if (instance == null) {
                instance = new SyncStatePrefs(context);
            }
            syncStatePrefs = instance;
        }
        return syncStatePrefs;
    }

    /**
     * Each null argument is stored as an empty string. The sync type is written under both
     * syncType and appName, and the data type under both dataType and dataCategory. commit writes
     * synchronously and its result is returned, so false means the write failed or no preferences
     * are available.
     */
    public synchronized boolean saveSyncState(String syncType, String dataType, String cloudSyncServiceDisconnectedTime, String cloudSyncServiceDisconnectedTraceId) {
        boolean z = false;
        synchronized (this) {
            if (this.prefs != null) {
                SharedPreferences.Editor editor = this.prefs.edit();
                if (editor != null) {
                    if (syncType == null) {
                        syncType = "";
                    }
                    editor.putString("syncType", syncType);
                    editor.putString("appName", syncType);
                    if (dataType == null) {
                        dataType = "";
                    }
                    editor.putString("dataType", dataType);
                    editor.putString("dataCategory", dataType);
                    if (cloudSyncServiceDisconnectedTime == null) {
                        cloudSyncServiceDisconnectedTime = "";
                    }
                    editor.putString(CLOUD_SYNC_SERVICE_DISCONNECTED_TIME, cloudSyncServiceDisconnectedTime);
                    if (cloudSyncServiceDisconnectedTraceId == null) {
                        cloudSyncServiceDisconnectedTraceId = "";
                    }
                    editor.putString(CLOUD_SYNC_TRACE_ID, cloudSyncServiceDisconnectedTraceId);
                    z = editor.commit();
                }
            }
        }
        return z;
    }
}
