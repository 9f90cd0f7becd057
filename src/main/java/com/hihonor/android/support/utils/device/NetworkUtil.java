/*
 * Answers connectivity questions through the system ConnectivityManager, opens the wireless
 * settings screen, and passes default-network changes on to one BaseActivity.
 * registerNetworkChangeCallback registers the singleton NetworkStateCallback once per process.
 * setNetworkStateCallbackContext points that singleton at the activity to update. The two calls
 * can come in either order, but no activity receives changes until both have run. Each change is
 * posted to that activity's UI thread.
 */
package com.hihonor.android.support.utils.device;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;

import com.hihonor.android.support.ui.BaseActivity;

import java.lang.ref.WeakReference;

import unnamed.ActionRunnable;

/**
 * <p>title  : 网络设置类</p>
 */
public class NetworkUtil {
    private static final String TAG = "NetworkUtil";

    /**
     * Process-wide guard, set only after registration succeeds. A failed attempt can therefore be
     * retried, but the callback is never registered twice after a success.
     */
    private static boolean alreadyRegister = false;

    /**
     * 网络是否可用
     *
     * @param context 上下文
     * @return true 可用，false 不可用
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        } else {
            //没网时可能出现NullPointer
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            // isAvailable only says a connection is possible, so this can be true before a link is
            // set up. With no active network the result is false.
            return networkInfo != null && networkInfo.isAvailable();
        }
    }

    /**
     * 网络是否连接
     *
     * @param context 上下文
     * @return true 已连接，false 未连接
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        } else {
            //没网时可能出现NullPointer
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            // This requires an established connection, so it can be false while isNetworkAvailable
            // is true for the same network.
            return networkInfo != null && networkInfo.isConnected();
        }
    }

    /**
     * 当前是否为WIFI网络
     *
     * @param context 上下文
     * @return true wifi网络
     */
    public static boolean isWifi(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        // Only the legacy type of the active network is compared. A Wi-Fi link that is not the
        // default network therefore gives false.
        return mNetworkInfo != null && mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 打开wifi设置页面
     *
     * @param context 上下文
     */
    public static void openWifiSetting(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_WIRELESS_SETTINGS);
        intent.setPackage("com.android.settings");
        intent.putExtra("use_magic_ui", true);
        try {
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            // Without it, startActivity throws.
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            Log.d("open wifi setting", "exception");
        }
    }

    /**
     * 网络改变监听
     */
    public static class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
        /**
         * Volatile so that the double-checked locking in getInstance hands other threads a fully
         * built instance.
         */
        private static volatile NetworkStateCallback callback;
        /**
         * Holds a single target. Each setBaseActivityWeakReference call replaces the previous
         * activity, and the weak reference does not keep a finished activity in memory.
         */
        private WeakReference<BaseActivity> baseActivityWeakReference;

        private NetworkStateCallback() {
        }

        /**
         * 获取单例
         *
         * @return NetworkStateCallback实例
         */
        public static NetworkStateCallback getInstance() {
            if (callback == null) {
                synchronized (NetworkStateCallback.class) {
                    if (callback == null) {
                        callback = new NetworkStateCallback();
                    }
                }
            }
            return callback;
        }

        /**
         * 供界面线程任务调用，更新网络状态
         *
         * @param callback 网络改变的回调
         * @param isNetwork 网络是否可用
         */
        public static void notifyNetworkState(NetworkStateCallback callback, boolean isNetwork) {
            callback.updateNetworkState(isNetwork);
        }

        private void updateNetworkState(boolean isAvailable) {
            // Copied into a local so that the null check and the calls below act on the same
            // activity, even if the field is replaced meanwhile.
            WeakReference<BaseActivity> reference = baseActivityWeakReference;
            BaseActivity activity = reference == null ? null : reference.get();
            if (activity == null || activity.isDestroyed()) {
                return;
            }
            activity.setNetworkAvailable(isAvailable);
            // The layout is redone for both states. reloadWhenNetworkReady follows only when the
            // network became available, so a loss never triggers a reload.
            activity.doControlPageLayout();
            if (isAvailable) {
                activity.reloadWhenNetworkReady();
            }
        }

        private void changeLayoutOnNetwork(boolean isAvailable) {
            if (baseActivityWeakReference == null
                    || baseActivityWeakReference.get() == null
                    || baseActivityWeakReference.get().isDestroyed()) {
                return;
            }
            // Network callbacks arrive on a ConnectivityManager thread, so the change is posted to
            // the activity's UI thread rather than handled here. A missing or destroyed activity
            // drops the change.
            baseActivityWeakReference.get().runOnUiThread(new ActionRunnable(this, 8, isAvailable));
        }

        @Override
        public void onAvailable(@NonNull Network network) {
            super.onAvailable(network);
            changeLayoutOnNetwork(true);
        }

        @Override
        public void onLost(@NonNull Network network) {
            super.onLost(network);
            // Reported as unavailable. A later onAvailable switches the activity back.
            changeLayoutOnNetwork(false);
        }

        /**
         * 给当前网络典监听设置弱引用
         * @param activity base类
         */
        public void setBaseActivityWeakReference(BaseActivity activity) {
            baseActivityWeakReference = new WeakReference<>(activity);
        }
    }

    /**
     * 注册网络监听
     *
     * @param context 上下文
     */
    public static void registerNetworkChangeCallback(Context context) {
        if (alreadyRegister) {
            Log.i(TAG, "Already registered.");
            return;
        }
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // The same singleton is always passed. ConnectivityManager throws if an already
            // registered callback is registered again, and the flag above prevents that.
            manager.registerDefaultNetworkCallback(NetworkStateCallback.getInstance());
            Log.i(TAG, "Register success.");
            alreadyRegister = true;
        } catch (Exception exception) {
            Log.e(TAG, "Register failed." + exception);
        }
    }

    /**
     * 给当前上下文设置网络监听
     *
     * @param activity 上下文
     */
    public static void setNetworkStateCallbackContext(BaseActivity activity) {
        // activity must be non-null. Its class name is logged before it replaces the singleton's
        // current target.
        Log.i(TAG, "NetworkCallback context is : " + activity.getClass().getName());
        NetworkStateCallback.getInstance().setBaseActivityWeakReference(activity);
    }
}
