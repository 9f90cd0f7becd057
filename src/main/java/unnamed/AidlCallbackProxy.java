/*
 * Sends a DataBuffer to a remote callback binder as a one-way AIDL transaction. asBinder exposes
 * the stored remote binder. sendData writes the interface token, a presence marker and the buffer
 * into a pooled Parcel, then transacts without waiting for a reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.hihonor.hmf.orb.aidl.communicate.DataBuffer;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

public final class AidlCallbackProxy implements IInterface {
    public IBinder mRemote;

    public final IBinder asBinder() {
        return this.mRemote;
    }

    public final void sendData(DataBuffer data) throws RemoteException {
        NBSRunnableInstrumentation.preRunMethod(this);
        Parcel localParcel = Parcel.obtain();
        try {
            localParcel.writeInterfaceToken("com.hihonor.hmf.orb.aidl.IAIDLCallback");
            // This is the standard AIDL marker that a non-null parcelable follows; the receiving
            // stub reads it before it reads the buffer.
            localParcel.writeInt(1);
            data.writeToParcel(localParcel, 0);
            this.mRemote.transact(1, localParcel, null, IBinder.FLAG_ONEWAY);
        } finally {
            localParcel.recycle();
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }
}
