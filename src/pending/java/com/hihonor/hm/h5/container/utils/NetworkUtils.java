package com.hihonor.hm.h5.container.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;

import unnamed.LogUtil;
import unnamed.MainHandler;

/**
 * 网络工具类，提供网络类型判断以及网络变化监听功能。
 */
public final class NetworkUtils {
    /**
     * NetworkType enum.
     */
    public enum NetworkType {
        NETWORK_ETHERNET,
        NETWORK_WIFI,
        NETWORK_5G,
        NETWORK_4G,
        NETWORK_3G,
        NETWORK_2G,
        NETWORK_UNKNOWN,
        NETWORK_NO
    }

    public static NetworkChangedReceiver receiver;

    /**
     * 获取网络状态.
     *
     * @param context Context
     * @return NetworkType
     */
    public static NetworkType getNetworkType(final Context context) {
        if (isEthernet(context)) {
            return NetworkType.NETWORK_ETHERNET;
        }
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isAvailable()) {
            return NetworkType.NETWORK_NO;
        }

        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetworkType.NETWORK_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                switch (info.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_NR:
                        return NetworkType.NETWORK_5G;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                    case TelephonyManager.NETWORK_TYPE_IWLAN:
                        return NetworkType.NETWORK_4G;
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        return NetworkType.NETWORK_3G;
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_GSM:
                        return NetworkType.NETWORK_2G;
                }
                String subtypeName = info.getSubtypeName();
                if (subtypeName.equalsIgnoreCase("TD-SCDMA")
                        || subtypeName.equalsIgnoreCase("WCDMA")
                        || subtypeName.equalsIgnoreCase("CDMA2000")) {
                    return NetworkType.NETWORK_3G;
                }
                return NetworkType.NETWORK_UNKNOWN;
        }

        return NetworkType.NETWORK_UNKNOWN;
    }

    /**
     * 判断是否有网络.
     *
     * @param context Context
     * @return boolean
     */
    public static boolean isNetworkConnected(final Context context) {
        if (context == null) {
            LogUtil.logError("NetworkUtils", "isNetWorkConnected:context is null");
            return false;
        }
        boolean isConnected = false;
        try {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager)
                            context.getApplicationContext()
                                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                LogUtil.logError("NetworkUtils", "isNetWorkConnected:ConnectivityManager is null");
                return false;
            }

            Network currentNetwork = connectivityManager.getActiveNetwork();
            NetworkCapabilities networkCapabilities =
                    connectivityManager.getNetworkCapabilities(currentNetwork);
            if (networkCapabilities != null
                    && networkCapabilities.hasCapability(
                            NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                isConnected = true;
            }
            LogUtil.logger.log(4, "NetworkUtils", "isNetWorkConnected result =" + isConnected, null);

        } catch (Exception e) {
            LogUtil.logError("NetworkUtils", "isNetWorkConnected error." + e);
            return false;
        }
        return isConnected;
    }

    /**
     * 注册网络状态监听.
     *
     * @param context  Context
     * @param listener NetworkStateListener
     */
    public static void registerListener(
            final Context context, final NetworkStateListener listener) {
        NetworkChangedReceiver networkReceiver = NetworkChangedReceiver.getInstance();
        WeakReference<NetworkStateListener> reference =
                networkReceiver.findListenerReference(listener);
        if (listener == null || reference != null && reference.get() == listener) {
            return;
        }

        networkReceiver.listeners.add(new WeakReference<>(listener));
        if (!networkReceiver.registered) {
            networkReceiver.networkType = getNetworkType(context);
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            context.getApplicationContext()
                    .registerReceiver(NetworkChangedReceiver.getInstance(), filter);
            networkReceiver.registered = true;
        }
    }

    /**
     * 取消网络状态监听.
     *
     * @param context  Context
     * @param listener NetworkStateListener
     */
    public static void unregisterListener(
            final Context context, final NetworkStateListener listener) {
        boolean allClear = true;
        NetworkChangedReceiver networkReceiver = NetworkChangedReceiver.getInstance();
        if (listener == null) {
            return;
        } else {
            WeakReference<NetworkStateListener> reference =
                    networkReceiver.findListenerReference(listener);
            networkReceiver.listeners.remove(reference);
            Iterator<WeakReference<NetworkStateListener>> it =
                    networkReceiver.listeners.iterator();
            while (it.hasNext()) {
                WeakReference<NetworkStateListener> ref = it.next();
                if (ref != null && ref.get() != null) {
                    allClear = false;
                    break;
                }
            }
            if (!allClear) {
                return;
            }
        }
        if (networkReceiver.registered) {
            receiver = null;
            networkReceiver.registered = false;
            try {
                context.getApplicationContext()
                        .unregisterReceiver(networkReceiver);
            } catch (Exception e) {
                LogUtil.logError("NetworkUtils", e.getMessage());
            }
        }
    }

    private static NetworkInfo getActiveNetworkInfo(final Context context) {
        ConnectivityManager connectivityManager = null;
        try {
            if (context != null) {
                connectivityManager =
                        (ConnectivityManager)
                                context.getApplicationContext()
                                        .getSystemService(Context.CONNECTIVITY_SERVICE);
            }
            return connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        } catch (Exception e) {
            LogUtil.logException("NetworkUtils", "getActiveNetworkInfo error", e);
            return null;
        }
    }

    /**
     * 获取是以太网.
     *
     * @param context Context
     * @return boolean
     */
    private static boolean isEthernet(final Context context) {
        boolean isEthernet = false;
        try {
            ConnectivityManager cm = null;
            if (context != null) {
                cm =
                        (ConnectivityManager)
                                context.getApplicationContext()
                                        .getSystemService(Context.CONNECTIVITY_SERVICE);
            }
            if (cm != null) {
                NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
                if (info != null) {
                    NetworkInfo.State state = info.getState();
                    if (state != null
                            && (state == NetworkInfo.State.CONNECTED
                                    || state == NetworkInfo.State.CONNECTING)) {
                        isEthernet = true;
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.logException("NetworkUtils", "isEthernet error", e);
            return isEthernet;
        }
        return isEthernet;
    }

    /**
     * 该类用于监听系统的网络切换状态.
     */
    public static final class NetworkChangedReceiver extends BroadcastReceiver {
        public static final int DEFAULT_TYPE = 0;

        public final HashSet<WeakReference<NetworkStateListener>> listeners = new HashSet<>();

        public boolean registered = false;

        public NetworkType networkType;

        public static NetworkChangedReceiver getInstance() {
            if (receiver == null) {
                receiver = new NetworkChangedReceiver();
            }
            return receiver;
        }

        @Override
        public final void onReceive(final Context context, final Intent intent) {
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                Runnable task =
                        new Runnable() {
                            @Override
                            public void run() {
                                NetworkType type = getNetworkType(context);
                                if (isNetworkConnected(context)) {
                                    if (networkType != type) {
                                        networkType = type;
                                        for (WeakReference<NetworkStateListener> listener :
                                                listeners) {
                                            if (listener.get() != null) {
                                                listener.get().onNetworkChanged(type);
                                            }
                                        }
                                    }
                                } else {
                                    networkType = NetworkType.NETWORK_NO;
                                    for (WeakReference<NetworkStateListener> listener : listeners) {
                                        if (listener.get() != null) {
                                            listener.get().onNetworkLost();
                                        }
                                    }
                                }
                            }
                        };
                // 需要延时处理
                MainHandler.HANDLER.postDelayed(task, 1000);
            }
        }

        public final WeakReference<NetworkStateListener> findListenerReference(
                final NetworkStateListener listener) {
            for (WeakReference<NetworkStateListener> reference : listeners) {
                if (reference != null && reference.get() == listener) {
                    return reference;
                }
            }
            return null;
        }
    }

    /**
     * 网络监听接口.
     */
    public interface NetworkStateListener {
        /**
         * 网络状态变化回调.
         *
         * @param type NetworkType
         */
        void onNetworkChanged(NetworkType type);

        /**
         * 网络断开回调.
         */
        void onNetworkLost();
    }
}
