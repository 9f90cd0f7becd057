/*
 * Keeps one shared bitmask of reasons why gallery sync or download must not run, such as logged
 * out, switch off, no Wi-Fi, no network, low battery, not charging and mobile-data sync off.
 * Battery broadcasts, the network observer and explicit setters change bits in the mask. A change
 * that turns on a blocking reason can stop gallery file work once, through a local broadcast and a
 * queued StopTask. When a callback handler and non-empty app and package names are set, the new
 * mask is sent to that handler. canStartSync and getErrorCode read the same mask, and which
 * network bit blocks depends on the cached mobile-data switch.
 */
package com.hihonor.android.hncloud.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.hihonor.android.hncloud.aidl.SyncLogicService;
import com.hihonor.android.hncloud.operator.SwitchOperator;
import com.hihonor.hncloud.base.exception.CException;
import com.hihonor.hncloud.base.task.frame.ICTask;
import com.hihonor.hncloud.bean.AppBean;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AppLogger;
import unnamed.FixedTask;
import unnamed.IndependentDownloadManager;
import unnamed.FileUtils;
import unnamed.KvSqliteHandler;
import unnamed.LogUtil2;
import unnamed.CloudNetworkManager;
import unnamed.ContextHolder;
import unnamed.LogUtils;
import unnamed.LoginManager;
import unnamed.NetworkStateListener;
import unnamed.NetworkUtils;
import unnamed.StringBuilderHelper;
import com.hihonor.hncloud.base.task.frame.TaskManager;

public class GallerySyncStrategyManager {

    public static final int BATTERY_LEVEL_RESUME = 30;

    private static final String TAG = "GallerySyncStrategyManager";

    private static final int OFF = 0;

    private static final int ON = 1;

    public static final int BATTERY_LEVEL_TOO_LOW = 10;

    /**
     * Static copy of the low-battery bit, written on registration and by setBatteryLevelTooLow;
     * BatteryReceiver compares against it so that only transitions across the threshold change the
     * state.
     */
    private static boolean IS_BATTERY_LOW = false;

    /**
     * Set when the battery first drops below BATTERY_LEVEL_TOO_LOW and cleared only once the level
     * reaches BATTERY_LEVEL_RESUME, so it stays true between 10 and 29.
     */
    private static boolean IS_NEED_RESTART_DOWNLOAD = false;

    /**
     * Maps a single State bit to the result code sent with a stop; a mask not listed here, such as
     * BATTERY_NOT_CHARGING, yields -1 in stopFileTask.
     */
    private static final Map<Integer, Integer> STATECODEMAP = new HashMap<Integer, Integer>() {
        {
            put(State.SYNC_LOGOFF, 14026);
            put(State.SYNC_SWITCH_OFF, 14025);
            put(State.SYSTEM_WIFI_DISABLED, 14027);
            put(State.NETWORK_DISABLED, 14028);
            put(State.SYSTEM_BATTERY_LEVEL_TOO_LOW, 14029);
            put(State.MOBILE_DATA_SYNC_SWITCH_OFF, 14032);
        }
    };

    /**
     * OR of State bits; 0 (STATE_CAN_START_SYNC) means no reason is set.
     */
    private volatile int state = 0;

    /**
     * appName and packageName must both be non-empty for updateStateValue to post a state message.
     */
    private String appName;

    private String packageName;

    private int lastMask = 0;

    private boolean lastFlag = false;

    /**
     * Latch so that one run of blocking changes stops the file tasks only once; it is reset when
     * the user is logged in and no blocking bit is set.
     */
    private boolean hasStop = false;

    private SyncLogicService.CallBackHandler callbackHandler;

    /**
     * -1 means not yet queried; otherwise ON or OFF, filled lazily by isMobileSwitchOn or set by
     * updateMobileSwitchState.
     */
    private int mobileSwitchState = -1;

    private BatteryReceiver mReceiver;

    private NetworkStateListener mNetworkObserver;

    /**
     * Caller types that currently hold the registration; the receiver and observer stay registered
     * while this set is non-empty.
     */
    private HashSet<String> hashSet = new HashSet<>();

    private GallerySyncStrategyManager() {
        mReceiver = new BatteryReceiver();
    }

