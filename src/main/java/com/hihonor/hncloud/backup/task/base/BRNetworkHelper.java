/*
 * Watches connectivity for one backup task and decides when to report trouble. CloudNetworkManager
 * calls onNetworkState, and dealNetworkChange either clears the retry state or sets mNetworkRetry
 * and posts MSG_STOP_TASK 5 s later. BRNetworkHandler then runs handleNetworkResult, which rereads
 * the network type and notifies the single registered TaskNetworkObserver. mRunInCellularData
 * decides whether mobile data is acceptable and is read when registering with CloudNetworkManager.
 * Tasks poll isNetworkRetry, checkNetwork and unHandledNetworkException to see pending trouble.
 */
package com.hihonor.hncloud.backup.task.base;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import unnamed.CommonUtils4;
import com.hihonor.hncloud.backup.task.BackupTaskManager;
import unnamed.LogHelper;
import unnamed.CloudNetworkManager;
import unnamed.NetworkStateListener;
import unnamed.NetworkUtils;

public class BRNetworkHelper implements NetworkStateListener {
    private static final String TAG = "BRNetworkHelper";
    private static final int MSG_STOP_TASK = 0;
    private static final int MSG_MOBILE_TO_WIFI = 1;
    /**
     * Delay before the stop check. A network that returns within these 5000 ms removes
     * MSG_STOP_TASK in dealNetworkChange, so the observer never gets the stop-parent report.
     */
    private static final long MSG_TIME_INTERVAL = 5000L;

    /**
     * 网络重试状态
     */
    private volatile boolean mNetworkRetry = false;

    /**
     * 是否允许使用数据
     */
    private boolean mRunInCellularData;

    /**
     * 网络变化通知的观察者
     */
    private TaskNetworkObserver mTaskNetworkObserver;

    /**
     * Bound to the main looper, so handleNetworkResult and updateFlagsRunInWIFI run on the main
     * thread whatever thread delivered the network event.
     */
    private final Handler mBRNetworkHelperHandler = new BRNetworkHandler(this,
            Looper.getMainLooper());

    public static void invokeHandleNetworkResult(BRNetworkHelper helper) {
        helper.handleNetworkResult();
    }

    public static void invokeUpdateFlagsRunInWifi(BRNetworkHelper helper) {
        helper.updateFlagsRunInWIFI();
    }

    /**
     * A false hasNetwork is rechecked against live connectivity. A returning network clears the
     * retry flag, cancels the pending stop and posts MSG_MOBILE_TO_WIFI. Otherwise, a Wi-Fi flag
     * with mobile data allowed clears everything, the Wi-Fi flag alone gives 11012, and no Wi-Fi
     * flag gives 11010. For example, hasNetwork=true, isNetworkReturn=false, isWIFIConnected=true
     * and mRunInCellularData=false yields 11012.
     */
    private void dealNetworkChange(boolean hasNetwork, boolean isNetworkReturn, boolean isWIFIConnected) {
        int errorCode;
        if (hasNetwork || NetworkUtils.isNetworkConnected(CommonUtils4.context)) {
            if (isNetworkReturn) {
                mNetworkRetry = false;
                mBRNetworkHelperHandler.removeMessages(MSG_STOP_TASK);
                mBRNetworkHelperHandler.sendEmptyMessage(MSG_MOBILE_TO_WIFI);
                return;
            }
            if (isWIFIConnected) {
                if (mRunInCellularData) {
                    mNetworkRetry = false;
                    mBRNetworkHelperHandler.removeMessages(MSG_STOP_TASK);
                    mBRNetworkHelperHandler.removeMessages(MSG_MOBILE_TO_WIFI);
                    return;
                }
                errorCode = 11012;
            } else {
                errorCode = 11010;
            }
        } else {
            errorCode = 11011;
        }
        LogHelper.logCode(errorCode,"dealNetworkChange errorCode: ",
                TAG);
        // 仅移动网络场景立即通知任务观察者
        if (errorCode == 11012) {
            // isStopParentTask=false makes AbstractTask cancel its children rather than pause the
            // whole backup; the stop check below is still scheduled.
            notifyTaskNetworkObserver(false, errorCode);
        }
        mNetworkRetry = true;
        // Both messages are removed before reposting, so repeated events within 5 s restart the
        // delay instead of queuing several stop checks, and a queued Wi-Fi switch is dropped.
        mBRNetworkHelperHandler.removeMessages(MSG_MOBILE_TO_WIFI);
        mBRNetworkHelperHandler.removeMessages(MSG_STOP_TASK);
        mBRNetworkHelperHandler.sendEmptyMessageDelayed(MSG_STOP_TASK, MSG_TIME_INTERVAL);
    }

