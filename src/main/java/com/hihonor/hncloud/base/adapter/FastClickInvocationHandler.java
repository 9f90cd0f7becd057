/*
 * Throttles calls to a wrapped listener. A call passes through only if more than the interval has
 * elapsed since the last accepted call. A rejected call returns true for boolean methods and null
 * otherwise. The last accepted time is kept per handler, or in a static field shared by every
 * handler built with the global flag.
 */
package com.hihonor.hncloud.base.adapter;

import androidx.annotation.Keep;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

import unnamed.ShareCloudTools;

@Keep
public class FastClickInvocationHandler<T> implements InvocationHandler {
    private static final String TAG = "FastClickInvocationHandler";
    /**
     * Shared by all handlers created with isGlobalInterval true; updateGlobalLastClickTime can
     * also set it.
     */
    private static long sGlobalLastClickTime;
    /**
     * Default throttle window in milliseconds.
     */
    private static final int MIN_CLICK_DELAY_TIME_DEFAULT = 600;
    private final long mInterval;
    private long mLastClickTime = 0;
    private boolean mGlobalInterval;
    private T mClickListener;

    public FastClickInvocationHandler(T clickListener) {
        this(MIN_CLICK_DELAY_TIME_DEFAULT, clickListener);
    }

    public FastClickInvocationHandler(long interval, T clickListener) {
        this(false, interval, clickListener);
    }

    public FastClickInvocationHandler(boolean isGlobalInterval, long interval, T clickListener) {
        mGlobalInterval = isGlobalInterval;
        mInterval = interval;
        mClickListener = clickListener;
    }

    public static void updateGlobalLastClickTime(long clickTime) {
        sGlobalLastClickTime = clickTime;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (isNoRepeatClick()) {
            if (mClickListener != null) {
                return method.invoke(mClickListener, args);
            }
        }
        // Reached when the call was throttled or there is no listener. Boolean-returning methods
        // get true; void and other methods get null.
        final Type returnType = method.getGenericReturnType();//获取返回的类型
        if (returnType == Boolean.TYPE) {//判断返回类型
            return true;
        } else {
            return null;
        }
    }

    public boolean isNoRepeatClick() {
        long lastClickTime = mGlobalInterval ? sGlobalLastClickTime : mLastClickTime;
        long currentClickTime = System.currentTimeMillis();

        // Example: with interval 600 and last accepted time 1000, a call at 1600 is rejected and a
        // call at 1601 passes. With Math.abs, a clock jump backwards by more than the interval
        // also passes.
        if (Math.abs(currentClickTime - lastClickTime) > mInterval) {
            if (mGlobalInterval) {
                updateGlobalLastClickTime(currentClickTime);
            } else {
                mLastClickTime = currentClickTime;
            }
            return true;
        }
        ShareCloudTools.logDebug(TAG, "You are click too fast!");
        return false;
    }
}
