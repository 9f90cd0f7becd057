package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client callback that the sync and file download services send their messages to.
 */
public interface DownloadCallback extends IInterface {
    String DESCRIPTOR = "com.hihonor.hncloud.aidl.ISyncServiceCallback";

    void sendMessage(int msgId, Bundle params) throws RemoteException;

    /**
     * The callback object itself when it lives in this process, else one that calls it through
     * its binder (transaction FIRST_CALL_TRANSACTION: msgId, bundle).
     */
    static DownloadCallback asInterface(IBinder binder) {
        IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
        if (binder == null || local instanceof DownloadCallback) {
            return (DownloadCallback) local;
        }
        return new DownloadCallback() {
            @Override
            public void sendMessage(int msgId, Bundle params) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(msgId);
                    data.writeBundle(params);
                    binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return binder;
            }
        };
    }
}
