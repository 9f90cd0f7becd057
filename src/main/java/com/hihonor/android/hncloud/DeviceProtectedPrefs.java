/*
 * Returns a shared preferences file kept in device-protected storage, moving it there from the
 * context's default storage the first time a move succeeds. A separate records file remembers that
 * the move is done, so later calls skip it.
 */
package com.hihonor.android.hncloud;

import android.content.Context;
import android.content.SharedPreferences;

import com.hihonor.android.hncloud.sync.util.LogUtil;

public final class DeviceProtectedPrefs {
    /**
     * Name of the moved preferences file, and also the flag key inside the records file.
     */
    private static final String ALREDEY_MOVE = "HnCloud_SharedPreferencesUtil";

    private static final String RECORDS = "HnCloud_move2DE_records";

    private static final String TAG = "SharedPreferenceUtil4DE";

    /**
     * Returns null for a null context. If the move fails, the failure is only logged and the flag
     * stays unset, so the next call tries again; the device-protected file is returned anyway.
     */
    public static SharedPreferences getDeviceProtectedPrefs(Context context) {
        if (context == null) {
            return null;
        }
        Context deviceProtectedContext = context.createDeviceProtectedStorageContext();
        SharedPreferences moveRecords = deviceProtectedContext.getSharedPreferences(RECORDS, 0);
        if (!moveRecords.getBoolean(ALREDEY_MOVE, false)) {
            if (!deviceProtectedContext.moveSharedPreferencesFrom(context, ALREDEY_MOVE)) {
                LogUtil.e(TAG, "Failed to move shared preference");
            } else {
                SharedPreferences.Editor editor = moveRecords.edit();
                editor.putBoolean(ALREDEY_MOVE, true);
                editor.apply();
            }
        }
        return deviceProtectedContext.getSharedPreferences(ALREDEY_MOVE, 0);
    }
}
