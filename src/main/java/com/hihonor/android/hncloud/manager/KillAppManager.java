/*
 * Tracks which parts of the app are busy so that other code can decide whether the process may be
 * stopped. add and remove raise and lower a per-module counter, and a module's entry is dropped
 * when its count reaches zero. init wires activity start and stop into the ACTIVITY_MODULE
 * counter. Separately, isWorking polls registered suppliers, start, stop and delayed forward to a
 * lazily created HanderKillApp, and killAppImmediately force-stops the app's own package.
 */
package com.hihonor.android.hncloud.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.android.app.ActivityManagerEx;
import com.hihonor.android.hncloud.killapp.BaseKillApp;
import com.hihonor.android.hncloud.killapp.HanderKillApp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import unnamed.LogUtil;

/**
 * kill app 管理
 */
public class KillAppManager {
    public static final String PROVIDER_MODULE = "PROVIDER_MODULE";
    public static final String ACTIVITY_MODULE = "ACTIVITY_MODULE";
    public static final String SERVICE_MODULE = "SERVICE_MODULE";
    public static final String RECEIVER_MODULE = "RECEIVER_MODULE";
    public static final String PUSH_MODULE = "PUSH_MODULE";

    private static final String TAG = "KillAppManager";

    private static volatile KillAppManager INSTANCE;

    /**
     * Only modules with a positive count are present. ConcurrentHashMap lets getCount and
     * printMapString read without taking the lock.
     */
    private final Map<String, Integer> mRecodeExecutingMap = new ConcurrentHashMap<>();
    private final List<Supplier<Boolean>> mCheckSupplierList = new ArrayList<>();
    private BaseKillApp mBaseKillApp;

    private KillAppManager() {

    }

    public static KillAppManager getInstance() {
        if (null == INSTANCE) {
            synchronized (KillAppManager.class) {
                if (null == INSTANCE) {
                    INSTANCE = new KillAppManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Synchronized because get-then-put is not atomic; without it, two concurrent adds could write
     * the same count. Example: two adds of ACTIVITY_MODULE store 2.
     */
    public synchronized void add(String module) {
        Integer value = mRecodeExecutingMap.get(module);
        if (value != null) {
            value += 1;
            mRecodeExecutingMap.put(module, value);
        } else {
            mRecodeExecutingMap.put(module, 1);
        }
    }

    public int getCount() {
        // Counts modules, not tasks: {ACTIVITY_MODULE=3} returns 1.
        return mRecodeExecutingMap.size();
    }

    public void delayed(String module) {
        // HanderKillApp is created on first use by delayed, start or stop, and the same object
        // serves all three afterwards.
        if (mBaseKillApp == null) {
            mBaseKillApp = new HanderKillApp();
        }

        mBaseKillApp.delayed();
    }

    public void start(String module) {
        if (mBaseKillApp == null) {
            mBaseKillApp = new HanderKillApp();
        }

        mBaseKillApp.start();
    }

    public void stop(String module) {
        if (mBaseKillApp == null) {
            mBaseKillApp = new HanderKillApp();
        }

        mBaseKillApp.stop();
    }

    public synchronized void remove(String module) {
        Integer value = mRecodeExecutingMap.get(module);
        // Removing a module that was never added does nothing, so counts never go negative.
        // Example: at a count of 1, one remove deletes the entry.
        if (value != null) {
            value -= 1;
            if (value == 0) {
                mRecodeExecutingMap.remove(module);
            } else {
                mRecodeExecutingMap.put(module, value);
            }
        }
    }

    /**
     * 注册检测supplier
     *
     * @param supplier 回调
     */
    public void registerCheckSupplier(Supplier<Boolean> supplier) {
        mCheckSupplierList.add(supplier);
    }

    /**
     * 是否有任务在执行
     *
     * @return true 有任务在执行
     */
    public boolean isWorking() {
        // Suppliers are asked in registration order, and the loop stops at the first one reporting
        // true. With none registered, the answer is false.
        for (Supplier<Boolean> supplier : mCheckSupplierList) {
            // A supplier that returns null throws NullPointerException when its result is unboxed
            // here.
            boolean isWorking = supplier.get();
            if (isWorking) {
                return true;
            }
        }

        return false;
    }

    public void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                // Each started activity adds one and each stopped activity removes one, so the
                // count equals the activities started but not yet stopped.
                KillAppManager.getInstance().add(ACTIVITY_MODULE);
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                KillAppManager.getInstance().remove(ACTIVITY_MODULE);
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        });
    }

    public String printMapString() {
        return mRecodeExecutingMap.toString();
    }

    /**
     *  杀死应用
     */
    public void killAppImmediately() {
        try {
            // Stops this app's own package through the system API.
            ActivityManagerEx.forceStopPackage("com.hihonor.hncloud", 0);
        } catch (SecurityException | RemoteException e) {
            LogUtil.e(TAG, "killApp fail:", e);
            //此方案为出现异常后的兜底方案
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
