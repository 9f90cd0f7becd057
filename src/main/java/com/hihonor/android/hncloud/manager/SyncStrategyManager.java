/*
 * Tracks the conditions that block gallery downloads as bits of one integer, and stops the running
 * gallery download tasks when a blocking condition turns on. Battery broadcasts, network observer
 * callbacks and the setters all feed updateStateValue. That method flips a bit, rechecks whether
 * sync may start, stops tasks once per blocked period and posts the new bitmask to the callback
 * handler. initGalleryStrategy and registerListener seed the bits through initState, which changes
 * state without stopping anything or notifying. Which network bit blocks depends on the cached
 * mobile-data switch: when it is on, any connection will do; when it is off, Wi-Fi is required.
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
import com.hihonor.hncloud.base.task.frame.TaskManager;
import com.hihonor.hncloud.bean.AppBean;
import com.hihonor.secure.android.common.intent.SafeIntent;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.CloudNetworkManager;
import unnamed.CommonUtils4;
import unnamed.IndependentDownloadManager;
import unnamed.FileUtils;
import unnamed.FileUtilsCore;
import unnamed.LogUtil2;
import unnamed.NetworkStateListener;
import unnamed.NetworkUtils;
import unnamed.KvSqliteHandler;
import unnamed.ShareCloudTools;
import unnamed.TaskBase;

/**
 * 下载同步策略管理类，管理下载任务并检测与停止相应下载任务
 */
public class SyncStrategyManager {
    /**
     * 系统电量过低时临界值
     */
    public static final int BATTERY_LEVEL_TOO_LOW = 10;

    /**
     * 系统电量过低恢复时的值
     */
    public static final int BATTERY_LEVEL_RESUME = 30;

    private static final String TAG = "GallerySyncStrategyManager";

    /**
     * Maps a single blocking bit to the result code sent with a stop broadcast and returned by
     * getErrorCode. A bit absent from the map, such as BATTERY_NOT_CHARGING, yields -1 in
     * stopGalleryFileTask.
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
     * Values cached in mobileSwitchState, where -1 means the switch has not been queried yet.
     */
    private static final int OFF = 0;

    private static final int ON = 1;

    /**
     * Static mirror of the low-battery bit, seeded at registration and updated by
     * setBatteryLevelTooLow; BatteryReceiver reads it so that it acts only on the edge into or out
     * of the low range.
     */
    private static boolean IS_BATTERY_LOW = false;

    /**
     * Set when the level first drops below BATTERY_LEVEL_TOO_LOW and cleared only once the level
     * reaches BATTERY_LEVEL_RESUME, so at levels 10 to 29 it stays true even though the
     * low-battery bit is already cleared; within this class it is only logged.
     */
    private static boolean IS_NEED_RESTART_DOWNLOAD = false;

    /**
     * Callback registrations from initGalleryStrategy, keyed by app name; state-change messages
     * are posted only while this map is non-empty.
     */
    private final Map<String, String> mSyncAppNameMap = new ConcurrentHashMap<>();

    /**
     * Bitmask of State flags where a set bit means that condition blocks sync; 0 means nothing
     * blocks.
     */
    private volatile int state = State.STATE_CAN_START_SYNC;

    /**
     * Latch that limits stopGalleryFileTask to one stop per blocked period; it is re-armed
     * whenever canStartSync(true) succeeds inside updateStateValue, and it is seeded by
     * initGalleryStrategy.
     */
    private boolean hasStop = false;

    private SyncLogicService.CallBackHandler callbackHandler;

    private BatteryReceiver mReceiver = new BatteryReceiver();

    /**
     * Holds -1 until isMobileSwitchOn queries the switch once; after that, only
     * updateMobileSwitchState changes it.
     */
    private int mobileSwitchState = -1;

    private NetworkStateListener mNetworkObserver;

    /**
     * Strategy types that have registered; the battery receiver and network observer are torn down
     * only when the last type is removed.
     */
    private HashSet<String> hashSet = new HashSet<>();

