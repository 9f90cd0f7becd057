/*
 * Reads device state and turns it into plain values: battery percentage, whether the battery
 * reports charging or full, and whether the device is interactive. A null context gives 0 or
 * false, the same result as a missing system service, so callers cannot tell the two apart. Two
 * BroadcastReceiver subclasses turn screen on/off and power connect/disconnect broadcasts into
 * boolean callbacks. The caller must register them for those actions, because they do not register
 * themselves.
 */
package com.hihonor.hncloud.backup.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.PowerManager;

import com.hihonor.secure.android.common.intent.SafeIntent;

import unnamed.AppLogger;
import unnamed.LogUtil2;

/**
 * environment util.
 */
public final class EnvUtil {
    private static final String TAG = "EnvUtil";

    /**
     * Obtain the battery.
     *
     * @param context context
     * @return battery
     */
    public static int getBatteryLevel(Context context) {
        // Returns 0 here rather than throwing, so a caller cannot tell a missing context from an
        // empty battery.
        if (context == null) {
            return 0;
        }
        // The application context is used so the lookup does not depend on the lifetime of an
        // activity or service passed in.
        BatteryManager batteryManager =
                (BatteryManager) context.getApplicationContext().getSystemService(Context.BATTERY_SERVICE);
        if (batteryManager != null) {
            // The capacity property is a percentage of full charge, read directly with no
            // broadcast needed.
            int batteryLevel = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            LogUtil2.log(batteryLevel, "battery level is = ", TAG);
            return batteryLevel;
        }
        return 0;
    }

    /**
     * Whether the device is in charge.
     *
     * @param context context
     * @return Result
     */
    public static boolean isCharging(Context context) {
        if (context == null) {
            return false;
        }
        // ACTION_BATTERY_CHANGED is sticky, so registering a null receiver only returns the last
        // broadcast intent and leaves no registration to undo.
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Intent batteryStatus;
        // From Android 13 the overload that takes an export flag is used, and older releases fall
        // back to the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            batteryStatus = context.registerReceiver(null, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            batteryStatus = context.registerReceiver(null, intentFilter);
        }
        // A null intent means no sticky battery broadcast was available, which is treated as not
        // charging.
        if (batteryStatus == null) {
            AppLogger.warn(TAG, "isCharging batteryStatus is null", null);
            return false;
        }
        // The -1 default matches neither accepted status, so a missing extra yields false.
        int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        LogUtil2.log(status, "isCharging status = ", TAG);
        // FULL counts as charging, so a device plugged in at 100% returns true.
        return status == BatteryManager.BATTERY_STATUS_CHARGING
                || status == BatteryManager.BATTERY_STATUS_FULL;
    }

    /**
     * Whether the screen is on.
     *
     * @param context context
     * @return Result
     */
    public static boolean isScreenOn(Context context) {
        if (context == null) {
            return false;
        }
        // Stays false when the power service cannot be obtained.
        boolean isOn = false;
        PowerManager powerManager =
                (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            // isInteractive reports whether the device is ready for user interaction, which is
            // used here as the screen-on signal.
            isOn = powerManager.isInteractive();
            if (isOn) {
                AppLogger.info(TAG, "Screen is on");
            } else {
                AppLogger.info(TAG, "Screen is off");
            }
        }
        return isOn;
    }

    /**
     * ScreenStateListener.
     */
    public interface ScreenStateListener {
        /**
         * Called when the screen state changes.
         *
         * @param isOn Status.
         */
        void onCallback(boolean isOn);
    }

    /**
     * ScreenOnListener.
     */
    public static class ScreenOnListener extends BroadcastReceiver {
        public final Context context;

        public final ScreenStateListener callback;

        /**
         * The callback must be non-null, because onReceive calls it without a check.
         */
        public ScreenOnListener(Context context, ScreenStateListener callback) {
            this.context = context;
            this.callback = callback;
        }

        @Override
        public final void onReceive(Context receiverContext, Intent receiverIntent) {
            // The action is read through a SafeIntent wrapper, and an intent without an action is
            // ignored.
            SafeIntent selfIntent = new SafeIntent(receiverIntent);
            final String action = selfIntent.getAction();
            if (action == null) {
                return;
            }
            // The two checks are independent, but the actions differ so at most one fires, and any
            // other action is silently ignored.
            if (Intent.ACTION_SCREEN_ON.equals(selfIntent.getAction())) {
                callback.onCallback(true); // Screen turned on.
            }
            if (Intent.ACTION_SCREEN_OFF.equals(selfIntent.getAction())) {
                callback.onCallback(false); // Screen turned off.
            }
        }
    }

    /**
     * ChargingStateListener.
     */
    public interface ChargingStateListener {
        /**
         * Called when the charging state changes.
         *
         * @param isOn Status.
         */
        void onCallback(boolean isOn);
    }

    /**
     * ChargingListener.
     */
    public static class ChargingListener extends BroadcastReceiver {
        public final Context context;

        public final ChargingStateListener callback;

        /**
         * The callback must be non-null, because onReceive calls it without a check.
         */
        public ChargingListener(Context pContext, ChargingStateListener pCallback) {
            context = pContext;
            callback = pCallback;
        }

        @Override
        public final void onReceive(Context receiverContext, Intent receiverIntent) {
            SafeIntent selfIntent = new SafeIntent(receiverIntent);
            final String action = selfIntent.getAction();
            if (action == null) {
                return;
            }
            // This reports whether a charger was plugged or unplugged, not the battery status, so
            // it can differ from isCharging, for example while plugged in but not charging.
            if (Intent.ACTION_POWER_CONNECTED.equals(selfIntent.getAction())) {
                callback.onCallback(true);
            }
            if (Intent.ACTION_POWER_DISCONNECTED.equals(selfIntent.getAction())) {
                callback.onCallback(false);
            }
        }
    }
}
