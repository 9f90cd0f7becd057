/*
 * Base for backup tasks that run a fixed lifecycle and react to the device's environment. run()
 * steps through start, init, prepare and operation, records the stage before each step and turns
 * any failure into the inherited exception field, while a login-lost callback stays registered for
 * the length of the run. startEnvListener installs watchers chosen by name: network through
 * BRNetworkHelper, charging and screen broadcasts, and flow limiting. Each watcher can report an
 * error code to the optional callback and pause BackupTaskManager. stopEnvListener tears them down
 * and cancels any pending screen check.
 */
package com.hihonor.hncloud.backup.task.base;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.hihonor.hncloud.backup.common.EnvUtil.ChargingListener;
import com.hihonor.hncloud.backup.common.EnvUtil.ScreenOnListener;
import com.hihonor.hncloud.base.exception.CException;

import java.util.Arrays;
import java.util.List;
import java.util.function.IntConsumer;

import unnamed.CommonUtils4;
import unnamed.AppLogger;
import com.hihonor.hncloud.backup.task.BackupTaskManager;
import com.hihonor.hncloud.backup.common.EnvUtil.ChargingStateListener;
import unnamed.CollectionUtils;
import unnamed.ErrorLogger;
import unnamed.ActivityConstants;
import unnamed.BusyGuard;
import unnamed.FlowLimitObserver;
import unnamed.AccountUtil;
import unnamed.AccountLoginState;
import unnamed.CfsManager;
import unnamed.NetworkUtils;
import com.hihonor.hncloud.backup.common.EnvUtil.ScreenStateListener;

public abstract class AbstractTask<R> extends AbstractCallable<R> implements TaskNetworkObserver {
    /**
     * Message code and 15000 ms delay used by ScreenOnDelayHandler; the screen must still be on
     * when this delay ends for the task to be paused.
     */
    protected static final int SCREEN_ON_DELAY_WHAT = 1;
    protected static final int SCREEN_ON_DELAY_TIME = 15000;
    private static final String TAG = "AbstractTask";

    /**
     * 各执行阶段任务
     */
    public interface TaskStage {
        /**
         * 任务开始阶段
         */
        int START = 1;

        /**
         * 初始化阶段
         */
        int INIT = 2;

        /**
         * 操作准备阶段
         */
        int PREPARE = 3;

        /**
         * 执行操作阶段
         */
        int OPERATION = 4;

        /**
         * 任务取消阶段
         */
        int CANCLE = 5;

    }

    /**
     * Per-task network watcher; this task is registered as its observer only when startEnvListener
     * receives "network_connect".
     */
    protected final BRNetworkHelper brNetworkHelper = new BRNetworkHelper();

    protected boolean isCellularData = false;

    /**
     * 亮屏延迟检测消息处理
     */
    protected final Handler handler = new ScreenOnDelayHandler(this, Looper.getMainLooper());

    /**
     * 异常上报方法实现，用于环境监听
     */
    @Nullable
    private IntConsumer mEnvExceptionCallback;
    /**
     * Wall-clock milliseconds of the last run(). It is reset at the start and set in finally, so
     * failed and cancelled runs are timed too.
     */
    private long consumeTime;
    private ChargingListener chargingListener;
    private FlowLimitObserver mFlowLimitListener;
    /**
     * 屏幕监听器
     */
    private ScreenOnListener screenOnListener;

    /**
     * Holds one of the TaskStage values and stays at the last stage reached, so after a failure it
     * shows where run() stopped; it becomes CANCLE if the task was cancelled.
     */
    private int taskStage;

    public int getTaskStage() {
        return taskStage;
    }

    public void setTaskStage(int taskStage) {
        this.taskStage = taskStage;
    }

    /**
     * Handles two cases. When the helper asks to stop the parent (the delayed check or the env
     * check), the whole backup is paused with the code. Otherwise, which is the immediate 11012
     * report from dealNetworkChange, only this task's children are cancelled, CFS backup tasks are
     * stopped and AccountUtil is told of the network error.
     */
    @Override
    public void onTaskNetworkInfoChanged(boolean isStopParentTask, int errorCode) {
        AppLogger.info(TAG, "onTaskNetworkInfoChanged, isStopParentTask: " + isStopParentTask
            + ", errorCode: " + errorCode);
        if (isStopParentTask) {
            BackupTaskManager.getInstance().pauseWithCode(errorCode);
        } else {
            cancelAllChildren(true,
                errorCode, "Network Error:" + errorCode);
            CfsManager.getInstance(CommonUtils4.context).stopAllBackupTasks();
            AccountUtil.onNetworkError();
        }
    }

    /**
     * Does nothing, so unlike the cloud, local and db bases, this task is not removed from any
     * executor on release.
     */
    @Override
    public void release() {
    }

