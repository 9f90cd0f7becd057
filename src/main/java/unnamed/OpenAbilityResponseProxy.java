/*
 * Binder proxy for the IOpenAbilityResponse interface. sendResponse writes the interface token and
 * the string, calls transaction code 1 on the held binder, and rethrows any exception the remote
 * side wrote to the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class OpenAbilityResponseProxy implements IInterface {
    public IBinder binder;

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return binder;
    }

    public final void sendResponse(String response) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.hihonor.hncloud.aidl.IOpenAbilityResponse");
            data.writeString(response);
            binder.transact(1, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
