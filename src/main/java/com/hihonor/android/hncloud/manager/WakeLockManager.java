/*
 * Keeps a wake lock held while KillAppManager reports work. It acquires the lock with a ten-minute
 * timeout and re-acquires it from a main-looper timer every eight minutes, so the lock is renewed
 * before it lapses. applyAcquire starts or renews the cycle, and releaseAll cancels the timer and
 * drops the lock unless work continues under an agreed account.
 */
package com.hihonor.android.hncloud.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import unnamed.LogUtil2;
import unnamed.ShareCloudTools;

/**
 * 唤醒锁管理
 */
public class WakeLockManager {

    private static final String TAG = "WakeLockManager";

    private static final long DEFAULT_TIMEOUT_MS = 10 * 60 * 1000;

    /**
     * Eight minutes, two minutes shorter than the acquire timeout, so each renewal lands while the
     * lock is still held.
     */
    private static final long DURATION = DEFAULT_TIMEOUT_MS - 2 * 60 * 1000;

    private PowerManager.WakeLock mWakeLock;

    private WakeLockTimerTask mWakeLockTimerTask;

    private Handler mHandler;

    private static WakeLockManager instance;

    @SuppressLint("InvalidWakeLockTag")
    public WakeLockManager(Context context) {
        mWakeLock = ((PowerManager) context.getSystemService("power"))
            .newWakeLock(1, "HnCloud");
        // Not reference counted, so one release undoes any number of acquires and renewals need no
        // matching releases.
        mWakeLock.setReferenceCounted(false);
    }

    /** 获取WakeLockManager */
    public static synchronized WakeLockManager getInstance(Context context) {
        // The first caller's context creates the lock; contexts passed later are ignored.
        if (instance == null) {
            synchronized (WakeLockManager.class) {
                if (instance == null) {
                    instance = new WakeLockManager(context);
                }
            }
        }
        return instance;
    }

    private void setNextApplyAcquire() {
        if (mWakeLockTimerTask == null) {
            mWakeLockTimerTask = new WakeLockTimerTask();
        }
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        ShareCloudTools.logInfo(TAG, "setNextApplyAcquire.");
        // Removing the pending run first keeps at most one renewal queued.
        mHandler.removeCallbacks(mWakeLockTimerTask);
        mHandler.postDelayed(mWakeLockTimerTask, DURATION);
    }

    @NBSInstrumented
    public class WakeLockTimerTask implements Runnable {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            ShareCloudTools.logInfo(TAG, "WakeLockTimerTask has expire, start applyTask");
            // Passing true forces a fresh acquire even though the lock is still held.
            applyAcquire(true);
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }

    /** 申请唤醒锁 */
    public void applyAcquire(boolean isDelayApply) {
        boolean isWorking = KillAppManager.getInstance().isWorking();
        boolean isHeld = mWakeLock.isHeld();
        LogUtil2.logBuilderWithBoolean(LogUtil2.buildWithBooleans("applyAcquire isWorking：", ", isHeld:",
            ", isDelayApply:", isWorking, isHeld), isDelayApply, TAG);
        if (!isWorking) {
            releaseAll();
            return;
        }
        // A direct call while the lock is held leaves the current timeout and pending renewal
        // unchanged.
        if (!isDelayApply && isHeld) {
            return;
        }
        mWakeLock.acquire(DEFAULT_TIMEOUT_MS); // 10分钟后释放
        setNextApplyAcquire();
    }

    /** 释放唤醒锁 */
    public void releaseAll() {
        // Releases only when work has stopped or agreement is missing; otherwise it returns and
        // keeps the lock.
        boolean isWorking =
            AccountSpUtil.isAgreed()
                && KillAppManager.getInstance().isWorking();
        LogUtil2.logWithBoolean("releaseAll isWorking:", TAG, isWorking);
        if (isWorking) {
            return;
        }
        if (mWakeLockTimerTask == null) {
            mWakeLockTimerTask = new WakeLockTimerTask();
        }
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        // Cancels the pending renewal before releasing, so the timer does not re-acquire the lock
        // afterwards.
        mHandler.removeCallbacks(mWakeLockTimerTask);
        mWakeLock.release();
    }
}