    /**
     * 系统电量状态接收类
     */
    public static class BatteryReceiver extends BroadcastReceiver {
        /**
         * Handles only battery-changed broadcasts: it first updates the not-charging bit, then
         * applies hysteresis to the level.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                ShareCloudTools.logError(TAG, "onReceive intent is null");
                return;
            }
            String action;
            // Any exception while reading the action drops the broadcast after logging it.
            try {
                action = intent.getAction();
            } catch (Exception e) {
                ShareCloudTools.logErrorWithThrowable(TAG, "onReceive getAction error: ", e);
                return;
            }
            ShareCloudTools.logInfo(TAG, "onReceive action: " + action);
            if (!TextUtils.isEmpty(action) && Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                // Reads -1 when the extra is absent, which counts as not charging.
                int status = intent.getIntExtra("status", -1);
                boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING
                    || status == BatteryManager.BATTERY_STATUS_FULL;
                SyncStrategyManager.getInstance().setNotCharge(!isCharging);

                int level = intent.getIntExtra("level", -1);
                ShareCloudTools.logInfo(TAG,
                    new StringBuilder("onReceive battery level: ").append(level).append(", IS_BATTERY_LOW: ")
                        .append(SyncStrategyManager.isBatteryLow()).append(", IS_NEED_RESTART_DOWNLOAD: ")
                        .append(SyncStrategyManager.isNeedRestartDownload()).toString());
                // Hysteresis example: level 9 sets the low bit (which may stop tasks) and the
                // restart flag; a later level 20 clears the low bit but keeps the flag; level 30
                // clears the flag. A missing level extra reads -1 and is treated as low.
                if (level < BATTERY_LEVEL_TOO_LOW) {
                    if (!SyncStrategyManager.isBatteryLow()) {
                        SyncStrategyManager.getInstance().setBatteryLevelTooLow(true);
                        SyncStrategyManager.setNeedRestartDownload(true);
                    }
                } else {
                    if (SyncStrategyManager.isBatteryLow()) {
                        SyncStrategyManager.getInstance().setBatteryLevelTooLow(false);
                    }
                    if (level >= BATTERY_LEVEL_RESUME && SyncStrategyManager.isNeedRestartDownload()) {
                        SyncStrategyManager.setNeedRestartDownload(false);
                    }
                }
                return;
            }
            ShareCloudTools.logWarning(TAG, "not support action: " + action);
        }
    }

    /**
     * 下载同步策略类型
     */
    public interface Type {

        /**
         * 下载
         */
        String DOWNLOAD = "download";

        /**
         * 同步
         */
        String SYNC = "sync";

    }

    /**
     * 下载同步策略的状态值
     */
    public static class State {

        /**
         * 可以开始同步
         */
        public static final int STATE_CAN_START_SYNC = 0;

        /**
         * 未登录
         */
        public static final int SYNC_LOGOFF = 0x00000001;

        /**
         * 相册同步开关关闭
         */
        public static final int SYNC_SWITCH_OFF = 0x00000002;

        /**
         * wifi这路不可用
         */
        public static final int SYSTEM_WIFI_DISABLED = 0x00000004;

        /**
         * 非wifi状态下网络互联网断开
         */
        public static final int NETWORK_DISABLED = 0x00000010;

        /**
         * 电池电量过低
         */
        public static final int SYSTEM_BATTERY_LEVEL_TOO_LOW = 0x00000020;

        /**
         * 下载未充电
         */
        public static final int BATTERY_NOT_CHARGING = 0x00000008;

        /**
         * 移动数据同步开关被关闭
         */
        public static final int MOBILE_DATA_SYNC_SWITCH_OFF = 0x00000040;
    }

    /**
     * 单例获取类
     */
    public static class InstanceHolder {
        /**
         * Created on first access to InstanceHolder, which Java class initialization makes
         * thread-safe.
         */
        private static final SyncStrategyManager INSTANCE = new SyncStrategyManager();

