/*
 * Keeps one binding to a remote sync service and runs each SyncTask only after its event callback
 * is registered there. A caller goes through runWhenConnected: if already connected, the task runs
 * at once; otherwise bindCloudService starts a bind. That bind queues a SyncServiceConnection and
 * arms a 5000 ms BindTimeoutHandler message. Its onServiceConnected later registers the callback
 * and runs the task. State is held in public fields that SyncServiceConnection and
 * BindTimeoutHandler read and write directly. unregisterCallback and the binder death recipient
 * tear everything down and report errors through the event callback.
 */
package com.hihonor.android.hncloud;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.os.TransactionTooLargeException;
import android.util.Log;

import com.hihonor.android.hncloud.sync.util.LogUtil;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public final class HnSyncServiceProtocol {
    private static final String TAG = "HnSyncServiceProtocol";

    /**
     * 70 * 1000 = 70000 ms; it is only passed to the callback under "timeOut" by
     * sendTimeOutMessage and is not the delay of the bind timeout.
     */
    private static final long BINDTIME_OUT = 70 * 1000;

    /**
     * 100 * 50 = 5000 ms, the delay after which BindTimeoutHandler calls onBindFailed if no
     * connection arrived.
     */
    private static final int BIND_TIME = 100 * 50;

    /**
     * Must equal the what that BindTimeoutHandler checks, or removeBindTimeout and the handler
     * would act on different messages.
     */
    private static final int BIND_WHAT = 101;

    static final int STATE_UNREGISTERED = 1;

    static final int STATE_REGISTERED = 2;

    public final Context context;

    public final String appName;

    public ClientConfig clientConfig;

    public EventCallbackStub callback;

    public ISyncService syncService;

    /**
     * Holds every connection whose bindService call returned true; unregisterCallback drains and
     * unbinds all of them.
     */
    public LinkedBlockingQueue<ServiceConnection> pendingConnections = new LinkedBlockingQueue<>();

    public boolean isBound = false;

    /**
     * Set by onBindFailed so a failure is reported once per attempt; reset by each
     * bindCloudService and read by onServiceConnected to drop a connection that arrives after the
     * failure.
     */
    public boolean bindTimedOut = false;

    public int registerStatus = STATE_UNREGISTERED;

    public boolean isNeedEndSync = true;

    public boolean reportEnabled = true;

    public boolean isConnected = false;

    /**
     * Starts true so binderDied does nothing until SyncServiceConnection links to death and clears
     * it; binderDied sets it back so one death is handled once.
     */
    public volatile boolean isDeathHandling = true;

    /**
     * Once binderDied clears this, runWhenConnected and bindCloudService return without doing
     * anything.
     */
    public volatile boolean allowBind = true;

    /**
     * Lets unlinkDeath call unlinkToDeath at most once per link; SyncServiceConnection resets it
     * to false after each linkToDeath.
     */
    public AtomicBoolean unlinkFlag = new AtomicBoolean(false);

    /**
     * Built on the main looper, so the bind timeout and onBindFailed run on the main thread.
     */
    public BindTimeoutHandler bindHandler = new BindTimeoutHandler(this, Looper.getMainLooper());

    /**
     * Sends event 10014 with the 70000 ms value before a remote call; a RemoteException is only
     * logged, so the caller goes on.
     */
    public static void sendTimeOutMessage(HnSyncServiceProtocol protocol) {
        try {
            Bundle bundle = new Bundle();
            bundle.putLong("timeOut", BINDTIME_OUT);
            protocol.callback.sendEvent(10014, 0, 0, bundle);
        } catch (RemoteException e) {
            LogUtil.e(TAG, "sendTimeOutMessage error", e);
        }
    }

    /**
     * Blocks further binds first. It tears down only if a service is held and this death is not
     * already being handled. unlinkDeath must come before unregisterCallback, which nulls
     * syncService; unlinkDeath reads syncService.asBinder() and would otherwise only log the
     * failure.
     */
    public IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            LogUtil.e(TAG, "binderDied, handling: " + isDeathHandling);
            allowBind = false;
            if (syncService != null && !isDeathHandling) {
                isDeathHandling = true;
                unlinkDeath(this);
                unregisterCallback(callback, true);
                serverErrorCallBack(10013);
            }
        }
    };

    public HnSyncServiceProtocol(final Context context, String appName, EventCallbackStub callback,
            ClientConfig clientConfig) {
        this.context = context;
        this.appName = appName;
        this.callback = callback;
        this.clientConfig = clientConfig;
    }

    /**
     * endSyncDatatype
     *
     * @param syncType syncType
     * @param dataCategory dataCategory
     * @param ctagSyncSn ctagSyncSn
     */
    public void endSyncDatatype(final String syncType, final String dataCategory,
            final int ctagSyncSn) {
        LogUtil.i(TAG, "endSyncDatatype, syncTpe = " + syncType + ", dataCategory = " +
                dataCategory + ", ctagSyncSn = " + ctagSyncSn);
        // Both chunk hooks are empty, so a TransactionTooLargeException from execute is logged in
        // registerCallback and then dropped.
        runWhenConnected(new SyncTask() {
            @Override
            public void sendChunk(byte[] data) throws RemoteException {
                // nothing
            }

            @Override
            public void handleTooLarge() {
                // nothing
            }

            @Override
            public void execute() throws RemoteException {
                LogUtil.i(TAG, "endSyncDatatype");
                sendTimeOutMessage(HnSyncServiceProtocol.this);
                syncService.endSyncDatatype(syncType, dataCategory, ctagSyncSn);
            }
        }, callback);
    }

    public void removeBindTimeout() {
        bindHandler.removeMessages(BIND_WHAT);
    }

    /**
     * Connected: registers if needed and runs the task directly; a RemoteException falls back to a
     * fresh bind that reruns the task; any other exception drops the task. Not connected: the task
     * is handed to bindCloudService and runs later from onServiceConnected.
     */
    public void runWhenConnected(SyncTask task, EventCallbackStub syncCallback) {
        LogUtil.i(TAG, "isServiceConnected isBound = " + isBound + " isConnect ="
                + isConnected + ", allow = " + allowBind + ", mCallbackRegisterStatus: "
                + CallbackRegisterStatus.getStateName(registerStatus));
        if (!allowBind) {
            return;
        }
        if (isConnected) {
            try {
                registerCallback(task, true, syncCallback);
                return;
            } catch (RemoteException e) {
                LogUtil.e(TAG, "serviceConnection error1", e);
                bindCloudService(task, syncCallback);
                return;
            } catch (Exception e) {
                LogUtil.e(TAG, "serviceConnection error2", e);
                return;
            }
        }
        bindCloudService(task, syncCallback);
    }

    public void bindCloudService(SyncTask task, EventCallbackStub syncCallback) {
        if (!allowBind) {
            LogUtil.w(TAG, "No need to bind the service");
            return;
        }
        LogUtil.i(TAG, "bindCloudService");
        // Each call makes a new connection carrying its own task, so two calls before any
        // connection queue two connections, each running its own task when it connects.
        ServiceConnection serviceConnection = new SyncServiceConnection(this, task, syncCallback);
        LogUtil.i(TAG, "doBindService");
        Intent intent = new Intent();
        intent.setAction("com.hihonor.hncloud.SYNC");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setPackage("com.hihonor.hncloud");
        // Binding through the application context ties the connection to the process, not to the
        // caller's component.
        isBound = context.getApplicationContext().bindService(intent, serviceConnection,
                Context.BIND_AUTO_CREATE);
        if (isBound) {
            try {
                // 绑定成功时，把serviceConnection添加到等待队列
                pendingConnections.offer(serviceConnection);
            } catch (Exception e) {
                LogUtil.e(TAG, "offer serviceConnection exception:" + e.getMessage());
            }
        }
        Log.d(TAG, "isBound-->" + isBound);
        // Cleared before the failure check so onBindFailed can report this attempt even if an
        // earlier one already failed.
        bindTimedOut = false;
        if (!isBound) {
            LogUtil.e(TAG, "cloud service unbind ");
            onBindFailed();
            return;
        }
        // Removing any earlier timeout first keeps at most one pending, so a repeated bind
        // restarts the 5000 ms window.
        if (!isConnected) {
            LogUtil.i(TAG, "send bind timeout message");
            removeBindTimeout();
            Message msg = Message.obtain();
            msg.what = BIND_WHAT;
            bindHandler.sendMessageDelayed(msg, BIND_TIME);
        }
    }

    /**
     * Reached either from an immediate bindService failure or from the timeout message. It reports
     * 10050 at most once until the next bindCloudService, and never once a connection exists.
     */
    public void onBindFailed() {
        LogUtil.i(TAG, "bind service failed: " + bindTimedOut + ", mIsConnect:"
                + isConnected);
        if (bindTimedOut || isConnected) {
            return;
        }
        bindTimedOut = true;
        serverErrorCallBack(10050);
    }

    /**
     * Synchronized so concurrent callers cannot both see STATE_UNREGISTERED and register twice.
     * The key is appName followed by clientConfig.key, and unregisterCallback must build it the
     * same way. The task runs even if no service is held. A TransactionTooLargeException goes to
     * task.handleTooLarge; other RemoteExceptions propagate to the caller and skip the unregister
     * step.
     */
    public synchronized void registerCallback(SyncTask task, boolean registerOnConnect,
            EventCallbackStub syncCallback) throws RemoteException {
        try {
            // Reads the field once, so a concurrent unregisterCallback nulling it cannot make the
            // check and the call see different values.
            ISyncService syncService = this.syncService;
            if (registerStatus == STATE_UNREGISTERED && syncService != null) {
                String key = appName + clientConfig.key;
                LogUtil.i(TAG, "registerCallback returns " + syncService.registerCallback(syncCallback, key));
                registerStatus = STATE_REGISTERED;
            }
            LogUtil.i(TAG, "registerCallback registered: "
                    + CallbackRegisterStatus.getStateName(registerStatus));
            task.execute();
        } catch (TransactionTooLargeException e) {
            LogUtil.e(TAG, "registerCallback error", e);
            task.handleTooLarge();
        }

        // With false, the callback is unregistered right after the task; this unforced call does
        // nothing unless isBound is true.
        if (!registerOnConnect) {
            unregisterCallback(syncCallback, false);
        }
    }


    /**
     * Always sends resultCode 0 in the bundle; the outcome is carried by callBackCode alone.
     */
    public void serverErrorCallBack(int callBackCode) {
        LogUtil.i(TAG, "serverErrorCallBack, callBackCode: " + callBackCode);
        try {
            Bundle bundle = new Bundle();
            bundle.putInt("resultCode", 0);
            callback.sendEvent(callBackCode, 0, 0, bundle);
        } catch (RemoteException e) {
            LogUtil.e(TAG,
                    "cloud service disconnected RemoteException = " + e.toString());
        }
    }

    /**
     * Any exception, including a null syncService, is caught and only logged.
     */
    public void unlinkDeath(IBinder.DeathRecipient deathRecipient) {
        try {
            IBinder binder = this.syncService.asBinder();
            if (null != binder && !unlinkFlag.get()) {
                unlinkFlag.set(true);
                binder.unlinkToDeath(deathRecipient, 0);
                LogUtil.i(TAG, "unlinkToDeath successfully");
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "unlink to death exception: " + e.getMessage());
        }
    }

    /**
     * Unless force is true, does nothing when not bound. The remote unregister is attempted once
     * when registered, and the status is reset even if that call throws.
     */
    public void unregisterCallback(EventCallbackStub syncCallback, boolean force) {
        LogUtil.i(TAG, "unregisterCallback, mIsBound: " + isBound + ", force: " + force);
        if (!isBound && !force) {
            return;
        }
        ISyncService syncService = this.syncService;
        if (registerStatus == STATE_REGISTERED && syncService != null) {
            try {
                LogUtil.d(TAG, "aidl unregisterCallback");
                syncService.unregisterCallback(syncCallback, appName + clientConfig.key);
            } catch (RemoteException e) {
                LogUtil.e(TAG, "aidl unregisterCallback error", e);
            } catch (Exception e) {
                LogUtil.e(TAG, "aidl unregisterCallback exception", e);
            }
            registerStatus = STATE_UNREGISTERED;
        }

        // With nothing queued it returns here, leaving isConnected, isBound and syncService
        // untouched.
        if (pendingConnections.isEmpty()) {
            LogUtil.i(TAG, "unregisterCallback-> mServiceConnections is isEmpty");
            return;
        }
        LogUtil.i(TAG, "unbindService, size: " + pendingConnections.size());
        isNeedEndSync = false;
        try {
            ServiceConnection serviceConnection;
            // 逐个解绑等待队列中的连接
            while (!pendingConnections.isEmpty()) {
                serviceConnection = pendingConnections.poll();
                if (serviceConnection != null) {
                    context.getApplicationContext().unbindService(serviceConnection);
                }
            }
            // Tests the local copy taken above, since the field may already be null; unlinkFlag
            // stops a second unlink after binderDied has done one.
            if (syncService != null) {
                unlinkDeath(deathRecipient);
            }
        } catch (IllegalArgumentException e) {
            LogUtil.e(TAG, "unregisterCallback error", e);
        }
        // The flags and service are reset even if unbindService threw IllegalArgumentException and
        // left some connections still queued.
        isConnected = false;
        isBound = false;
        this.syncService = null;
    }
}
