/*
 * Binds to a remote in-app-purchase service over AIDL and reports the outcome to the connection
 * held in connectCallback. bindRemoteService builds an Intent from the RemoteServiceBean, binds,
 * and posts message 1001 to a main-looper Handler 5000 ms later; onServiceConnected and
 * onNullBinding withdraw that message through cancelTimeout. On success the binder becomes an
 * IapInvoke, the connection state is set to 3 and the queued work of the owning HonorApiManager is
 * flushed on its client's handler thread. Failures, null bindings and disconnects set the state to
 * 1 (2 only for code 80103) and call notifyFailed with their own code. BIND_LOCK is static, so
 * binding and timer changes are serialized across all instances.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.hihonor.iap.framework.aidl.IapInvoke;
import com.hihonor.iap.framework.utils.DeviceUtilForIapSdk;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.iap.sdk.ipc.bean.RemoteServiceBean;

public final class AidlServiceConnection implements ServiceConnection {

    private static final String TAG = "AIDLServiceConnection";
    
    /**
     * Shared by all instances; guards bindService and the creation, removal and clearing of
     * timeoutHandler.
     */
    public static final Object BIND_LOCK = new Object();

    public final Context context;
    public final RemoteServiceBean serviceBean;
    /**
     * When null, every callback here only logs and notifies nobody; onServiceDisconnected also
     * nulls it, so later callbacks are dropped until it is set again.
     */
    public IapConnectionHolder connectCallback;
    /**
     * Created lazily on the first successful bind; cancelTimeout and a disconnect drop it, so the
     * next bind builds a fresh one.
     */
    public Handler timeoutHandler = null;

    public AidlServiceConnection(Context context, RemoteServiceBean remoteServiceBean) {
        this.context = context;
        this.serviceBean = remoteServiceBean;
    }

    public final void bindRemoteService() {
        // An incomplete bean fails at once with code 80104 and no bind attempt.
        if (!this.serviceBean.checkServiceInfo()) {
            String str = "bind core : " + this.serviceBean;
            IapLogUtils.printlnError(TAG, str);
            notifyFailure(80104, str);
            return;
        }
        Intent intent = new Intent();
        String packageName = this.serviceBean.getPackageName();
        String packageAction = this.serviceBean.getPackageAction();
        String packageServiceName = this.serviceBean.getPackageServiceName();
        IapLogUtils.printlnInfo(TAG, "packageName = "
                + packageName + " packageAction = "
                + packageAction + " packageServiceName = "
                + packageServiceName);
        // With a service class name the Intent targets that exact component; otherwise only the
        // package is pinned and the action selects the service. A rejected package name is logged
        // and binding goes ahead with the Intent as it stands.
        if (!TextUtils.isEmpty(packageServiceName)) {
            intent.setComponent(new ComponentName(packageName, packageServiceName));
        } else {
            try {
                intent.setPackage(packageName);
            } catch (IllegalArgumentException e) {
                IapLogUtils.printlnError(TAG, e.toString());
            }
        }
        if (!TextUtils.isEmpty(packageAction)) {
            intent.setAction(packageAction);
        }
        // Because cancelTimeout takes the same lock, it cannot run between bindService returning
        // and the timer being armed.
        synchronized (BIND_LOCK) {
            IapLogUtils.printlnInfo(TAG, "startService");
            boolean bindServiceStatus = this.context.bindService(intent, this, 513);
            IapLogUtils.printlnInfo(TAG, "bindServiceStatus = " + bindServiceStatus);
            if (bindServiceStatus) {
                // Removing a pending 1001 first restarts the 5000 ms window instead of stacking a
                // second timeout message.
                if (this.timeoutHandler != null) {
                    this.timeoutHandler.removeMessages(1001);
                } else {
                    this.timeoutHandler = new Handler(
                            Looper.getMainLooper(),
                            new BindTimeoutCallback(this));
                }
                this.timeoutHandler.sendEmptyMessageDelayed(1001, 5000);
                return;
            }
            // The failure text includes both device checks and is reported with code 80101.
            String str2 = "bindServiceStatus fail isHonorNewPhone = "
                    + DeviceUtilForIapSdk.isHonorNewPhone()
                    + " isMagicUI6AndAbove = "
                    + DeviceUtilForIapSdk.isMagicUI6AndAbove();
            IapLogUtils.printlnError(TAG, str2);
            notifyFailure(80101, "bind core service Exception: " + str2);
        }
    }

    /**
     * Maps the code to a state: 80103 gives state 2 and any other code state 1, e.g.
     * notifyFailure(80104, ...) leaves the connection in state 1. Does nothing when no holder is
     * attached.
     */
    public final void notifyFailure(int code, String desc) {
        IapConnectionHolder holder = this.connectCallback;
        if (holder != null) {
            IapConnection iapConnection = holder.connection;
            iapConnection.connectionState.set(code == 80103 ? 2 : 1);
            iapConnection.notifyFailed(code, desc);
        }
    }

    /**
     * A second call finds the handler null and returns; nulling it makes the next bind create a
     * new handler.
     */
    public final void cancelTimeout() {
        synchronized (BIND_LOCK) {
            if (this.timeoutHandler != null) {
                this.timeoutHandler.removeMessages(1001);
                this.timeoutHandler = null;
            }
        }
    }

    /**
     * Exceptions from unbindService, such as for a connection that is not bound, are logged and
     * swallowed, so callers can unbind without checking first.
     */
    public final void unbindRemoteService() {
        try {
            IapLogUtils.printlnInfo(TAG, "trying to unbind service from " + this);
            this.context.unbindService(this);
        } catch (Exception e) {
            IapLogUtils.printlnError(TAG, "on unBind service exception:" + e.getMessage());
        }
    }

    @Override
    public final void onNullBinding(ComponentName componentName) {
        // The service handed back a null binder, so the binding is released, the timer stopped and
        // the connection failed with code 80105.
        IapLogUtils.printlnError(TAG, "enter onNullBinding, than unBind.");
        unbindRemoteService();
        cancelTimeout();
        IapConnectionHolder holder = this.connectCallback;
        if (holder != null) {
            IapConnection iapConnection = holder.connection;
            iapConnection.connectionState.set(1);
            iapConnection.notifyFailed(
                    80105, 
                    "Service binding...");
        }
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        IapLogUtils.printlnInfo(TAG, "enter onServiceConnected.");
        // The timer is cancelled first so it cannot fire after a successful connection.
        cancelTimeout();
        IapConnectionHolder holder = this.connectCallback;
        if (holder != null) {
            // asInterface returns null for a null binder; that case unbinds and fails with 80101
            // rather than leaving the connection half open.
            holder.connection.invoke = IapInvoke.Stub.asInterface(iBinder);
            if (holder.connection.invoke == null) {
                IapLogUtils.printlnError(
                        "AIDLConnection", 
                        "failed to get service as interface, trying to unbind.");
                holder.connection.serviceConnection.unbindRemoteService();
                holder.connection.connectionState.set(1);
                holder.connection.notifyFailed(
                        80101, 
                        "failed to get service as interface, trying to unbind.");
                return;
            }
            // State 3 is set before any queued call is sent.
            holder.connection.connectionState.set(3);
            HonorApiManager apiManager = holder.connection.callback;
            if (apiManager != null) {
                Looper looper = Looper.myLooper();
                HonorApiClient owner = apiManager.owner;
                // 已在目标线程时直接发送，否则切换到目标线程
                if (looper == owner.handler.getLooper()) {
                    apiManager.sendQueued();
                    return;
                }
                owner.handler.post(new TaskRunnable3(apiManager, 6));
            }
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        IapLogUtils.printlnInfo(TAG, "enter onServiceDisconnected.");
        IapConnectionHolder holder = this.connectCallback;
        if (holder != null) {
            IapConnection iapConnection = holder.connection;
            iapConnection.connectionState.set(1);
            iapConnection.notifyFailed(
                    80102, 
                    "The service is disconnected.");
        }
        // Drops the handler and the holder; a later bindRemoteService creates a new handler, and
        // callbacks notify nobody until connectCallback is set again.
        this.timeoutHandler = null;
        this.connectCallback = null;
    }
}
