package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Proxy of a family-share status listener that lives in the client's process: each call is a binder transaction.
 */
public final class FamilyDataListenerStub implements FamilyDataListener {
    public IBinder binder;

    @Override
    public IBinder asBinder() {
        return binder;
    }

    @Override
    public void onStatusChanged(Bundle status) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.hihonor.id.family.data.IFamilyShareDataListener");
            data.writeInt(1);
            status.writeToParcel(data, 0);
            binder.transact(1, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