        private InstanceHolder() {
        }

        /**
         * 获取下载策略管理实例
         *
         * @return 下载策略管理实例
         */
        public static SyncStrategyManager getInstance() {
            return INSTANCE;
        }
    }

    private SyncStrategyManager() {
    }

    /**
     * Queries the gallery mobile-data switch once and caches it as ON or OFF; the result chooses
     * which network bit blocks sync in shouldStopGalleryTask, canStartSync and getErrorCode.
     */
    private boolean isMobileSwitchOn() {
        if (mobileSwitchState == -1) {
            mobileSwitchState = SwitchOperator.queryMobileSwitchState("gallery",
                CommonUtils4.context) ? ON : OFF;
        }
        ShareCloudTools.logDebug(TAG, "isMobileSwitchOn mobileSwitchState: " + mobileSwitchState);
        return mobileSwitchState == ON;
    }

    /**
     * 电量是否过低
     *
     * @return 是否电量过低
     */
    public static boolean isBatteryLow() {
        return IS_BATTERY_LOW;
    }

    /**
     * 网络状态变化时更新wifi及网络状态
     *
     * @param hasCallBack 未使用
     * @param hasWifi 是否有wifi
     * @param hasNetwork 是否有网络连接
     */
    public void updateNetBatteryState(boolean hasCallBack, boolean hasWifi, boolean hasNetwork) {
        // Target of the network observer installed in registerNetBatteryReceiver; it goes through
        // the synchronized applyNetBatteryState so that both bits change under the instance lock.
        applyNetBatteryState(hasCallBack, hasWifi, hasNetwork);
    }

    /**
     * 是否需要重新开始下载
     *
     * @return 是否需要重新开始下载
     */
    public static boolean isNeedRestartDownload() {
        return IS_NEED_RESTART_DOWNLOAD;
    }

    /**
     * 设置是否需要重新开始下载
     *
     * @param value 是否需要重新开始下载
     */
    public static void setNeedRestartDownload(boolean value) {
        IS_NEED_RESTART_DOWNLOAD = value;
    }

    /**
     * 获取下载策略管理类实例
     *
     * @return 下载策略管理实例
     */
    public static SyncStrategyManager getInstance() {
        return InstanceHolder.getInstance();
    }

    private boolean getStateValue(int mask) {
        return getStateValue(mask, state);
    }

    /**
     * True only when every bit of mask is set in value; with the single-bit State masks used here,
     * it tests one flag.
     */
    private boolean getStateValue(int mask, int value) {
        return (value & mask) == mask;
    }

    /**
     * Sets or clears bits without the stop and callback handling of updateStateValue(int,
     * boolean), so it is used for seeding and refreshing state.
     */
    private synchronized void initState(int mask, boolean isClosed) {
        ShareCloudTools.logInfo(TAG, "begin initState, mask: " + mask + ", flag: " + isClosed);
        state = updateStateValue(mask, state, isClosed);
    }

    /**
     * Updates the Wi-Fi bit before the network bit, and each update may stop tasks or notify.
     * Example: if Wi-Fi is lost while mobile data is up, SYSTEM_WIFI_DISABLED is set and
     * NETWORK_DISABLED is cleared.
     */
    private synchronized void applyNetBatteryState(boolean hasCallBack, boolean hasWifi, boolean hasNetwork) {
        updateStateValue(State.SYSTEM_WIFI_DISABLED, !hasWifi);
        updateStateValue(State.NETWORK_DISABLED, (!hasWifi && !hasNetwork));
    }

