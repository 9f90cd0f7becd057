/*
 * Holds PowerKit resources for the app while KillAppManager reports work in progress, renewing
 * them on a timer and releasing them when the work ends. connectionPowerKitService binds to the
 * PowerKit service with this object as the callback, and onServiceConnected then marks the shared
 * connection and applies. Each application requests two resource types for 25 minutes and posts
 * PowerKitTimerTask on the main looper to apply again 23 minutes later, so holds overlap by two
 * minutes while work continues. Once isWorking turns false, applying falls through to
 * unApplyForResourceUse, which cancels the timer and releases both types.
 */
package com.hihonor.android.hncloud.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hihonor.android.powerkit.HiHonorPowerKit;
import com.hihonor.android.powerkit.PowerKitConnection;
import com.hihonor.android.powerkit.Sink;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import unnamed.LogUtil;

/**
 * powerKit管理
 */
public class HiHonorPowerKitManager implements PowerKitConnection, Sink {
    /**
     * Hold time passed to PowerKit: 1,500,000 ms is 25 minutes.
     */
    private static final long DEFAULT_TIMEOUT_MS = 1500000L;

    /**
     * Renewal delay of 1,380,000 ms, two minutes shorter than DEFAULT_TIMEOUT_MS, so the next
     * application lands before the previous hold expires.
     */
    private static final long DURATION = 1380000L; // 23分钟

    private static final int DEFAULT_TIME = 25;

    private static final String TAG = "HiHonorPowerKitManager";

    // 包名
    private static final String MODULE_NAME = "com.hihonor.hncloud";

    /**
     * Not volatile, but every read happens inside getInstance, which holds the class lock.
     */
    private static HiHonorPowerKitManager instance;

    private Context mContext;

    /**
     * Static, so the PowerKit handle and the connection flag are shared by every instance,
     * including ones built through the public constructor.
     */
    private static HiHonorPowerKit mPowerKit;

    private static boolean mIsPowerKitConnected;

    private Handler mHandler;

    private Runnable powerKitTimerTask;

    /**
     * 构造器
     *
     * @param context 上下文
     */
    public HiHonorPowerKitManager(Context context) {
        mContext = context;
    }

    /**
     * The context from the first call is kept. Later callers get the same instance whatever
     * context they pass.
     */
    public static synchronized HiHonorPowerKitManager getInstance(Context context) {
        if (instance == null) {
            synchronized (HiHonorPowerKitManager.class) {
                if (instance == null) {
                    instance = new HiHonorPowerKitManager(context);
                }
            }
        }
        return instance;
    }

    private static void setIsPowerKitConnected(boolean isPowerKitConnected) {
        mIsPowerKitConnected = isPowerKitConnected;
    }

    private static void setPowerKit(HiHonorPowerKit powerKit) {
        mPowerKit = powerKit;
    }

    private void startApplyTask() {
        applyForResourceUse("HnCloud");
    }

    public static void runApplyTask(HiHonorPowerKitManager powerKitManager) {
        powerKitManager.startApplyTask();
    }

    @NBSInstrumented
    public class PowerKitTimerTask implements Runnable {
        @Override
        public void run() {
            LogUtil.i(TAG, "PowerKitTimerTask has expire, start applyTask");
            // Goes through applyForResourceUse, which posts this task again only if work is still
            // running and neither apply call throws.
            runApplyTask(HiHonorPowerKitManager.this);
        }
    }

    /**
     * 连接power kit 服务
     */
    public void connectionPowerKitService() {
        // Already bound: rebinding is skipped and the resources are just renewed.
        if (mIsPowerKitConnected && mPowerKit != null) {
            LogUtil.i(TAG, "try again apply powerKit resource.");
            startApplyTask();
            return;
        }

        try {
            LogUtil.i(TAG, "connection powerKit services start.");
            // Resources are not applied here but in onServiceConnected. A failure is only logged,
            // which leaves the manager unconnected until the next call.
            setPowerKit(HiHonorPowerKit.getInstance(mContext, this));
        } catch (Exception e) {
            LogUtil.e(TAG, " HiHonorPowerKitManager Exception: ", e);
        }
    }

    /**
     * 清空任务
     */
    public void disConnectionPowerKitService() {
        LogUtil.i(TAG, "disConnection powerKit services.");
        unApplyForResourceUse();
    }

