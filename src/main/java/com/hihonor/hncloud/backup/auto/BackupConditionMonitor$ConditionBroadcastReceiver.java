/*
 * Turns system broadcasts into condition callbacks. Power connect and disconnect go to the power
 * listener as true or false, and screen on and off go to the screen listener the same way.
 * Connectivity broadcasts are reduced to whether an active, connected Wi-Fi network exists, and
 * the receiver acts only when that differs from the last value it saw. On such a change, if Wi-Fi
 * just became available and the network listener's retry manager has a retry callback set, message
 * 0 on that manager's handler is rescheduled for 15 seconds later. The listeners are public fields
 * set from outside, and a null listener simply skips its event.
 */
package com.hihonor.hncloud.backup.auto;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.hihonor.secure.android.common.intent.SafeIntent;

import unnamed.AutoRetryManager;
import unnamed.ConditionListener;
import unnamed.LogUtil2;
import unnamed.ShareCloudTools;

/** 监听条件 */
public class BackupConditionMonitor$ConditionBroadcastReceiver extends BroadcastReceiver {

    public ConditionListener powerListener;
    public ConditionListener screenListener;

    public ConditionListener networkListener;

    /**
     * Holds the Wi-Fi state from the previous connectivity broadcast so repeated broadcasts with
     * the same state are ignored; since it starts false, the first broadcast that finds Wi-Fi
     * counts as a change.
     */
    public boolean lastWifiConnected = false;

    @Override
    public final void onReceive(Context context, Intent intent) {
        SafeIntent safeIntent = new SafeIntent(intent);
        // An action with no name cannot match any branch below, so it returns early.
        if (safeIntent.getAction() == null) {
            return;
        }
        // 充电
        if (Intent.ACTION_POWER_CONNECTED.equals(safeIntent.getAction())) {
            if (powerListener != null) {
                powerListener.onStateChanged(true);
            }
        }

        // 非充电
        if (Intent.ACTION_POWER_DISCONNECTED.equals(safeIntent.getAction())) {
            if (powerListener != null) {
                powerListener.onStateChanged(false);
            }
        }

        // 亮屏
        if (Intent.ACTION_SCREEN_ON.equals(safeIntent.getAction())) {
            if (screenListener != null) {
                screenListener.onStateChanged(true);
            }
        }

        // 灭屏
        if (Intent.ACTION_SCREEN_OFF.equals(safeIntent.getAction())) {
            if (screenListener != null) {
                screenListener.onStateChanged(false);
            }
        }

        // Network Connectivity
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(safeIntent.getAction())) {
            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            // Wi-Fi counts only when there is an active network, it reports connected, and its
            // type is Wi-Fi; a mobile-only connection yields false.
            boolean isWifiAvailable =
                    networkInfo != null
                            && networkInfo.isConnected()
                            && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
            ShareCloudTools.logInfo(
                    "BackupConditionMonitor",
                    "onReceive receive CONNECTIVITY_CHANGE, lastWifiConnectedState: "
                            + lastWifiConnected
                            + ", isWifiAvailable: "
                            + isWifiAvailable);
            if (isWifiAvailable != lastWifiConnected) {
                // wifi状态改变
                lastWifiConnected = isWifiAvailable;
                if (networkListener != null) {
                    AutoRetryManager retryManager = networkListener.monitor;
                    Handler handler = retryManager.handler;
                    LogUtil2.logWithBoolean(
                            "dealNetworkChange onCallback: isWifiAvailable\uff1a",
                            "BackupConditionMonitor",
                            isWifiAvailable);
                    // wifi可用且有待重试任务时,延迟15秒发送重试消息
                    if (retryManager.retryCallback != null && isWifiAvailable) {
                        // Removing any pending message 0 first means several quick Wi-Fi changes
                        // leave a single message, due 15 seconds after the last one, instead of
                        // several.
                        handler.removeMessages(0);
                        handler.sendEmptyMessageDelayed(0, 15000L);
                    }
                }
            }
        }
    }
}
