/*
 * Callback for one bind attempt, carrying the task to run once the service connects. A connection
 * from the expected service class cancels the bind timeout. Unless the bind already timed out, it
 * wraps the binder, links the owner's death recipient and marks the owner connected. It then
 * registers the callback and runs the task. A disconnect only resets the owner's connection flags.
 */
package com.hihonor.android.hncloud;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.text.TextUtils;

import com.hihonor.android.hncloud.sync.util.LogUtil;

public final class SyncServiceConnection implements ServiceConnection {
    private static final String TAG = "HnSyncServiceProtocol";

    /**
     * Only a connection whose component class name equals this is used; any other is logged and
     * ignored.
     */
    private static final String REMOTE_CLASS = "com.hihonor.android.hncloud.aidl.SyncLogicService";

    public final boolean registerOnConnect;

    public final SyncTask callback;

    public final EventCallbackStub syncCallback;

    public final HnSyncServiceProtocol owner;

    public SyncServiceConnection(HnSyncServiceProtocol owner, SyncTask callback,
            EventCallbackStub syncCallback) {
        this.owner = owner;
        this.callback = callback;
        // Always true, so registerCallback never unregisters right after the task runs.
        this.registerOnConnect = true;
        this.syncCallback = syncCallback;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder service) {
        LogUtil.i(TAG, "service connected");
        String componentClassName = componentName.getClassName();
        if (TextUtils.equals(componentClassName, REMOTE_CLASS)) {
            // Removed before the timeout check, so the handler cannot fire after a connection has
            // arrived.
            owner.removeBindTimeout();
            // Failure was already reported; the binding stays in pendingConnections and the task
            // is not run.
            if (owner.bindTimedOut) {
                LogUtil.i(TAG, "bind sync service timeout, return.");
                return;
            }
            // A service already held is reused, so only the first connection after a teardown
            // builds a new one and links death.
            if (owner.syncService == null) {
                LogUtil.d(TAG, "bindCloudService onServiceConnected new syncService");
                // same as ISyncService.Stub.asInterface
                ISyncService syncService;
                if (service == null) {
                    syncService = null;
                } else {
                    // A local interface exists when the service lives in this process; otherwise
                    // calls go through a binder proxy.
                    IInterface localInterface =
                            service.queryLocalInterface("com.hihonor.hncloud.aidl.ISyncService");
                    syncService = localInterface instanceof ISyncService
                            ? (ISyncService) localInterface : new ISyncService.Stub.Proxy(service);
                }
                owner.syncService = syncService;
                try {
                    // Resetting unlinkFlag and isDeathHandling after a successful link enables
                    // binderDied and unlinkDeath for this binder.
                    service.linkToDeath(owner.deathRecipient, 0);
                    owner.unlinkFlag.set(false);
                    owner.isDeathHandling = false;
                    LogUtil.i(TAG, "linkToDeath successfully");
                } catch (RemoteException e) {
                    LogUtil.e(TAG, "linkToDeath error", e);
                    owner.serverErrorCallBack(10013);
                }
            }
            // Set before registering, so a runWhenConnected call during the task takes the direct
            // path instead of binding again.
            owner.isConnected = true;
            try {
                LogUtil.i(TAG, "service connected, registerStatus: "
                        + CallbackRegisterStatus.getStateName(owner.registerStatus));
                owner.registerCallback(callback, registerOnConnect, syncCallback);
                LogUtil.i(TAG, "service connected, registerCallback done");
            } catch (RemoteException e) {
                LogUtil.e(TAG, "onServiceConnected registerCallback error", e);
                owner.unregisterCallback(syncCallback, true);
                owner.serverErrorCallBack(10013);
            } catch (Exception e) {
                LogUtil.e(TAG, "onServiceConnected registerCallback error2", e);
            }
        } else {
            LogUtil.e(TAG, "componentName not equal：");
        }
    }

    @Override
    public void onServiceDisconnected(final ComponentName componentName) {
        LogUtil.i(TAG,
                "bindCloudService onServiceDisconnected isNeedEndSync = " + owner.isNeedEndSync);
        owner.isBound = false;
        owner.isConnected = false;
        owner.registerStatus = HnSyncServiceProtocol.STATE_UNREGISTERED;
    }
}