    private void applyForResourceUse(String tag) {
        // Before onServiceConnected, or after onServiceDisconnected, nothing is applied and no
        // timer is scheduled.
        if (!mIsPowerKitConnected || mPowerKit == null) {
            LogUtil.i(TAG, "applyForResourceUse not connected");
            return;
        }

        boolean isDoTask = KillAppManager.getInstance().isWorking();
        LogUtil.i(TAG, "applyForResourceUse isWorking" + "：" + isDoTask);
        if (isDoTask) {
            try {
                boolean resTypeAll = mPowerKit.applyForResourceUse(MODULE_NAME, 65535, DEFAULT_TIMEOUT_MS, tag);
                boolean resTypeNetwork = mPowerKit.applyForResourceUse(MODULE_NAME, 512, DEFAULT_TIMEOUT_MS, tag);
                // The timer is scheduled even if either call returns false. If either call throws,
                // this line is skipped, which ends the renewal chain.
                startTimerTask();
                LogUtil.i(TAG, "applyForResourceUse resTypeAll :" + resTypeAll
                    + ", resTypeNetwork:" + resTypeNetwork);
            } catch (Exception e) {
                LogUtil.e(TAG, "applyForResourceUse api error: " + e.toString());
            }
            return;
        }
        // With no work in progress, the resources are released instead of applied.
        disConnectionPowerKitService();
    }

    private void startTimerTask() {
        if (powerKitTimerTask == null) {
            powerKitTimerTask = new PowerKitTimerTask();
        }

        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        // Removing first guarantees at most one pending renewal, however often resources are
        // re-applied.
        mHandler.removeCallbacks(powerKitTimerTask);
        LogUtil.i(TAG, "startTimerTask.");
        mHandler.postDelayed(powerKitTimerTask, DURATION); // 23分钟
    }

    private void clearPowerKitTimerTask() {
        LogUtil.i(TAG, "clearPowerKitTimerTask.");
        // The runnable and handler are created here only so removeCallbacks has objects to work
        // on; removing a runnable that was never posted does nothing.
        if (powerKitTimerTask == null) {
            powerKitTimerTask = new PowerKitTimerTask();
        }

        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        mHandler.removeCallbacks(powerKitTimerTask);
    }

    private void unApplyForResourceUse() {
        boolean isDoTask = false;
        // Without agreement, isWorking is never consulted and the resources are released
        // unconditionally. With agreement, running work keeps both the hold and the timer.
        if (AccountSpUtil.isAgreed()) {
            isDoTask = KillAppManager.getInstance().isWorking();
            LogUtil.i(TAG, "applyForResourceUse no task,isWorking" + "：" + isDoTask);
        }

        LogUtil.i(TAG, "unApplyForResourceUse has task,isWorking" + "：" + isDoTask);
        if (!isDoTask) {
            // The timer is cleared even when not connected, so no stale renewal fires later.
            clearPowerKitTimerTask();
            if (!mIsPowerKitConnected || mPowerKit == null) {
                return;
            }
            try {
                boolean resTypeAll = mPowerKit.unapplyForResourceUse(MODULE_NAME, 512);

                boolean resTypeNetwork = mPowerKit.unapplyForResourceUse(MODULE_NAME, 65535);
                LogUtil.i(TAG, "unApplyForResourceUse resTypeAll :" + resTypeAll
                        + ", resTypeNetwork:" + resTypeNetwork);
            } catch (Exception e) {
                LogUtil
                    .e(TAG, "unApplyForResourceUse, api error: " + e.toString());
            }
        }
    }

    @Override
    public void onPowerOverUsing(String powerInfo, int resourceType,
                                 long statsDuration, long registerTime, String extra) {

        LogUtil.e(TAG, "onPowerOverUsing module:" + powerInfo
                + ", resourceType:" + resourceType + ", statsDuration:" + statsDuration
                + ", holdTime:" + registerTime + ", extend:" + extra);
    }

    @Override
    public void onStateChanged(int eventType, int state, int mCurrentUid, String packageName, int pid) {
        LogUtil.i(TAG, "onStateChanged stateType:" + eventType
            + ", eventType:" + state + ", pid:" + mCurrentUid + ", pkg:" + packageName + ", uid:" + pid);
    }

    @Override
    public void onServiceConnected() {
        LogUtil.i(TAG, "powerKit onServiceConnected");
        setIsPowerKitConnected(true);
        startApplyTask();
    }

    @Override
    public void onServiceDisconnected() {
        LogUtil.i(TAG, "powerKit onServiceDisconnected");
        // This runs while the connected flag is still true, so unApplyForResourceUse still
        // attempts the release calls; any exception there is caught and logged.
        disConnectionPowerKitService();
        setIsPowerKitConnected(false);
    }
}
