/*
 * Base for backup tasks that runs four abstract steps in order (start, init, prepare, operation),
 * recording a stage number before each step and turning any failure into a CException kept in the
 * inherited exception field. While run executes, the mLoginLost callback can pause all backup work
 * through BackupTaskManager. Subclasses can call startEnvListener to watch network, charging,
 * screen and flow-limit state. Charging and screen problems are passed to an optional IntConsumer
 * and then pause the manager with their own code. stopEnvListener undoes each registration and
 * clears the handler's pending screen check, so the two calls belong together.
 */
package com.hihonor.hncloud.backup.task.base;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.hncloud.backup.common.EnvUtil;
import com.hihonor.hncloud.backup.task.BackupTaskManager;
import com.hihonor.hncloud.base.exception.CException;

import java.util.Arrays;
import java.util.List;
import java.util.function.IntConsumer;

import unnamed.AccountUtil;
import unnamed.CommonUtils4;
import unnamed.AccountLoginState;
import unnamed.BackupTaskHolder;
import unnamed.CfsManager;
import unnamed.CloudNetworkManager;
import unnamed.CollectionUtils;
import unnamed.CommonUtils2;
import unnamed.ActivityConstants;
import unnamed.BusyGuard;
import unnamed.InstrumentedRunnable;
import unnamed.LogUtil2;
import unnamed.NetworkChangeHelper;
import unnamed.NetworkChangeListener;
import unnamed.NetworkUtils;
import unnamed.ShareCloudTools;