    public static class InstanceHolder {
        private static final GallerySyncStrategyManager INSTANCE = new GallerySyncStrategyManager();

        private InstanceHolder() {
        }

        public static GallerySyncStrategyManager getInstance() {
            return INSTANCE;
        }
    }

    public static GallerySyncStrategyManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public static boolean isBatteryLow() {
        return IS_BATTERY_LOW;
    }

    public static boolean isNeedRestartDownload() {
        return IS_NEED_RESTART_DOWNLOAD;
    }

    public static void setNeedRestartDownload(boolean isNeedRestartDownload) {
        IS_NEED_RESTART_DOWNLOAD = isNeedRestartDownload;
    }

    /**
     * Each new type registers the battery receiver, and the sticky battery intent that comes back
     * seeds the battery bits; the network bits are seeded from current connectivity, all without
     * notification or stop.
     */
    public synchronized void registerNetBatteryReceiver(Context context, String type) {
        AppLogger.info(TAG, "registerNetBatteryReceiver type: " + type);
        // A type already registered is ignored, so calling twice with the same type needs only one
        // unregister.
        if (hashSet.contains(type)) {
            return;
        }
        hashSet.add(type);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        Intent batteryStatus;
        // From API 33 a receiver flag is required; the receiver is registered as exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            batteryStatus = context.registerReceiver(mReceiver, intentFilter,
                    Context.RECEIVER_EXPORTED);
        } else {
            batteryStatus = context.registerReceiver(mReceiver, intentFilter);
        }
        // Only one network observer exists; its callback takes the instance lock because it
        // changes state through updateStateValue, which may stop tasks and notify.
        if (this.mNetworkObserver == null) {
            this.mNetworkObserver = (isConnected, isWifi, isOpenMobileData) -> {
                synchronized (GallerySyncStrategyManager.this) {
                    updateStateValue(State.SYSTEM_WIFI_DISABLED, !isWifi);
                    updateStateValue(State.NETWORK_DISABLED,
                            !isWifi && !isOpenMobileData);
                }
            };
            CloudNetworkManager.INSTANCE.registerObserver(mNetworkObserver, false);
        }

        // A missing level reads as -1, which is below 10, so it is treated as low battery.
        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        AppLogger.info(TAG, "initGalleryStrategy battery level: " + level);
        IS_BATTERY_LOW = level < BATTERY_LEVEL_TOO_LOW;
        getInstance().initState(State.SYSTEM_BATTERY_LEVEL_TOO_LOW, IS_BATTERY_LOW);
        getInstance().initState(State.BATTERY_NOT_CHARGING,
                LoginManager.isNotCharging());
        getInstance().initState(State.SYSTEM_WIFI_DISABLED,
                !NetworkUtils.isWifiEnabled());
        getInstance().initState(State.NETWORK_DISABLED,
                !NetworkUtils.isWifiEnabled() && !NetworkUtils.isMobileAvailable(
                        ContextHolder.appContext));
    }

    /**
     * Clearing the names makes updateStateValue skip the handler message from now on; the state
     * bits are left unchanged.
     */
    public synchronized void unregisterReceiver() {
        appName = "";
        packageName = "";
    }

    public synchronized void unRegisterNetBatteryReceiver(Context context, String type) {
        AppLogger.info(TAG, "unRegisterNetBatteryReceiver: " + type);
        if (context == null) {
            AppLogger.error(TAG, "unRegisterNetBatteryReceiver context is null", null);
            return;
        }
        // Nothing is registered, so there is nothing to remove.
        if (hashSet.isEmpty()) {
            AppLogger.info(TAG, "unRegisterNetBatteryReceiver hashSet is empty");
            return;
        }
        hashSet.remove(type);
        try {
            // Only when the last type leaves are the receiver and observer torn down; errors from
            // unregisterReceiver are logged and not thrown.
            if (hashSet.isEmpty()) {
                context.unregisterReceiver(mReceiver);
                if (mNetworkObserver != null) {
                    CloudNetworkManager.INSTANCE.unregisterObserver(mNetworkObserver);
                    mNetworkObserver = null;
                }
                AppLogger.info(TAG, "unRegisterNetBatteryReceiver end");
            }
        } catch (Exception e) {
            AppLogger.error(TAG, "unRegisterNetBatteryReceiver error: " + e, null);
        }
    }

    /**
     * Sets or clears one bit and, only on a real change, may stop tasks (when a bit turns on and
     * the mask now blocks) and posts the new state to the handler.
     */
    private void updateStateValue(int mask, boolean flag) {
        boolean lastState = getStateValue(mask);
        state = updateStateValue(mask, state, flag);
        // This runs before the unchanged-value return, so even a repeated value can re-arm the
        // stop latch once conditions are clear.
        if (LoginManager.isLogin() && !shouldStopTask()) {
            hasStop = false;
        }
        if (lastState == flag) {
            return;
        }

        // Clearing a bit never stops work; stopping needs the bit turned on and shouldStopTask
        // true, and stopFileTask then acts only if the latch is not set.
        if (flag && shouldStopTask()) {
            AppLogger.info(TAG, "updateStateValue shouldStopDownload : " + mask + ", flag: " + flag);
            stopFileTask(mask);
        }

        try {
            AppLogger.info(TAG, "State has changed by mask: " + mask + ", state: " + state);
            // Without a handler or with either name empty, the change is kept but not reported.
            if (callbackHandler == null || TextUtils.isEmpty(appName) || TextUtils.isEmpty(
                    packageName)) {
                AppLogger.info(TAG, "updateStateValue ignore");
                return;
            }
            Message message = callbackHandler.obtainMessage();
            Bundle bundle = new Bundle();
            // what 6 with msgID 10032 carries the full bitmask, so receivers decode every reason
            // from one int.
            message.what = 6;
            bundle.putInt("msgID", 10032);
            bundle.putInt("SyncStrategyState", state);
            bundle.putString("msgType", appName);
            bundle.putString("sync_module_package_name", packageName);
            message.obj = bundle;
            message.setData(bundle);
            callbackHandler.sendMessage(message);
        } catch (Exception e) {
            AppLogger.error(TAG, "sendMessage error: ", e);
        }
    }

    /**
     * Example: state 5 with mask 4 and flag false gives 5 & ~4 = 1; with flag true it gives 5 | 4
     * = 5.
     */
    private int updateStateValue(int mask, int stateInt, boolean flag) {
        int result = flag ? stateInt | mask : stateInt & (~mask);
        this.lastMask = mask;
        this.lastFlag = flag;
        return result;
    }

    private boolean getStateValue(int mask) {
        return getStateValue(mask, this.state);
    }

    /**
     * True only when every bit of mask is set in stateInt.
     */
    private boolean getStateValue(int mask, int stateInt) {
        return ((stateInt & mask) == mask);
    }

    /**
     * The switch is queried once and cached; later reads use the cache until
     * updateMobileSwitchState overwrites it.
     */
    private boolean isMobileSwitchOn() {
        if (mobileSwitchState == -1) {
            mobileSwitchState =
                    SwitchOperator.queryMobileSwitchState("gallery", ContextHolder.appContext)
                            ? ON : OFF;
        }
        AppLogger.debug(TAG, "isMobileSwitchOn mobileSwitchState: " + mobileSwitchState);
        return mobileSwitchState == ON;
    }

    /**
     * Sent with LocalBroadcastManager, so only receivers in this process get the stop type and
     * result code.
     */
    private void sendStopAIDLTaskMessage(String type, int errorCode) {
        Intent intent = new Intent();
        intent.setAction("com.hihonor.hncloud.intent.STOP_AIDL_TASK");
        intent.putExtra("msgType", type);
        intent.putExtra("resultCode", errorCode);
        intent.setPackage(ContextHolder.appContext.getPackageName());
        LocalBroadcastManager.getInstance(ContextHolder.appContext).sendBroadcast(intent);
    }

    /**
     * The blocking mask includes NETWORK_DISABLED when mobile data may be used, otherwise
     * SYSTEM_WIFI_DISABLED; the bits are distinct, so the sum equals their OR. Example: state 4
     * (Wi-Fi off) with the switch on gives 4 & 51 = 0, not blocked; with the switch off it gives 4
     * & 39 = 4, blocked.
     */
    private boolean shouldStopTask() {
        int no = isMobileSwitchOn()
                ? (State.SYNC_LOGOFF + State.SYNC_SWITCH_OFF + State.NETWORK_DISABLED
                        + State.SYSTEM_BATTERY_LEVEL_TOO_LOW)
                : (State.SYNC_LOGOFF + State.SYNC_SWITCH_OFF + State.SYSTEM_WIFI_DISABLED
                        + State.SYSTEM_BATTERY_LEVEL_TOO_LOW);
        boolean shouldStop = (state & no) != 0;
        StringBuilder builder = new StringBuilder("shouldStopDownload state: ");
        StringBuilderHelper.append(builder, state, ", syncMask: ", no, ", shouldStop: ");
        LogUtil2.appendAndLog(builder, shouldStop, TAG);
        return shouldStop;
    }

    /**
     * The mask that triggered the stop picks the result code; for example,
     * SYSTEM_BATTERY_LEVEL_TOO_LOW sends 14029.
     */
    private void stopFileTask(int mask) {
        LogUtils.logCount(mask, "stopFileTask mask: ", TAG);
        if (!hasStop) {
            hasStop = true;
            int code = STATECODEMAP.containsKey(mask) ? STATECODEMAP.get(mask) : -1;
            LogUtils.logCount(code, "stopFileTask errorCode: ", TAG);
            // Running AIDL work is told first through the broadcast; file queues are then stopped
            // on the task thread.
            sendStopAIDLTaskMessage("gallery", code);
            TaskManager.INSTANCE.submitTask(new StopTask(mask, code), true);
        }
    }

    /**
     * Login is checked directly through LoginManager, not through the SYNC_LOGOFF bit.
     */
    public boolean canStartSync() {
        if (!LoginManager.isLogin()) {
            AppLogger.info(TAG, "canStartSync not login");
            return false;
        }

        // Network bits are refreshed silently from live connectivity before the check, so a missed
        // observer callback does not leave stale bits.
        initState(State.SYSTEM_WIFI_DISABLED, !NetworkUtils.isWifiEnabled());
        initState(State.NETWORK_DISABLED,
                !NetworkUtils.isWifiEnabled() && !NetworkUtils.isMobileAvailable(
                        ContextHolder.appContext));
        int no = isMobileSwitchOn()
                ? (State.SYNC_LOGOFF + State.SYNC_SWITCH_OFF + State.NETWORK_DISABLED
                        + State.SYSTEM_BATTERY_LEVEL_TOO_LOW)
                : (State.SYNC_LOGOFF + State.SYNC_SWITCH_OFF + State.SYSTEM_WIFI_DISABLED
                        + State.SYSTEM_BATTERY_LEVEL_TOO_LOW);
        LogUtil2.appendAndLog(new StringBuilder("canStartSync isMobileSwitchOn: ").append(isMobileSwitchOn())
                .append(", syncMask: ").append(no).append(", state: "), state, TAG);
        // BATTERY_NOT_CHARGING and MOBILE_DATA_SYNC_SWITCH_OFF are not in either mask, so they
        // never block this check.
        return (state & no) == 0;
    }

    /**
     * Changes the bit without comparing to the old value, stopping tasks or notifying the handler.
     */
    public synchronized void initState(int mask, boolean flag) {
        AppLogger.info(TAG, "begin initState, mask: " + mask + ", flag: " + flag);
        state = updateStateValue(mask, state, flag);
    }

    public void setCallbackHandler(SyncLogicService.CallBackHandler callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    public synchronized boolean isLogOff() {
        return getStateValue(State.SYNC_LOGOFF);
    }

    public synchronized void setLogOff(boolean flag) {
        AppLogger.info(TAG, "setLogOff: " + flag);
        updateStateValue(State.SYNC_LOGOFF, flag);
    }

    public synchronized void setSwitchOff(boolean flag) {
        AppLogger.info(TAG, "setSwitchOff: " + flag);
        updateStateValue(State.SYNC_SWITCH_OFF, flag);
    }

    /**
     * Not charging is recorded silently, so it never stops tasks or posts a state message.
     */
    public synchronized void setNotCharge(boolean flag) {
        AppLogger.info(TAG, "setNotCharge: " + flag);
        state = updateStateValue(State.BATTERY_NOT_CHARGING, state, flag);
    }

    /**
     * The static flag is written after the state update, so BatteryReceiver sees the old value
     * during that update.
     */
    public synchronized void setBatteryLevelTooLow(boolean flag) {
        AppLogger.info(TAG, "setBatteryLevelTooLow: " + flag);
        updateStateValue(State.SYSTEM_BATTERY_LEVEL_TOO_LOW, flag);
        IS_BATTERY_LOW = flag;
    }

    /**
     * The cache is set first, so shouldStopTask inside the update already uses the new network
     * mask; turning the switch off can then stop tasks with code 14032.
     */
    public void updateMobileSwitchState(boolean isOn) {
        LogUtils.log("updateMobileSwitchState isMobileSwitchOn: ", isOn, TAG);
        mobileSwitchState = isOn ? ON : OFF;
        updateStateValue(State.MOBILE_DATA_SYNC_SWITCH_OFF, !isOn);
    }

    public synchronized int getState() {
        AppLogger.info(TAG, "getState state: " + state);
        return state;
    }

    /**
     * Reasons are checked in a fixed priority order: logged out, switch off, the network reason
     * that fits the mobile switch, then low battery; -1 means none applies.
     */
    public int getErrorCode() {
        if (!LoginManager.isLogin()) {
            return STATECODEMAP.get(State.SYNC_LOGOFF);
        }
        if (getStateValue(State.SYNC_SWITCH_OFF)) {
            return STATECODEMAP.get(State.SYNC_SWITCH_OFF);
        }
        if (isMobileSwitchOn()) {
            if (getStateValue(State.NETWORK_DISABLED)) {
                return STATECODEMAP.get(State.NETWORK_DISABLED);
            }
        } else if (getStateValue(State.SYSTEM_WIFI_DISABLED)) {
            return STATECODEMAP.get(State.SYSTEM_WIFI_DISABLED);
        }
        if (getStateValue(State.SYSTEM_BATTERY_LEVEL_TOO_LOW)) {
            return STATECODEMAP.get(State.SYSTEM_BATTERY_LEVEL_TOO_LOW);
        }
        return -1;
    }

    /**
     * The names are stored first so that later state changes can be reported; bits are seeded with
     * initState, so this call itself never stops tasks or notifies.
     */
    public void initGalleryStrategy(Context context, String appName, String packageName) {
        this.appName = appName;
        this.packageName = packageName;

        // login management
        getInstance().initState(State.SYNC_LOGOFF, !LoginManager.isLogin());
        AppLogger.info(TAG, "initGalleryStrategy: isLoginSuccess:" + LoginManager.isLogin());

        // switch
        AppBean appBean = SwitchOperator.querySwitchState(appName);
        if (null != appBean) {
            int syncStatus = appBean.getSyncStatus();
            AppLogger.info(TAG, "initGalleryStrategy: syncStatus:" + syncStatus);
            // A sync status of 0 means the switch is off; if no AppBean is found, the
            // SYNC_SWITCH_OFF bit keeps its previous value.
            getInstance().initState(State.SYNC_SWITCH_OFF, syncStatus == OFF);
        }
        getInstance().initState(State.MOBILE_DATA_SYNC_SWITCH_OFF, !isMobileSwitchOn());
        // If sync is already blocked, the latch starts set, so the next blocking change does not
        // send a second stop until conditions clear.
        hasStop = !canStartSync();
    }

    public SyncLogicService.CallBackHandler getCallbackHandler() {
        return callbackHandler;
    }

    /**
     * Strategic status code.
     */
    public static class State {
        /**
         * Synchronization status.
         */
        public static final int SYNC_LOGOFF = 1;

        public static final int SYNC_SWITCH_OFF = 2;

        /**
         * Bit 8 is recorded but is not part of any blocking mask.
         */
        public static final int BATTERY_NOT_CHARGING = 8;

        public static final int SYSTEM_WIFI_DISABLED = 4;

        public static final int NETWORK_DISABLED = 16;

        public static final int SYSTEM_BATTERY_LEVEL_TOO_LOW = 32;

        public static final int MOBILE_DATA_SYNC_SWITCH_OFF = 64;

        /**
         * The value of state when no bit is set.
         */
        public static final int STATE_CAN_START_SYNC = 0;
    }

    @NBSInstrumented
    public static class StopTask extends FixedTask {
        private int mask;

        private int errorCode;

        public StopTask(int mask, int errorCode) {
            this.mask = mask;
            this.errorCode = errorCode;
        }

        /**
         * Runs on the task manager thread; the mask chooses between cancelling the whole gallery
         * download and stopping only the running queues with errorCode.
         */
        @Override
        public void call() throws CException, Exception {
            NBSRunnableInstrumentation.preRunMethod(this);
            AppLogger.info(TAG, "StopTask call");
            // A switch-off cancels the whole gallery download with code 14025 and removes its empty
            // download folders. Other causes stop the running file tasks with the mapped code.
            if (mask == State.SYNC_SWITCH_OFF) {
                KvSqliteHandler.getInstanceWithContext(ContextHolder.appContext)
                        .fileTaskStop(14025, "gallery");
                FileUtils.deleteEmptyTree(FileUtils.getDownloadDir("gallery"));
            } else {
                // stop the running file tasks of the gallery entry and drop the entry
                KvSqliteHandler fileManager = KvSqliteHandler.getInstanceWithContext(ContextHolder.appContext);
                AppLogger.info("DownloadFileManager", "fileTaskStop key = gallery, code: " + errorCode);
                // The download manager keeps one entry per module in a ConcurrentHashMap, and
                // "gallery" is the key.
                ConcurrentHashMap taskMap = (ConcurrentHashMap) fileManager.target;
                IndependentDownloadManager entry = (IndependentDownloadManager) taskMap.get("gallery");
                if (entry != null) {
                    try {
                        if (entry.normalTaskQueue != null) {
                            // Each queue is stopped with the same code; a null queue is skipped.
                            entry.normalTaskQueue.stop(errorCode, true);
                        }
                        if (entry.packTaskQueue != null) {
                            entry.packTaskQueue.stop(errorCode, true);
                        }
                    } catch (Exception e) {
                        AppLogger.error("DownloadFileManager", "fileTaskStop error : ", e);
                    } finally {
                        // The entry is removed in finally, so it is dropped even when stopping a
                        // queue throws.
                        taskMap.remove("gallery");
                    }
                }
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }

        @Override
        public ICTask.TaskEnum getEnum() {
            return ICTask.TaskEnum.OTHER;
        }
    }

    public interface Type {
        String DOWNLOAD = "download";

        String SYNC = "sync";
    }

    public static class BatteryReceiver extends BroadcastReceiver {
        /**
         * Every ACTION_BATTERY_CHANGED updates the charging bit; the low-battery bit changes only
         * when the level crosses the threshold.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                AppLogger.error(TAG, "onReceive intent is null", null);
                return;
            }
            String action;
            // Failure to read the action is logged and the broadcast is ignored.
            try {
                action = intent.getAction();
            } catch (Exception e) {
                AppLogger.error(TAG, "onReceive getAction error: ", e);
                return;
            }

            AppLogger.info(TAG, "onReceive action: " + action);
            if (TextUtils.isEmpty(action) || !Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                AppLogger.error(TAG, "not support action: " + action, null);
                return;
            }

            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            // Only CHARGING and FULL count as charging; any other status, including a missing one
            // (-1), sets the not-charging bit.
            boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING
                    || status == BatteryManager.BATTERY_STATUS_FULL;
            GallerySyncStrategyManager.getInstance().setNotCharge(!isCharging);

            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            AppLogger.info(TAG, "onReceive battery level: " + level + ", IS_BATTERY_LOW: "
                    + GallerySyncStrategyManager.isBatteryLow()
                    + ", IS_NEED_RESTART_DOWNLOAD: " + isNeedRestartDownload());

            // Example: falling to 9 sets low and the restart flag; rising to 15 clears low but
            // keeps the flag; reaching 30 clears the flag. A missing level (-1) counts as low.
            if (level < BATTERY_LEVEL_TOO_LOW) {
                if (!isBatteryLow()) {
                    getInstance().setBatteryLevelTooLow(true);
                    setNeedRestartDownload(true);
                }
            } else {
                if (isBatteryLow()) {
                    getInstance().setBatteryLevelTooLow(false);
                }
                // The restart flag is cleared only at 30 or above; the low bit alone is cleared at
                // 10.
                if (level >= BATTERY_LEVEL_RESUME && isNeedRestartDownload()) {
                    setNeedRestartDownload(false);
                }
            }
        }
    }
}