    /**
     * 登录丢失任务
     */
    private Runnable mLoginLost = new Runnable() {
        @Override
        public void run() {
            // Handed to AccountLoginState.runWhenReady during run(). It pauses the backup with
            // 11068 and the abort code as text, but only while the task is active and a network is
            // available; offline, it does nothing.
            if (isActive() && NetworkUtils.isNetworkAvailable(CommonUtils4.context)) {
                AppLogger.info(TAG, "mLoginLost task stopTasks.");
                BackupTaskManager.getInstance()
                    .pauseWithMessage(11068,
                        String.valueOf(getAbortCode()));
            }
        }
    };

    @Override
    public void run() throws Exception {
        long start = System.currentTimeMillis();
        consumeTime = 0L;
        try {
            AppLogger.info(TAG, "AbstractTask task start.");
            // Registered before any stage and removed in finally, so the login-lost callback is
            // not left registered after the run ends.
            AccountLoginState.runWhenReady(mLoginLost);
            // A leftover exception from an earlier run is cleared only when the task is active, so
            // an active rerun starts clean; an inactive task keeps its error.
            if (exception != null && isActive()) {
                exception = null;
            }
            // The stage is set before each step, so if init() throws, the stage stays INIT.
            setTaskStage(TaskStage.START);
            start();
            setTaskStage(TaskStage.INIT);
            init();

            setTaskStage(TaskStage.PREPARE);
            prepare();
            setTaskStage(TaskStage.OPERATION);
            operation();
            AppLogger.info(TAG, "AbstractTask task end.");
        } catch (CException m) {
            // The first error wins: an exception already recorded is kept, and only a missing
            // module is filled in on whichever exception is stored.
            if (exception == null) {
                exception = m;
            }
            if (TextUtils.isEmpty(exception.getModule())) {
                exception.setModule(getModule());
            }
        } catch (Exception m) {
            // Other failures are wrapped as code 11000, with the message and stack trace and the
            // task's module, and are logged only when no error was already recorded.
            if (exception == null) {
                exception = new CException(11000,
                    m.getMessage() + Arrays.toString(m.getStackTrace()), getModule());
                AppLogger.error(TAG, " uncaught Exception e ", m);
            }
        } finally {
            AppLogger.info(TAG, "AbstractTask task release exception = " + exception);
            AccountLoginState.removeCallback(mLoginLost);
            // Elapsed time is taken in finally, so it covers failed runs too; CANCLE replaces the
            // reached stage only when isCancel() is true.
            consumeTime = System.currentTimeMillis() - start;
            if (isCancel()) {
                setTaskStage(TaskStage.CANCLE);
            }
        }
    }

    public long getConsumeTime() {
        return consumeTime;
    }

    /**
     * Returns false here, so FlowLimitListener only pauses a task whose subclass overrides this to
     * return true.
     */
    public boolean isFlowLimit() {
        return false;
    }

    @Override
    public boolean syncLock() {
        return true;
    }

    @Override
    public CallableEnum getEnum() {
        return CallableEnum.BACKUP;
    }

    public abstract void start() throws CException;

    public abstract void init() throws CException;

    public abstract void prepare() throws CException;

    public abstract void operation() throws CException;

    public abstract String getBackupId();

    public abstract int getBackupType();

    /**
     * Polls up to 10 times at 500 ms (about 5 s at most) while the helper reports a retry and the
     * task is active, then clears the retry flag whatever the outcome. For example, if the retry
     * clears during the third sleep, it returns after about 1.5 s with count 3.
     */
    public void waitNetworkRetry() {
        AppLogger.info(TAG, "waitNetworkRetry start");
        int timeout = 0;
        final int waitTimeout = 10;
        final int waitInterval = 500;
        while (brNetworkHelper.isNetworkRetry() && timeout < waitTimeout && isActive()) {
            timeout++;
            SystemClock.sleep(waitInterval);
        }
        brNetworkHelper.setNetworkRetry(false);
        AppLogger.info(TAG, "waitNetworkRetry end, count = " + timeout);
    }

    /**
     * Static bridge that lets ScreenOnDelayHandler reach the private screen-state query.
     */
    public static boolean isScreenInteractive(AbstractTask task, Context context) {
        return task.getDevicesScreenState(context);
    }

    /**
     * 获取当前设备屏幕状态
     *
     * @param context 上下文
     * @return 当前设备屏幕状态
     */
    private boolean getDevicesScreenState(Context context) {
        // PowerManager.isInteractive is used as the screen-on test; the 15 s delayed check depends
        // on it.
        return ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isInteractive();
    }

