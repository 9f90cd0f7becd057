package com.hihonor.android.backup.common.utils;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.hihonor.android.backup.filelogic.utils.LogUtil;

/**
 * This class is the utility class for the register receiver
 *
 */
public class ReceiverRegisterHelper {
    private static final String TAG = "ReceiverRegisterHelper";

    private ReceiverRegisterHelper() {
    }

    /**
     * register the receiver
     *
     * @param context The Context
     * @param receiver The BroadcastReceiver
     * @param filter The IntentFilter
     * @return the intent info.
     */
    @SuppressLint("WrongConstant")
    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // Returns the sticky intent that matched the filter, or null when none matched, when
        // context is null, or when registration threw. Callers cannot tell these cases apart.
        try {
            if (context == null) {
                LogUtil.e(TAG, "registerReceiver: context is null.");
                return null;
            }
            // From version T onward the overload with a flags argument is used, passing the
            // literal 2. Below T the flag-less overload is kept.
            if (VersionUtils.isVersionT()) {
                return context.registerReceiver(receiver, filter, 2);
            } else {
                return context.registerReceiver(receiver, filter);
            }
        } catch (IllegalStateException ex) {
            LogUtil.e(TAG, "Illegal state，registerReceiver FAIL.");
        } catch (Exception ex) {
            LogUtil.e(TAG, "registerReceiver FAIL.");
        }

        return null;
    }

    /**
     * register the receiver
     *
     * @param context The Context
     * @param receiver The BroadcastReceiver
     * @param filter The IntentFilter
     * @param broadcastPermission BroadcastPermission
     * @param scheduler Handler
     * @return the intent info.
     */
    @SuppressLint("WrongConstant")
    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter,
                                          String broadcastPermission, Handler scheduler) {
        // Same contract as the three-argument form. The permission and scheduler are passed
        // through unchanged on both branches.
        try {
            if (context == null) {
                LogUtil.e(TAG, "[registerReceiver] context is null.");
                return null;
            }
            if (VersionUtils.isVersionT()) {
                return context.registerReceiver(receiver, filter, broadcastPermission, scheduler, 2);
            } else {
                return context.registerReceiver(receiver, filter, broadcastPermission, scheduler);
            }
        } catch (IllegalStateException ex) {
            LogUtil.e(TAG, "Illegal state，registerReceiver FAIL2.");
        } catch (Exception ex) {
            LogUtil.e(TAG, "registerReceiver FAIL2.");
        }

        return null;
    }
}