    /**
     * Proceeds only the first time a type registers. It adds the battery receiver, installs the
     * network observer only if none exists, then seeds the battery, charging, Wi-Fi and network
     * bits from current readings.
     */
    private void registerNetBatteryReceiver(Context context, String type) {
        LogUtil2.logConcat("registerNetBatteryReceiver type: ", type, TAG);
        if (hashSet.contains(type)) {
            return;
        }
        hashSet.add(type);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        Intent intent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13及以上注册广播需指定导出标志
            intent = context.registerReceiver(mReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            intent = context.registerReceiver(mReceiver, filter);
        }
        if (mNetworkObserver == null) {
            mNetworkObserver = this::updateNetBatteryState;
            CloudNetworkManager.INSTANCE.registerObserver(mNetworkObserver, false);
        }
        // registerReceiver returns the current sticky battery-changed intent; its level seeds
        // IS_BATTERY_LOW and the low-battery bit.
        int level = intent.getIntExtra("level", -1);
        LogUtil2.logWithInt(level, "initGalleryStrategy battery level: ", TAG);
        IS_BATTERY_LOW = level < BATTERY_LEVEL_TOO_LOW;
        initState(State.SYSTEM_BATTERY_LEVEL_TOO_LOW, IS_BATTERY_LOW);
        // Registering a null receiver only fetches the sticky battery intent, used here to read
        // the charging status.
        IntentFilter iFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Intent iStatus = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            iStatus = CommonUtils4.context.registerReceiver(null, iFilter, Context.RECEIVER_EXPORTED);
        } else {
            iStatus = CommonUtils4.context.registerReceiver(null, iFilter);
        }
        int status = iStatus.getIntExtra("status", -1);
        LogUtil2.logWithInt(status, "isCharging status: ", "GalleryUtils");
        initState(State.BATTERY_NOT_CHARGING, !(status == BatteryManager.BATTERY_STATUS_CHARGING
            || status == BatteryManager.BATTERY_STATUS_FULL));
        initState(State.SYSTEM_WIFI_DISABLED, !NetworkUtils.isWifiConnected(CommonUtils4.context));
        initState(State.NETWORK_DISABLED,
            (!NetworkUtils.isWifiConnected(CommonUtils4.context)
                && !NetworkUtils.isNetworkConnected(CommonUtils4.context)));
    }

    /**
     * Sent through LocalBroadcastManager and restricted to this package, so only in-process
     * receivers get the stop notice and its cause code.
     */
    private void sendStopAIDLTaskMessage(String msgType, int resultCode) {
        SafeIntent msgIntent = new SafeIntent(new Intent());
        msgIntent.setAction("com.hihonor.hncloud.intent.STOP_AIDL_TASK");
        msgIntent.putExtra("msgType", msgType);
        msgIntent.putExtra("resultCode", resultCode);
        msgIntent.setPackage(CommonUtils4.context.getPackageName());
        LocalBroadcastManager.getInstance(CommonUtils4.context).sendBroadcast(msgIntent);
    }

    /**
     * Uses the same mask as canStartSync. With the mobile-data switch on, only total loss of
     * connection blocks; with it off, losing Wi-Fi blocks. Example: Wi-Fi off, mobile data up and
     * switch on gives state 0x04, mask 0x33 and false; with the switch off, the mask is 0x27 and
     * the result is true. BATTERY_NOT_CHARGING and MOBILE_DATA_SYNC_SWITCH_OFF never take part.
     */
    private boolean shouldStopGalleryTask() {
        int syncMask = isMobileSwitchOn()
            ? State.SYNC_LOGOFF | State.SYNC_SWITCH_OFF | State.NETWORK_DISABLED | State.SYSTEM_BATTERY_LEVEL_TOO_LOW
            : State.SYNC_LOGOFF | State.SYNC_SWITCH_OFF | State.SYSTEM_WIFI_DISABLED
                | State.SYSTEM_BATTERY_LEVEL_TOO_LOW;
        boolean shouldStop = (state & syncMask) != 0;
        StringBuilder builder = new StringBuilder("shouldStopGalleryTask state: ");
        builder.append(state).append(", syncMask: ").append(syncMask).append(", shouldStop: ");
        LogUtil2.logBuilderWithBoolean(builder, shouldStop, TAG);
        return shouldStop;
    }