    /**
     * Rereads the network type when the stop check fires rather than trusting the earlier event.
     * Type 1 returns silently; types 0 and 5 report 11012 only when mobile data is not allowed;
     * type 2 reports 11011; and any other type reports 11010. Every report here sets
     * isStopParentTask=true.
     */
    private void handleNetworkResult() {
        int errorCode;
        switch (NetworkUtils.getNetworkType(CommonUtils4.context)) {
            case 1:
                return;
            case 0:
            case 5:
                if (!mRunInCellularData) {
                    errorCode = 11012;
                    LogHelper.logCode(errorCode,"handleNetworkResult errorCode = ",
                            TAG);
                    notifyTaskNetworkObserver(true, errorCode);
                }
                return;
            case 2:
                errorCode = 11011;
                break;
            default:
                errorCode = 11010;
                break;
        }
        LogHelper.logCode(errorCode,"handleNetworkResult errorCode = ",
                TAG);
        notifyTaskNetworkObserver(true, errorCode);
    }

    /**
     * Shares the lock with register and unregister, so the observer cannot be replaced or cleared
     * in the middle of a notification.
     */
    private synchronized void notifyTaskNetworkObserver(boolean isStopParentTask, int errorCode) {
        if (mTaskNetworkObserver != null) {
            mTaskNetworkObserver.onTaskNetworkInfoChanged(isStopParentTask, errorCode);
        }
    }

    /**
     * Triggered by MSG_MOBILE_TO_WIFI. If mobile data was allowed and Wi-Fi is now connected, it
     * withdraws the allowance here and in BackupTaskManager, then re-registers with
     * CloudNetworkManager passing true, the value registration passes when mobile data is not
     * allowed.
     */
    private void updateFlagsRunInWIFI() {
        if (mRunInCellularData && NetworkUtils.isWifiConnected(CommonUtils4.context)) {
            mRunInCellularData = false;
            BackupTaskManager.getInstance().runInCellularData = false;
            CloudNetworkManager.INSTANCE.unregisterObserver(this);
            CloudNetworkManager.INSTANCE.registerObserver(this, true);
            LogHelper.logFlag(
                    new StringBuilder( "updateFlagsRunInWIFI, "
                                    + "the runInCellularData: "),
                    mRunInCellularData, TAG);
        }
    }

    /**
     * 校验网络状态方法,
     * 非WiFi且不满足移动数据使用条件时标记为网络重试
     *
     * @return 校验网络状态结果
     */
    public boolean checkNetwork() {
        // Only ever sets the flag. For example, with no Wi-Fi, mobile connected and
        // mRunInCellularData=false, retry becomes true and stays true until dealNetworkChange or
        // setNetworkRetry clears it.
        if (!mNetworkRetry && !NetworkUtils.isWifiConnected(CommonUtils4.context) &&
                !(NetworkUtils.isMobileConnected(CommonUtils4.context)
                        && mRunInCellularData)) {
            mNetworkRetry = true;
        }
        return mNetworkRetry;
    }

    public boolean isNetworkRetry() {
        LogHelper.logFlag(new StringBuilder("isNetworkRetry:"), mNetworkRetry,
                TAG);
        return mNetworkRetry;
    }

    /**
     * Immediate check with no delay. Type 2 reports 11011, type 0 reports 11012 when mobile data
     * is not allowed, type 4 reports 11010, and anything else reports nothing.
     */
    public void networkStateEnvCheck() {
        int networkType = NetworkUtils.getNetworkType(CommonUtils4.context);
        LogHelper.logCode(networkType,"envCheck networkType: ", TAG);
        boolean isDisconnected = (networkType == 2);
        boolean isMobile = (networkType == 0);
        boolean isOutOfService = (networkType == 4);
        if (isDisconnected) {
            notifyTaskNetworkObserver(true, 11011);
        } else if (isMobile && !mRunInCellularData) {
            // 流量状态且不允许使用数据时上报
            notifyTaskNetworkObserver(true, 11012);
        } else if (isOutOfService) {
            notifyTaskNetworkObserver(true, 11010);
        }
    }

    @Override
    public void onNetworkState(boolean hasNet, boolean isNetworkReturn, boolean isWIFIConnected) {
        dealNetworkChange(hasNet, isNetworkReturn, isWIFIConnected);
    }

    public synchronized void registerTaskNetworkObserver(
            @NonNull TaskNetworkObserver networkListener) {
        mTaskNetworkObserver = networkListener;
        // The cellular flag is read here, so setRunInCellularData must be called before
        // registering for it to take effect.
        CloudNetworkManager.INSTANCE.registerObserver(this, !mRunInCellularData);
    }

    public void setNetworkRetry(boolean networkRetry) {
        mNetworkRetry = networkRetry;
    }

    public void setRunInCellularData(boolean runInCellularData) {
        mRunInCellularData = runInCellularData;
    }

    /**
     * 检查是否存在未处理的网络异常
     *
     * @return 检查结果
     */
    public boolean unHandledNetworkException() {
        // True while a stop check is queued, that is, within 5 s of a failing network event that
        // has not been cleared since.
        return mBRNetworkHelperHandler.hasMessages(MSG_STOP_TASK);
    }

    public synchronized void unRegisterTaskNetworkObserver() {
        CloudNetworkManager.INSTANCE.unregisterObserver(this);
        if (mTaskNetworkObserver != null) {
            mTaskNetworkObserver = null;
        }
    }
}
