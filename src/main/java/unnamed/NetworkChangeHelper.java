/*
 * Tracks whether backup work should pause for network reasons. onNetworkState sorts each change
 * into a code, sets paused and posts messages to a main-looper handler. A lost network with
 * wasConnected unset also reports code 11012 to the attached task. isNetworkPaused lets callers
 * poll the same flag.
 */
package unnamed;

import android.os.Looper;

import com.hihonor.hncloud.backup.task.base.BaseBackupTask;

/**
 * 网络变化帮助类
 */
public final class NetworkChangeHelper implements NetworkStateListener {
    // 创建handler用于后续处理
    public final NetworkResultHandler handler;

    public boolean wasConnected;

    public BaseBackupTask taskCallback;

    /**
     * volatile so a value written by onNetworkState is seen by threads that call isNetworkPaused.
     */
    public volatile boolean paused = false;

    public NetworkChangeHelper() {
        handler = new NetworkResultHandler(this, Looper.getMainLooper());
    }

    /**
     * Once paused, stays true until onNetworkState clears it. Otherwise Wi-Fi keeps it false, and
     * no Wi-Fi sets it true unless some network is connected and wasConnected is set.
     */
    public final boolean isNetworkPaused() {
        if (!paused) {
            if (!NetworkUtils.isWifiConnected(CommonUtils4.context)) {
                if (NetworkUtils.isNetworkConnected(CommonUtils4.context) && wasConnected) {
                    return paused;
                } else {
                    paused = true;
                }
            }
        }
        return paused;
    }

    /**
     * 通知当前的网络状态
     *
     * @param obj 错误码
     * @param state 网络状态
     */
    public final synchronized void notifyTaskNetwork(int obj, boolean state){
        // With no task attached, the notice is dropped.
        if (this.taskCallback != null) {
            taskCallback.onTaskNetworkInfoChanged(state, obj);
        }
    }

    /**
     * 处理状态改变
     *
     * @param isWifiNetWork              isWifiNetWork
     * @param isNetworkRestore           isNetworkRestore
     * @param isNetworkNotAvailable      isNetworkNotAvailable
     */
    @Override
    public final void onNetworkState(boolean isWifiNetWork, boolean isNetworkRestore, boolean isNetworkNotAvailable) {
        int code;
        // Mobile without Wi-Fi is checked first, so it yields 11011 even when isNetworkRestore is
        // also true.
        if (!isWifiNetWork && NetworkUtils.isMobileConnected(CommonUtils4.context)) {
            code = 11011;
        } else {
            //网络开始连接上后发送网络恢复消息
            if (isNetworkRestore) {
                paused = false;
                // Drops any pending delayed message 0 before posting message 1 at once.
                handler.removeMessages(0);
                handler.sendEmptyMessage(1);
                return;
            } else if (isNetworkNotAvailable) {
                // With wasConnected set, a lost network unpauses and clears both messages instead
                // of raising a code.
                if (wasConnected) {
                    paused = false;
                    handler.removeMessages(0);
                    handler.removeMessages(1);
                    return;
                } else {
                    code = 11012;
                }
            } else {
                code = 11010;
            }
        }
        LogUtil2.logInt(code, "dealNetworkChange errorCode: ", "BRNetworkHelper");
        //网络中断告诉前台
        if (code == 11012) {
            this.notifyTaskNetwork(code, false);
        }
        paused = true;
        // Clearing before posting leaves at most one message 0 pending, so each call restarts the
        // 5000 ms delay. For example, calls 3 s apart fire once, 5 s after the second.
        handler.removeMessages(1);
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 5000L);
    }
}