    /**
     * Acts at most once until hasStop is cleared. The triggering mask picks the code from
     * STATECODEMAP, or -1 if unmapped; the broadcast is sent here, and the queue stop is handed to
     * TaskManager as a StopTask.
     */
    private void stopGalleryFileTask(int mask) {
        LogUtil2.logWithInt(mask, "stopGalleryFileTask mask: ", TAG);
        if (hasStop) {
            return;
        }
        hasStop = true;
        int errorCode = STATECODEMAP.get(mask) == null ? -1 : STATECODEMAP.get(mask);
        LogUtil2.logWithInt(errorCode, "stopGalleryFileTask errorCode: ", TAG);
        sendStopAIDLTaskMessage("gallery", errorCode);
        TaskManager.INSTANCE.submitTask(new StopTask(mask, errorCode), true);
    }

    /**
     * Carries the triggering mask and its mapped code into the task that halts the gallery
     * download queues.
     */
    @NBSInstrumented
    public static class StopTask extends TaskBase {
        private int mask;

        private int errorCode;

        public StopTask(int mask, int errorCode) {
            this.mask = mask;
            this.errorCode = errorCode;
        }

        @Override
        public void call() throws CException, Exception {
            NBSRunnableInstrumentation.preRunMethod(this);
            ShareCloudTools.logInfo(TAG, "StopTask call");
            // Switch off: stop through KvSqliteHandler with the switch-off code and remove empty
            // download directories. Any other cause stops the held tasks directly with the mapped
            // code and leaves files in place.
            if (mask == State.SYNC_SWITCH_OFF) {
                KvSqliteHandler.getInstanceWithContext(CommonUtils4.context).fileTaskStop(14025, "gallery");
                FileUtils.deleteEmptyTree(FileUtils.getDownloadDir("gallery"));
            } else {
                KvSqliteHandler serviceHub = KvSqliteHandler.getInstanceWithContext(CommonUtils4.context);
                ShareCloudTools.logInfo("DownloadFileManager", "fileTaskStop key = gallery, code: " + errorCode);
                // serviceHub.target is cast to the map of download holders keyed by module name;
                // each of the gallery holder's queues is stopped only when present.
                ConcurrentHashMap taskMap = (ConcurrentHashMap) serviceHub.target;
                IndependentDownloadManager holder = (IndependentDownloadManager) taskMap.get("gallery");
                if (holder != null) {
                    try {
                        if (holder.normalTaskQueue != null) {
                            holder.normalTaskQueue.stop(errorCode, true);
                        }
                        if (holder.packTaskQueue != null) {
                            holder.packTaskQueue.stop(errorCode, true);
                        }
                    } catch (Exception e) {
                        ShareCloudTools.logErrorWithThrowable("DownloadFileManager", "fileTaskStop error : ", e);
                    } finally {
                        // Drops the gallery entry even if stopping a queue throws, so the map no
                        // longer holds the stopped holder.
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

    /**
     * Pure helper that ORs the mask in when isOff is true and clears it otherwise. Example: state
     * 0x22 with mask 0x02 and isOff false gives 0x20.
     */
    private int updateStateValue(int mask, int state, boolean isOff) {
        int stateValue = state;
        if (isOff) {
            stateValue |= mask;
        } else {
            stateValue &= (~mask);
        }
        return stateValue;
    }

    /**
     * Core transition for events. It records the old bit, applies the new one and re-arms the stop
     * latch if sync is now allowed; only when the bit actually changed may it stop tasks, and then
     * it posts the full bitmask to callbackHandler.
     */
    private void updateStateValue(int mask, boolean isOff) {
        // 获取掩码对应的当前值，如相册是否关闭，wifi是否关闭
        boolean oldValue = getStateValue(mask);
        // 设置对应值,重新设置掩码对应状态
        state = updateStateValue(mask, state, isOff);

        // 检测是否可以开始同步
        if (canStartSync(true)) {
            // canStartSync(true) also refreshes the Wi-Fi and network bits from live readings
            // before testing, so state may change here beyond the given mask.
            hasStop = false;
        }
        // 如果状态值发生变化
        if (oldValue != isOff) {
            // 且当前状态值不满足开始要求，则停止下载
            if (isOff && shouldStopGalleryTask()) {
                // Example: with Wi-Fi already off, turning the mobile-data switch off sets 0x40;
                // shouldStopGalleryTask then uses the Wi-Fi mask and stops with the code mapped
                // for MOBILE_DATA_SYNC_SWITCH_OFF.
                ShareCloudTools.logInfo(TAG, "updateStateValue shouldStopDownload : " + mask + ", flag: " + isOff);
                stopGalleryFileTask(mask);
            }
            // Failures to build or post the message are logged, so they never undo the state
            // change already applied.
            try {
                ShareCloudTools.logInfo(TAG, "State has changed by mask: " + mask + ", state: " + state);
                if (callbackHandler != null && !mSyncAppNameMap.isEmpty()) {
                    Message message = callbackHandler.obtainMessage();
                    Bundle data = new Bundle();
                    message.what = 6;
                    data.putInt("msgID", 10032);
                    data.putInt("SyncStrategyState", state);
                    data.putString("msgType", "gallery");
                    // The package name sent is the value stored under the key gallery in
                    // mSyncAppNameMap.
                    data.putString("sync_module_package_name", mSyncAppNameMap.get("gallery"));
                    message.obj = data;
                    message.setData(data);
                    callbackHandler.sendMessage(message);
                } else {
                    ShareCloudTools.logInfo(TAG, "updateStateValue ignore");
                }
            } catch (Exception e) {
                ShareCloudTools.logErrorWithThrowable(TAG, "sendMessage error: ", e);
            }
        }
    }

    /**
     * 检测下载任务是否可以执行
     *
     * @param isSwitch 是否进行开关检测
     * @return 下载是否可以执行
     */
    public boolean canStartSync(boolean isSwitch) {
        ShareCloudTools.logInfo(TAG, "canStartSync isGallery: " + isSwitch);
        //1. 如果未登录则停止下载
        if (!FileUtilsCore.isLoginSuccess()) {
            // Login is read live rather than from the SYNC_LOGOFF bit; with isSwitch false, this
            // is the only check.
            ShareCloudTools.logInfo(TAG, "canStartSync not login");
            return false;
        }
        // 2. 如果状态不满足同步条件则停止下载
        if (isSwitch) {
            // Refreshes both network bits through initState, so the refresh itself triggers no
            // stop or callback.
            initState(State.SYSTEM_WIFI_DISABLED, !NetworkUtils.isWifiConnected(CommonUtils4.context));
            initState(State.NETWORK_DISABLED, (!NetworkUtils.isWifiConnected(CommonUtils4.context)
                && !NetworkUtils.isNetworkConnected(CommonUtils4.context)));
            int syncMask = isMobileSwitchOn()
                ? State.SYNC_LOGOFF | State.SYNC_SWITCH_OFF | State.NETWORK_DISABLED
                    | State.SYSTEM_BATTERY_LEVEL_TOO_LOW
                : State.SYNC_LOGOFF | State.SYNC_SWITCH_OFF | State.SYSTEM_WIFI_DISABLED
                    | State.SYSTEM_BATTERY_LEVEL_TOO_LOW;
            LogUtil2.logBuilderWithInt(new StringBuilder("canStartSync isMobileSwitchOn: ").append(isMobileSwitchOn())
                .append(", syncMask: ").append(syncMask).append(", state: "), state, TAG);
            // Any blocking bit inside the chosen mask refuses sync; BATTERY_NOT_CHARGING and
            // MOBILE_DATA_SYNC_SWITCH_OFF are ignored.
            if ((state & syncMask) != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取状态码
     *
     * @return 状态码
     */
    public int getErrorCode() {
        // 检测是否登录，未登录则返回未登录状态码
        if (!FileUtilsCore.isLoginSuccess()) {
            // Checked in fixed order: login, switch, the network or Wi-Fi bit chosen by the
            // mobile-data switch, then battery. Example: switch off plus low battery returns the
            // switch-off code, and all clear returns -1.
            return STATECODEMAP.get(State.SYNC_LOGOFF);
        }

        // 检测下载开局是否关闭，若关闭，则返回相册下载开关状态码
        if (getStateValue(State.SYNC_SWITCH_OFF)) {
            return STATECODEMAP.get(State.SYNC_SWITCH_OFF);
        }

        if (isMobileSwitchOn()) {
            // 检测网络是否可用，不可用返回网络不可用状态码
            if (getStateValue(State.NETWORK_DISABLED)) {
                return STATECODEMAP.get(State.NETWORK_DISABLED);
            }
        } else {
            // 检测wifi是否可用，不可用返回地一路不可用状态码
            if (getStateValue(State.SYSTEM_WIFI_DISABLED)) {
                return STATECODEMAP.get(State.SYSTEM_WIFI_DISABLED);
            }
        }

        // 检测电量是否过低，过低返回电池电量过低状态码
        if (getStateValue(State.SYSTEM_BATTERY_LEVEL_TOO_LOW)) {
            return STATECODEMAP.get(State.SYSTEM_BATTERY_LEVEL_TOO_LOW);
        }
        // 默认返回-1
        return -1;
    }

    /**
     * 获取当前下载策略管理状态值
     *
     * @return 下载策略管理状态值
     */
    public synchronized int getState() {
        ShareCloudTools.logInfo(TAG, "getState state: " + state);
        return state;
    }

    /**
     * 注册下载策略管理模块，初始化模块状态
     *
     * @param appName 回调包名
     * @param type 下载策略类型
     */
    public void initGalleryStrategy(String appName, String type) {
        synchronized (mSyncAppNameMap) {
            // Every caller gets a callback entry, but only gallery apps seed the state bits.
            mSyncAppNameMap.put(appName, type);
            if (FileUtilsCore.isGalleryApp(appName)) {
                // 初始化全局登录状态
                initState(State.SYNC_LOGOFF, !FileUtilsCore.isLoginSuccess());
                ShareCloudTools.logInfo(TAG,"initGalleryStrategy: isLoginSuccess:" + FileUtilsCore.isLoginSuccess());
                // 初始化相册同步开关状态
                AppBean appBean = SwitchOperator.querySwitchState(appName);
                // A null switch record leaves the switch bit unchanged; syncStatus 0 counts as off
                // and any other value as on.
                if (appBean != null) {
                    int syncStatus = appBean.getSyncStatus();
                    ShareCloudTools.logInfo(TAG,"initGalleryStrategy: syncStatus:" + syncStatus);
                    initState(State.SYNC_SWITCH_OFF,
                        (syncStatus == 0));
                }
                initState(State.MOBILE_DATA_SYNC_SWITCH_OFF,
                    !isMobileSwitchOn());
                // If sync is already blocked, the latch is set so that further blocking changes
                // send no stop until sync becomes possible again; otherwise it is re-armed.
                hasStop = !canStartSync(true);
            }
        }
    }

    /**
     * 注册全局状态变量广播
     *
     * @param context 上下文
     * @param appName 回调包名
     * @param type 下载策略类型
     */
    public synchronized void registerListener(Context context, String appName, String type) {
        ShareCloudTools.logInfo(TAG, "registerListener appName: " + appName + ", type: " + type);
        // Non-gallery apps register nothing.
        if (FileUtilsCore.isGalleryApp(appName)) {
            registerNetBatteryReceiver(context, type);
        }
    }

    /**
     *
     * 强制设置电池电量过低
     *
     * @param isOff 是否电量过低
     */
    public synchronized void setBatteryLevelTooLow(boolean isOff) {
        ShareCloudTools.logInfo(TAG, "setBatteryLevelTooLow: " + isOff);
        // The bit is updated before the static flag, so code running inside updateStateValue still
        // sees the previous IS_BATTERY_LOW.
        updateStateValue(State.SYSTEM_BATTERY_LEVEL_TOO_LOW, isOff);
        IS_BATTERY_LOW = isOff;
    }

    /**
     * 设置下载策略模块稳定回调
     *
     * @param handler 回调
     */
    public void setCallbackHandler(SyncLogicService.CallBackHandler handler) {
        callbackHandler = handler;
    }

    /**
     * 设置下载的充电状态
     *
     * @param isOff 是否不是充电状态
     */
    public synchronized void setNotCharge(boolean isOff) {
        ShareCloudTools.logInfo(TAG, "setNotCharge: " + isOff);
        // Plain bit update, so the not-charging bit never stops tasks or notifies the callback.
        state = updateStateValue(State.BATTERY_NOT_CHARGING, state, isOff);
    }

    /**
     * 下载策略模块，相册同步开关状态
     *
     * @param isOff 是否关闭
     */
    public synchronized void setSwitchOff(boolean isOff) {
        ShareCloudTools.logInfo(TAG, "setSwitchOff: " + isOff);
        // Turning the switch off while sync was possible stops tasks with the switch-off code,
        // which also makes StopTask delete empty download folders.
        updateStateValue(State.SYNC_SWITCH_OFF, isOff);
    }

    /**
     * 注销下载同步策略模块
     *
     * @param context 上下文
     * @param type 下载同步策略类型
     */
    public synchronized void unRegisterNetBatteryReceiver(Context context, String type) {
        ShareCloudTools.logInfo(TAG, "unRegisterNetBatteryReceiver: " + type);
        if (context == null) {
            ShareCloudTools.logError(TAG, "unRegisterNetBatteryReceiver context is null");
            return;
        }
        // Returns when no type is registered, before touching the receiver.
        if (hashSet.isEmpty()) {
            ShareCloudTools.logInfo(TAG, "unRegisterNetBatteryReceiver hashSet is empty");
            return;
        }
        hashSet.remove(type);
        try {
            // Only removing the last type tears down the receiver and observer, so other types
            // keep receiving events; an IllegalArgumentException from unregistering a receiver
            // this context does not hold is logged.
            if (hashSet.isEmpty()) {
                context.unregisterReceiver(mReceiver);
                if (mNetworkObserver != null) {
                    CloudNetworkManager.INSTANCE.unregisterObserver(mNetworkObserver);
                    mNetworkObserver = null;
                }
                ShareCloudTools.logInfo(TAG, "unRegisterNetBatteryReceiver end");
            }
        } catch (Exception e) {
            ShareCloudTools.logError(TAG, "unRegisterNetBatteryReceiver error: " + e);
        }
    }

    /**
     * 注销下载策略模块回调
     *
     * @param appName 模块回调包名
     */
    public void unregisterReceiver(String appName) {
        synchronized (mSyncAppNameMap) {
            // Once the map is empty, updateStateValue stops posting state messages.
            mSyncAppNameMap.remove(appName);
        }
    }

    public void updateMobileSwitchState(boolean isMobileSwitchOn) {
        LogUtil2.logWithBoolean("updateMobileSwitchState isMobileSwitchOn: ", TAG, isMobileSwitchOn);
        // The cache is overwritten first, so isMobileSwitchOn stops querying and the new value
        // already governs the mask that updateStateValue uses to decide whether to stop.
        mobileSwitchState = isMobileSwitchOn ? ON : OFF;
        updateStateValue(State.MOBILE_DATA_SYNC_SWITCH_OFF, !isMobileSwitchOn);
    }
}