    /**
     * 开始监听环境
     *
     * @param listeningTypes        监听类型
     * @param envExceptionCallback  异常上报方法实现
     */
    public void startEnvListener(List<String> listeningTypes, IntConsumer envExceptionCallback) {
        // A null or empty list returns before the callback is stored, so the previous callback
        // stays in place.
        if (CollectionUtils.isEmpty(listeningTypes)) {
            return;
        }
        AppLogger.info(TAG, "startEnvListening");
        this.mEnvExceptionCallback = envExceptionCallback;
        Context context = CommonUtils4.context;
        // Names are matched exactly; unrecognised ones are logged through ErrorLogger and skipped.
        for (String listeningType : listeningTypes) {
            if (TextUtils.equals(listeningType, "network_connect")) {
                initNetworkListener();
            } else if (TextUtils.equals(listeningType, "charging")) {
                initChargingListener(context);
            } else if (TextUtils.equals(listeningType, "screen_on")) {
                initScreenOnListener(context);
            } else if (TextUtils.equals(listeningType, "flow_limit")) {
                initFlowLimitListener();
            } else {
                ErrorLogger.logValue("initEnvListener, unrecognized listening type, type = ", listeningType,
                    TAG, null);
            }
        }
    }

    private void initNetworkListener() {
        brNetworkHelper.registerTaskNetworkObserver(this);
    }

    private void initChargingListener(Context context) {
        chargingListener = new ChargingListener(context, new ChargingStateListener() {
            @Override
            public void onCallback(boolean isCharging) {
                // Only the not-charging state acts: it reports 11014 to the callback if one was
                // supplied and pauses the backup with the same code. A charging event does
                // nothing.
                if (!isCharging) {
                    AppLogger.debug(TAG, "chargingListener onCallback: Not charging", null);
                    if (mEnvExceptionCallback != null) {
                        mEnvExceptionCallback.accept(11014);
                    }
                    BackupTaskManager.getInstance()
                        .pauseWithCode(11014);
                }
            }
        });
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.ACTION_POWER_CONNECTED");
        filter.addAction("android.intent.action.ACTION_POWER_DISCONNECTED");
        // The overload with a receiver-export flag exists from API 33 (TIRAMISU); older releases
        // use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            chargingListener.context.registerReceiver(chargingListener, filter, Context.RECEIVER_EXPORTED);
        } else {
            chargingListener.context.registerReceiver(chargingListener, filter);
        }
    }

    private void initScreenOnListener(Context context) {
        screenOnListener = new ScreenOnListener(context, new ScreenStateListener() {
            @Override
            public void onCallback(boolean isScreenOn) {
                AppLogger.debug(TAG, "initScreenOnListener onCallback: Screen is：" + isScreenOn, null);
                // Every screen broadcast first cancels a pending check, and screen-on schedules a
                // fresh 15000 ms one. For example, screen on at 0 s and off at 10 s means no
                // report.
                handler.removeMessages(SCREEN_ON_DELAY_WHAT);
                if (isScreenOn) {
                    handler.sendEmptyMessageDelayed(SCREEN_ON_DELAY_WHAT,
                        SCREEN_ON_DELAY_TIME);
                }
            }
        });
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.SCREEN_ON");
        filter.addAction("android.intent.action.SCREEN_OFF");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            screenOnListener.context.registerReceiver(screenOnListener, filter, Context.RECEIVER_EXPORTED);
        } else {
            screenOnListener.context.registerReceiver(screenOnListener, filter);
        }
    }

    private void initFlowLimitListener() {
        mFlowLimitListener = new FlowLimitListener();
        // The listener is added to the shared BusyGuard.helper listener list and stays there until
        // stopEnvListener removes it.
        ActivityConstants flowLimitManager = BusyGuard.helper;
        AppLogger.info("FlowLimitManager", "addFlowLimitListener");
        flowLimitManager.listeners.add(mFlowLimitListener);
    }

    /**
     * 停止监听环境
     */
    public void stopEnvListener() {
        AppLogger.info(TAG, "stopEnvListening");
        // Unregisters from CloudNetworkManager and clears the observer even when "network_connect"
        // was never requested.
        brNetworkHelper.unRegisterTaskNetworkObserver();

        if (chargingListener != null) {
            chargingListener.context.unregisterReceiver(chargingListener);
            // Fields are nulled after unregistering, so a second stopEnvListener call skips
            // receivers that are already gone instead of unregistering them again.
            chargingListener = null;
        }
        if (screenOnListener != null) {
            screenOnListener.context.unregisterReceiver(screenOnListener);
            screenOnListener = null;
        }
        if (mFlowLimitListener != null) {
            ActivityConstants flowLimitManager = BusyGuard.helper;
            AppLogger.info("FlowLimitManager", "removeFlowLimitListener");
            flowLimitManager.listeners.remove(mFlowLimitListener);
            mFlowLimitListener = null;
        }
        // Drops any queued screen-on check, so no 11015 pause fires after listening stops.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Pauses the backup with 10429 on a flow-limit notification, but only when the owning task's
     * isFlowLimit() returns true.
     */
    public class FlowLimitListener implements FlowLimitObserver {
        @Override
        public void onFlowLimited() {
            if (isFlowLimit()) {
                BackupTaskManager.getInstance()
                    .pauseWithCode(10429);
            }
        }
    }

    @Nullable
    public static IntConsumer getEnvExceptionCallback(AbstractTask abstractTask) {
        return abstractTask.mEnvExceptionCallback;
    }
}
