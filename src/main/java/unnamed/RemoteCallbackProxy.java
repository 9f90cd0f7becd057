/*
 * Sends a one-way binder call, carrying a result code and a service binder, to the
 * IRemoteServiceCallbacks binder held in the public field. That field must be set before send is
 * called.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Client side of IRemoteServiceCallbacks: tells the binder of a remote service request its result. */
public final class RemoteCallbackProxy implements IInterface {
    public IBinder binder;

    @Override
    public IBinder asBinder() {
        return binder;
    }

    public void send(int code, IBinder service) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.hihonor.hmf.orb.aidl.IRemoteServiceCallbacks");
            data.writeInt(code);
            data.writeStrongBinder(service);
            // FLAG_ONEWAY returns without waiting for the callee, so no reply parcel is passed.
            binder.transact(1, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
