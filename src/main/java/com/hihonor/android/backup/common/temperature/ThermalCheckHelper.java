/*
 * Keeps a process-wide flag saying whether the device is running hot, fed by thermal level reports
 * that the IAwareSdkService system service sends over binder to the ThermalCallback. Building the
 * singleton starts a handler thread, links a death recipient to the service and registers the
 * callback with IAwareSdkEx. Each report at level 2 or above sets the flag and calls every
 * registered ThermalObserver. Lower levels only clear the flag. If the service dies, SdkHandler
 * looks the service up again every five seconds, for up to three attempts, and registers again
 * once it is found.
 */
package com.hihonor.android.backup.common.temperature;

import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;

import com.hihonor.android.backup.filelogic.utils.LogUtil;
import com.hihonor.android.iaware.IAwareSdkEx;
import com.hihonor.android.os.ServiceManagerEx;

import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.CopyOnWriteArrayList;

public class ThermalCheckHelper {
    /**
     * Reported levels at or above this value set the high flag and notify observers. Lower levels
     * clear the flag silently.
     */
    private static final int HIGH_TEMPERATURE_LEVEL = 2;

    private static final String APP_NAME = "com.hihonor.android.clone";

    private static final String TAG = "ThermalCheckHelper";

    private static final int MSG_CHECK_SDK_SERVICE = 101;

    private static final int RETRY_TIMES = 3;

    private static final int RETRY_INTERVAL = 5000;

    /**
     * Created on the first getInstance call. Construction registers with the thermal service
     * straight away.
     */
    private static ThermalCheckHelper sInstance = null;

    private HandlerThread mHandlerThread;

    private SdkHandler mSdkHandler;

    private ThermalCallback mCallback;

    /**
     * A copy-on-write list, so notifyThermalHigh iterates over a snapshot. Observers added or
     * removed during a notification do not disturb the loop.
     */
    private List<ThermalObserver> mObservers = new CopyOnWriteArrayList<ThermalObserver>();

    /**
     * Written from the binder thread in reportThermalData and reset through init or
     * setIsThermalHigh. Read by isThermalHigh.
     */
    private boolean mIsThermalHigh = false;

    /**
     * The order matters here. The thread must be started before getLooper returns a looper, and
     * the handler must exist before registration arms binderDied, because binderDied posts retry
     * messages to it.
     */
    private ThermalCheckHelper() {
        mHandlerThread = new HandlerThread("ThermalCheckHelper");
        mHandlerThread.start();
        mSdkHandler = new SdkHandler(mHandlerThread.getLooper());
        mCallback = new ThermalCallback();
        registerThermalCallback();
    }

    public static synchronized ThermalCheckHelper getInstance() {
        if (sInstance == null) {
            sInstance = new ThermalCheckHelper();
        }
        return sInstance;
    }

    /**
     * Runs on the binder thread that delivered the transaction, so observers should return
     * quickly. Null entries are skipped, although registerObserver never adds one.
     */
    private void notifyThermalHigh() {
        for (ThermalObserver observer : mObservers) {
            if (observer != null) {
                observer.onThermalHigh();
            }
        }
    }

    /**
     * Links to death before registering, so a service death after registration triggers the retry
     * path.
     */
    private void registerThermalCallback() {
        LogUtil.i(TAG, "registerThermalCallback");
        if (mCallback == null) {
            mCallback = new ThermalCallback();
        }
        mCallback.linkToSdkService();
        IAwareSdkEx.registerCallback(3034, APP_NAME, mCallback);
    }

    /**
     * retryTime counts attempts from 1, as posted by binderDied. For example, a death queues
     * check(1) after 5 s. If the service is still missing, check(2) and then check(3) follow at 5
     * s intervals. check(4) exceeds RETRY_TIMES, logs an error and stops without rescheduling.
     */
    private void checkSdkService(int retryTime) {
        if (retryTime > RETRY_TIMES) {
            LogUtil.e(TAG, "failed to get IAwareSdkService. Out of count ", RETRY_TIMES);
            return;
        }

        LogUtil.i(TAG, "checkSdkService retry time: ", retryTime);
        IBinder sdkService = ServiceManagerEx.getService("IAwareSdkService");
        if (sdkService != null) {
            LogUtil.i(TAG, "IAwareSdkService on");
            registerThermalCallback();
        } else {
            // arg1 carries the next attempt number into handleMessage.
            Message msg = mSdkHandler.obtainMessage(MSG_CHECK_SDK_SERVICE, retryTime + 1, 0);
            mSdkHandler.sendMessageDelayed(msg, RETRY_INTERVAL);
        }
    }

