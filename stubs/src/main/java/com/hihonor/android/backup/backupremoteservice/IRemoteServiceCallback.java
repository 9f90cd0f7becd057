// Stand-in for the system backup engine's AIDL service callback (device service interface).
package com.hihonor.android.backup.backupremoteservice;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IRemoteServiceCallback extends IInterface {
    void callback(int what, int arg1, int arg2, String key, Bundle bundle, IRemoteClientCallback callback)
            throws RemoteException;

    /**
     * Unlike AIDL-generated stubs, it attaches no descriptor and dispatches no incoming
     * transactions.
     */
    abstract class Stub extends Binder implements IRemoteServiceCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
