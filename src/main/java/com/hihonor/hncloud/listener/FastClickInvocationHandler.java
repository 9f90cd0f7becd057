/*
 * Forwards calls to a wrapped listener only when more than the interval has passed since the last
 * accepted call, acting as an InvocationHandler. Timing is either per handler or, when
 * globalInterval is true, measured against one static timestamp shared by every such handler.
 */
package com.hihonor.hncloud.listener;

import androidx.annotation.Keep;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import unnamed.ShareCloudTools;

/**
 * 拦截间隔时间内的重复点击，只有间隔足够时才转发给实际的监听器
 *
 */
@Keep
public class FastClickInvocationHandler<T> implements InvocationHandler {
    private static final String TAG = "FastClickInvocationHandler";
    /**
     * Interval in milliseconds used by the one-argument constructor, which also leaves global
     * timing off.
     */
    private static final int MIN_CLICK_DELAY_TIME_DEFAULT = 500;
    private T mClickListener;
    private long mLastClickTime = 0;
    private final long mInterval;
    private boolean mGlobalInterval;
    /**
     * Shared by all handlers built with globalInterval true, but each one still compares it
     * against its own mInterval.
     */
    private static long sGlobalLastClickTime;

    public FastClickInvocationHandler(T clickListener) {
        this(MIN_CLICK_DELAY_TIME_DEFAULT, clickListener);
    }

    public FastClickInvocationHandler(long interval, T clickListener) {
        this(false, interval, clickListener);
    }

    public FastClickInvocationHandler(boolean globalInterval, long interval, T clickListener) {
        mGlobalInterval = globalInterval;
        mInterval = interval;
        mClickListener = clickListener;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (isNoRepeatClick() && null != mClickListener) {
            method.invoke(mClickListener, args);
        }
        // Null is returned whether or not the call was forwarded, and the listener's own return
        // value is dropped.
        return null;
    }

    /**
     * 判断是否为重复点击
     *
     * @return true-不是重复点击，false-重复点击
     */
    public boolean isNoRepeatClick() {
        long lastClickTime = mLastClickTime;
        if (mGlobalInterval) {
            lastClickTime = sGlobalLastClickTime;
        }
        long nowTime = System.currentTimeMillis();
        // The check is strictly greater: with an interval of 500 and a last time of 1000, a call
        // at 1500 is rejected and one at 1501 passes. Math.abs also lets a call through when the
        // clock moved back by more than the interval.
        if (Math.abs(nowTime - lastClickTime) > mInterval) {
            if (mGlobalInterval) {
                // 点击间隔大于设置的间隔时间，更新全局的上次点击时间
                updateGlobalLastClickTime(nowTime);
            } else {
                // 点击间隔大于设置的间隔时间，更新上次点击时间
                mLastClickTime = nowTime;
            }
            return true;
        }
        // Rejected calls leave the stored time unchanged, so a burst of fast taps is measured from
        // the last accepted one.
        ShareCloudTools.logDebug(TAG, "You are click too fast!");
        return false;
    }

    /**
     * 更新全局的lastClickTime
     *
     * @param time 时间
     */
    public static void updateGlobalLastClickTime(long time) {
        sGlobalLastClickTime = time;
    }

}