    /**
     * Clears any high state left from an earlier run. Observers are not told.
     */
    public void init() {
        LogUtil.i(TAG, "init");
        setIsThermalHigh(false);
    }

    public boolean isThermalHigh() {
        return mIsThermalHigh;
    }

    public void registerObserver(ThermalObserver observer) {
        if (observer == null) {
            return;
        }
        mObservers.add(observer);
    }

    public synchronized void setIsThermalHigh(boolean isThermalHigh) {
        this.mIsThermalHigh = isThermalHigh;
    }

    public void unRegisterObserver(ThermalObserver observer) {
        if (observer == null) {
            return;
        }
        mObservers.remove(observer);
    }

    /**
     * Removes only the death link, so a later service death schedules no retries.
     */
    public void unRegisterThermalCallback() {
        LogUtil.i(TAG, "unRegisterThermalCallback");
        if (mCallback != null) {
            mCallback.unLinkToSdkService();
        }
    }

    public interface ThermalObserver {
        void onThermalHigh();
    }

    public class ThermalCallback extends Binder implements IBinder.DeathRecipient {
        private static final String DESCRIPTOR = "com.hihonor.iaware.sdk.ThermalCallback";

        private static final int TRANSACTION_ASYNC_THERMAL_REPORT_CALLBACK = 1;

        private static final String IAWARE_SDK_SERVICE_NAME = "IAwareSdkService";

        private IBinder sdkService;

        private ThermalCallback() {
        }

        /**
         * Every report at level 2 or above notifies observers again, even when the flag was
         * already set. Example: reports 3, 3, 1 give two notifications and leave the flag false.
         */
        private void reportThermalData(int tempinfo) {
            LogUtil.i(TAG, "Thermal notify level : ", tempinfo);
            if (tempinfo < HIGH_TEMPERATURE_LEVEL) {
                mIsThermalHigh = false;
            }
            if (tempinfo >= HIGH_TEMPERATURE_LEVEL) {
                mIsThermalHigh = true;
                LogUtil.i(TAG, "notify temperature too high");
                setIsThermalHigh(true);
                notifyThermalHigh();
            }
        }

        @Override
        public void binderDied() {
            // Clearing the binder lets linkToSdkService fetch a fresh one when the service comes
            // back. A non-null value would make it return early.
            if (sdkService != null) {
                sdkService = null;
            }
            LogUtil.i(TAG, "IAwareSdkService died.");
            // Starts the retry sequence at attempt 1, five seconds after the death.
            Message msg = mSdkHandler.obtainMessage(MSG_CHECK_SDK_SERVICE, 1, 0);
            mSdkHandler.sendMessageDelayed(msg, RETRY_INTERVAL);
        }

        /**
         * Does nothing while a binder is already held, so repeated registrations do not add
         * duplicate death links.
         */
        public void linkToSdkService() {
            if (sdkService != null) {
                return;
            }
            try {
                sdkService = ServiceManagerEx.getService(IAWARE_SDK_SERVICE_NAME);
                if (sdkService == null) {
                    LogUtil.e(TAG, "failed to get IAwareSdkService.");
                    return;
                }
                sdkService.linkToDeath(this, 0);
            } catch (RemoteException e) {
                LogUtil.e(TAG, "linkToSdkService RemoteException");
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
            switch (code) {
                case TRANSACTION_ASYNC_THERMAL_REPORT_CALLBACK: {
                    // Missing parcels are refused, and the transaction reports failure.
                    if (data == null || reply == null) {
                        return false;
                    }
                    // Throws if the caller's interface token is not DESCRIPTOR, so data from a
                    // different interface is never read as a level.
                    data.enforceInterface(DESCRIPTOR);
                    int tempinfo = data.readInt();
                    reportThermalData(tempinfo);
                    reply.writeNoException();
                    return true;
                }
                default:
                    break;
            }
            // Other codes, including the standard binder ones, get Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        public void unLinkToSdkService() {
            if (sdkService != null) {
                try {
                    sdkService.unlinkToDeath(this, 0);
                } catch (NoSuchElementException e) {
                    LogUtil.e(TAG, "unLinkToSdkService NoSuchElementException");
                }
            }
        }
    }

    public class SdkHandler extends Handler {
        public SdkHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }

            int what = msg.what;
            // Service checks are the only message this handler knows. Any other message is logged
            // and dropped.
            if (what == MSG_CHECK_SDK_SERVICE) {
                checkSdkService(msg.arg1);
            } else {
                LogUtil.w(TAG, "unknown msg: ", what);
            }
        }
    }
}