public abstract class BaseBackupTask extends AbstractCallable
        implements NetworkChangeListener {
    private static final String TAG = "AbstractTask";

    /**
     * Message what code for the delayed screen check; ScreenOnCallback removes and posts messages
     * with it, and ScreenOnHandler acts only on it.
     */
    protected static final int SCREEN_ON_DELAY_WHAT = 1;

    /**
     * Delay in ms (15 × 1000 = 15000) between a screen-on event and the recheck that may pause the
     * task.
     */
    protected static final int SCREEN_ON_DELAY_TIME = 15 * 1000;

    /**
     * Registered with CloudNetworkManager as an observer; waitNetworkRetry polls and resets its
     * paused flag, and its taskCallback points back to this task while network listening is on.
     */
    protected final NetworkChangeHelper brNetworkHelper = new NetworkChangeHelper();

    protected boolean isCellularData = false;

    private long consumeTime;

    /**
     * Bound to the main looper, so delayed screen checks execute on the main thread;
     * stopEnvListener clears all of its messages.
     */
    protected final Handler handler = new ScreenOnHandler(this, Looper.getMainLooper());

    private EnvUtil.ChargingListener chargingListener;

    private EnvUtil.ScreenOnListener screenOnListener;

    private BackupTaskHolder mFlowLimitListener;

    /**
     * Set only by startEnvListener when given a non-empty list; it is null until then, so every
     * use checks it first.
     */
    @Nullable private IntConsumer mEnvExceptionCallback;

    /**
     * Registered at the start of run and removed in its finally block, so it can act only while
     * run executes; it pauses backup only if this task is still active and a network is connected,
     * passing 11068 and the abort code as text.
     */
    private InstrumentedRunnable mLoginLost =
            new InstrumentedRunnable() {
                @Override
                public void run() {
                    if (BaseBackupTask.this.isActive()
                            && NetworkUtils.isNetworkConnected(
                                    CommonUtils4.context)) {
                        ShareCloudTools.logInfo(
                                TAG,
                                "mLoginLost task stopTasks.");
                        BackupTaskManager.getInstance()
                                .pauseWithMessage(
                                        11068,
                                        String.valueOf(getAbortCode()));
                    }
                }
            };
    /** 任务阶段 */
    private int taskStage;

    @Override
    public void awaitAbort() {}

    @Override
    public CallableEnum getEnum() {
        return
                CallableEnum.BACKUP;
    }

    @Override
    public void release() {}

    /**
     * Elapsed wall-clock ms of the last run; it reads 0 while a run is in progress.
     */
    public long getConsumeTime() {
        return consumeTime;
    }

    /**
     * 是否使用流量限制功能
     *
     * @return true 使用，false，不使用
     */
    public boolean isFlowLimit() {
        // Base implementation returns false.
        return false;
    }

    @Override
    public boolean syncLock() {
        return true;
    }

    @Override
    public void run() throws Exception {
        long startTIme = System.currentTimeMillis();
        // Reset so that getConsumeTime reads 0 until this run's finally block stores the new
        // value.
        consumeTime = 0L;
        try {
            ShareCloudTools.logInfo(
                    TAG,"AbstractTask task start.");
            AccountLoginState.runWhenReady(mLoginLost);

            // Clears an error left by a previous run, so the catch blocks below record this run's
            // failure.
            if (exception != null) {
                exception = null;
            }
            // Stage is set before each step, so after a failure it names the step that threw: if
            // prepare throws, getTaskStage returns 3.
            setTaskStage(1);
            start();
            setTaskStage(2);
            init();
            setTaskStage(3);
            prepare();
            setTaskStage(4);
            operation();
            ShareCloudTools.logInfo(
                    TAG,"AbstractTask task end.");
        } catch (CException e) {
            // An error already recorded before this throw is kept; e is stored only when none
            // exists.
            if (exception == null) {
                exception = e;
            }
            // Tags the error with this task's module when the thrower left the module empty.
            if (TextUtils.isEmpty(exception.getModule())) {
                exception.setModule(getModule());
            }
        } catch (Exception e) {
            if (exception == null) {
                // Any other exception becomes a CException with code 11000, whose message is the
                // original message followed by the stack trace, tagged with this module.
                exception =
                        new CException(
                                11000,
                                e.getMessage() + Arrays.toString(e.getStackTrace()),
                                getModule());
                ShareCloudTools.logWarningWithError(e, TAG," uncaught Exception e ");
            }
        } finally {
            ShareCloudTools.logInfo(
                    TAG,"AbstractTask task release exception = " + exception);
            // Removed on every exit path, so mLoginLost cannot pause backup after run returns.
            AccountLoginState.removeCallback(mLoginLost);
            consumeTime = System.currentTimeMillis() - startTIme;
            // 任务取消的阶段
            if (isCancel()) {
                setTaskStage(5);
            }
        }
    }

    public abstract void start() throws CException;

    public abstract void init() throws CException;

    public abstract void prepare() throws CException;

    public abstract void operation() throws CException;

    public abstract String getBackupId();

    public abstract int getBackupType();

    @Override
    public void onTaskNetworkInfoChanged(boolean isStopParentTask, int errCode) {
        ShareCloudTools.logInfo(
                TAG,
                "onTaskNetworkInfoChanged, isStopParentTask: "
                        + isStopParentTask
                        + ", errorCode: "
                        + errCode);
        // true pauses the whole manager with errCode; false cancels this task's children, stops
        // all CFS backup tasks and reports the network error to AccountUtil.
        if (isStopParentTask) {
            BackupTaskManager.getInstance().pauseWithCode(errCode);
        } else {
            cancelAllChildren(true, errCode, "Network Error:" + errCode);
            CfsManager.getInstance(CommonUtils4.context)
                    .stopAllBackupTasks();
            AccountUtil.onNetworkError();
        }
    }

    /**
     * 等待网络恢复 休眠轮训超时时间，延迟时间500 * 10 =5s
     */
    public void waitNetworkRetry() {
        ShareCloudTools.logInfo(
                TAG, "waitNetworkRetry start");
        // Polls every 500 ms at most 10 times, so the wait is bounded at about 5 s; it ends early
        // once paused is cleared or the task is no longer active.
        int count = 0;
        while (true) {
            LogUtil2.logBoolean(
                    new StringBuilder("isNetworkRetry:"), brNetworkHelper.paused, "BRNetworkHelper");
            if (!brNetworkHelper.paused || count >= 10 || !isActive()) {
                break;
            }
            count++;
            SystemClock.sleep(500);
        }
        // Cleared even after a timeout: if paused stays true, the loop exits at count 10 and the
        // flag is still reset, so the next wait starts fresh.
        brNetworkHelper.paused = false;
        LogUtil2.logInt(count, "waitNetworkRetry end, count = ", TAG);
    }

    public void setTaskStage(int taskStage) {
        this.taskStage = taskStage;
    }

    public int getTaskStage() {
        return taskStage;
    }

    /** 启动环境监听器 目前支持： 网络变化监听 充电状态监听 屏幕亮灭状态监听 流量开关状态监听 */
    public void startEnvListener(
            List<String> listeningTypeList, IntConsumer onEnvExceptionCallback) {
        // A null or empty list returns before the callback is stored, leaving
        // mEnvExceptionCallback as it was.
        if (CollectionUtils.isEmpty(listeningTypeList)) {
            return;
        }
        ShareCloudTools.logInfo(
                TAG, "startEnvListening");
        this.mEnvExceptionCallback = onEnvExceptionCallback;
        Context context = CommonUtils4.context;

        // Types are matched exactly; a repeated type registers again and replaces the stored
        // listener reference, and unknown types are only logged.
        for (String typeStr : listeningTypeList) {
            if (TextUtils.equals(typeStr, "network_connect")) {
                initNetworkListener();
            } else if (TextUtils.equals(typeStr, "charging")) {
                initChargingListener(context);
            } else if (TextUtils.equals(typeStr, "screen_on")) {
                initScreenOnListener(context);
            } else if (TextUtils.equals(typeStr, "flow_limit")) {
                initFlowLimitListener();
            } else {
                ShareCloudTools.logWarning(
                        TAG,
                        "initEnvListener, unrecognized listening"
                                + " type, type = "
                                + typeStr);
            }
        }
    }

    /** 停止环境监听器 */
    public void stopEnvListener() {
        ShareCloudTools.logInfo(
                TAG, "stopEnvListening");
        // Uses the same lock as initNetworkListener, so registering and tearing down the helper do
        // not interleave.
        synchronized (brNetworkHelper) {
            CloudNetworkManager.INSTANCE.unregisterObserver(brNetworkHelper);
            if (brNetworkHelper.taskCallback != null) {
                brNetworkHelper.taskCallback = null;
            }
        }
        // Each receiver and the flow-limit holder is removed only if it was created, and the field
        // is then nulled so a second call skips it.
        if (chargingListener != null) {
            chargingListener.context.unregisterReceiver(chargingListener);
            chargingListener = null;
        }
        if (screenOnListener != null) {
            screenOnListener.context.unregisterReceiver(screenOnListener);
            screenOnListener = null;
        }
        if (mFlowLimitListener != null) {
            ActivityConstants flowLimitManager = BusyGuard.helper;
            ShareCloudTools.logInfo("FlowLimitManager", "removeFlowLimitListener");
            flowLimitManager.listeners.remove(mFlowLimitListener);
            mFlowLimitListener = null;
        }
        // Drops a pending screen-on check so it cannot pause the task after listening stops.
        handler.removeCallbacksAndMessages(null);
    }

    private void initNetworkListener() {
        synchronized (brNetworkHelper) {
            // The helper keeps this task as its NetworkChangeListener until stopEnvListener clears
            // the reference.
            brNetworkHelper.taskCallback = this;
            CloudNetworkManager.INSTANCE.registerObserver(
                    brNetworkHelper, !brNetworkHelper.wasConnected);
        }
    }

    private void initChargingListener(Context mContext) {
        // Power connected and disconnected broadcasts are delivered to onCharingIntent.
        chargingListener = new EnvUtil.ChargingListener(mContext, this::onCharingIntent);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.ACTION_POWER_CONNECTED");
        filter.addAction("android.intent.action.ACTION_POWER_DISCONNECTED");
        // Context.RECEIVER_EXPORTED exists from API 33 (TIRAMISU); earlier versions use the
        // two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            chargingListener.context.registerReceiver(
                    chargingListener, filter, Context.RECEIVER_EXPORTED);
        } else {
            chargingListener.context.registerReceiver(chargingListener, filter);
        }
    }

    private void initScreenOnListener(Context mContext) {
        // Each screen change goes to a new ScreenOnCallback, which schedules or cancels the
        // delayed check on handler.
        screenOnListener = new EnvUtil.ScreenOnListener(mContext, new ScreenOnCallback(this)::onScreenStateChanged);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.SCREEN_ON");
        filter.addAction("android.intent.action.SCREEN_OFF");
        // Same API split as the charging receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            screenOnListener.context.registerReceiver(
                    screenOnListener, filter, Context.RECEIVER_EXPORTED);
        } else {
            screenOnListener.context.registerReceiver(screenOnListener, filter);
        }
    }

    private void initFlowLimitListener() {
        // The holder wraps this task and is added to BusyGuard.helper's listeners; stopEnvListener
        // removes this same instance.
        mFlowLimitListener = new BackupTaskHolder(this);
        ActivityConstants flowLimitManager = BusyGuard.helper;
        ShareCloudTools.logInfo("FlowLimitManager", "addFlowLimitListener");
        flowLimitManager.listeners.add(mFlowLimitListener);
    }

    static class ScreenOnHandler extends Handler {
        final BaseBackupTask baseTask;

        ScreenOnHandler(BaseBackupTask task, Looper looper) {
            super(looper);
            baseTask = task;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // At fire time the screen is read again from PowerManager; only a still-interactive
            // screen sends 11015 to the env callback, if one is set, and then pauses the manager
            // with the same code.
            if (msg.what == SCREEN_ON_DELAY_WHAT) {
                boolean isScreenOn =
                        isDevicesScreenOn(
                                baseTask,
                                CommonUtils4.context);
                ShareCloudTools.logError(
                        TAG,
                        "screenOnListener onCallback Delayed isScreenOn: "
                                + isScreenOn);
                if (isScreenOn) {
                    if (getEnvExceptionCallback(baseTask) != null) {
                        getEnvExceptionCallback(baseTask).accept(
                                11015);
                    }
                    BackupTaskManager.getInstance()
                            .pauseWithCode(11015);
                }
            }
        }
    }

    private void onCharingIntent(boolean isCharing) {
        // 当收到非充电状态时，判断是否处于充电状态
        if (isCharing
                || EnvUtil.isCharging(
                CommonUtils4.context)) {
            return;
        }
        ShareCloudTools.logInfo(TAG, "onCharingIntent, exist charging exception");
        if (mEnvExceptionCallback != null) {
            mEnvExceptionCallback.accept(11014);
        }
        BackupTaskManager.getInstance().pauseWithCode(11014);
    }

    private boolean getDevicesScreenState(Context mContext) {
        PowerManager powerManager =
                (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        // isInteractive is true when the device is awake and ready for input, which is taken here
        // as the screen being on.
        return powerManager.isInteractive();
    }

    /**
     * Returns null when startEnvListener has not stored a callback.
     */
    public static IntConsumer getEnvExceptionCallback(BaseBackupTask baseBackupTask) {
        return baseBackupTask.mEnvExceptionCallback;
    }

    public static boolean isDevicesScreenOn(
            BaseBackupTask baseBackupTask, Context mContext) {
        return baseBackupTask.getDevicesScreenState(mContext);
    }
}
