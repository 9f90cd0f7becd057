/*
 * Marshals each sign-in service request into a Parcel and sends it as one synchronous binder
 * transaction on the held remote. The three public methods differ only in their transaction code
 * and in which string and bundle slots they fill. call() writes a fixed layout, sends it, and
 * rethrows any exception the service wrote into the reply.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of the account app's sign-in service: each call is one transaction on its binder
 * (code 1 login, 2 getIntent, 3 getRealNameStatus); results come back on the callback's binder.
 */
public final class AccountAidlServiceProxy {
    private static final String DESCRIPTOR = "com.hihonor.cloudservice.IHnIDService";
    private final IBinder remote;

    public AccountAidlServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    public void login(String serviceType, Bundle bundle, ServiceCallback callback) throws RemoteException {
        call(1, serviceType, null, bundle, callback);
    }

    public void getIntent(String type, String extra, Bundle bundle, ServiceCallback callback) throws RemoteException {
        call(2, type, extra, bundle, callback);
    }

    public void getRealNameStatus(String param, ServiceCallback callback) throws RemoteException {
        call(3, param, null, null, callback);
    }

    private void call(int code, String first, String second, Bundle bundle, ServiceCallback callback)
            throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(first);
            data.writeString(second);
            // A 1 or 0 flag tells the receiver whether a bundle follows. For getRealNameStatus the
            // bundle is null, so the flag is always 0.
            data.writeInt(bundle != null ? 1 : 0);
            if (bundle != null) {
                bundle.writeToParcel(data, 0);
            }
            data.writeStrongBinder(callback != null ? callback.asBinder() : null);
            remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            // Both parcels go back to the pool even when transact or readException throws.
            reply.recycle();
            data.recycle();
        }
    }
}
