/*
 * Caller-side binder proxy for IFileDownloadService. Each method writes the interface token and
 * its arguments into a fresh Parcel in a fixed order, then sends it with a transaction code from 1
 * to 11 through the shared call helper, which rethrows any exception reported in the reply. Calls
 * that expect a result read one int back, and the boolean methods turn a nonzero value into true.
 * Codes and argument order must match the receiving side exactly, or the service reads the wrong
 * fields.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.hihonor.android.hncloud.aidl.SyncDataItem;
import com.hihonor.android.hncloud.aidl.SyncDataItemV2;

import java.util.List;

/** Caller side of IFileDownloadService: writes each call in the order FileDownloadServiceStub reads it. */
public final class FileDownloadServiceProxy implements IFileDownloadService {
    /**
     * Binder of the remote service; it must be set before any method runs, since call() uses it
     * directly.
     */
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /**
     * Every request starts with the interface token, which the receiving side checks before it
     * reads any arguments.
     */
    private static Parcel start() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.hihonor.hncloud.aidl.IFileDownloadService");
        return data;
    }

    /** Sends data under code; returns the reply's int result when wanted, else 0. */
    private int call(int code, Parcel data, boolean hasResult) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 makes the transaction synchronous, so the reply is filled in when transact
            // returns.
            remote.transact(code, data, reply, 0);
            // readException comes before readInt because the reply starts with the exception
            // status; a remote failure is rethrown here as the matching exception.
            reply.readException();
            return hasResult ? reply.readInt() : 0;
        } finally {
            // Both parcels are recycled even when transact or readException throws, so the methods
            // never recycle data themselves.
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public boolean registerCallback(DownloadCallback callback, String packageName) throws RemoteException {
        Parcel data = start();
        // A null callback goes over as a null binder instead of failing here.
        data.writeStrongBinder(callback != null ? callback.asBinder() : null);
        data.writeString(packageName);
        // The reply int becomes the boolean: 1 gives true and 0 gives false.
        return call(1, data, true) != 0;
    }

    @Override
    public boolean unregisterCallback(DownloadCallback callback, String packageName) throws RemoteException {
        Parcel data = start();
        data.writeStrongBinder(callback != null ? callback.asBinder() : null);
        data.writeString(packageName);
        return call(2, data, true) != 0;
    }

    @Override
    public void reportSDKVersionCode(int versionCode) throws RemoteException {
        Parcel data = start();
        data.writeInt(versionCode);
        // The caller still waits for the reply and its exception status, but reads no value from
        // it.
        call(3, data, false);
    }

    @Override
    public void reportInfo(String syncType, int code, String info) throws RemoteException {
        Parcel data = start();
        data.writeString(syncType);
        data.writeInt(code);
        data.writeString(info);
        call(4, data, false);
    }

    @Override
    public void reportSyncRsn(String syncType, String dataType, String reason, String extra) throws RemoteException {
        Parcel data = start();
        data.writeString(syncType);
        data.writeString(dataType);
        data.writeString(reason);
        data.writeString(extra);
        call(5, data, false);
    }

    @Override
    public void downUnstructFile(String syncType, String dataType, List<SyncDataItem> files, int code) throws RemoteException {
        Parcel data = start();
        data.writeString(syncType);
        data.writeString(dataType);
        // writeTypedList writes the size and then each item, or -1 for a null list.
        data.writeTypedList(files);
        data.writeInt(code);
        call(6, data, false);
    }

    @Override
    public void downUnstructFileForTransTooLarge(String syncType, String dataType, byte[] bytes, boolean flag, int code) throws RemoteException {
        Parcel data = start();
        data.writeString(syncType);
        data.writeString(dataType);
        data.writeByteArray(bytes);
        // Booleans go over the wire as the ints 1 or 0.
        data.writeInt(flag ? 1 : 0);
        data.writeInt(code);
        call(7, data, false);
    }

    @Override
    public void downUnstructFileV2(String syncType, String dataType, String fileInfo, int code, boolean flag) throws RemoteException {
        Parcel data = start();
        data.writeString(syncType);
        data.writeString(dataType);
        data.writeString(fileInfo);
        data.writeInt(code);
        data.writeInt(flag ? 1 : 0);
        call(8, data, false);
    }

    @Override
    public void updateDownState(String syncType, String dataType, String state, int code, boolean flag) throws RemoteException {
        Parcel data = start();
        data.writeString(syncType);
        data.writeString(dataType);
        data.writeString(state);
        data.writeInt(code);
        data.writeInt(flag ? 1 : 0);
        call(9, data, false);
    }

    @Override
    public int getAIDLVersion(String packageName, int versionCode) throws RemoteException {
        Parcel data = start();
        data.writeString(packageName);
        data.writeInt(versionCode);
        // Returns the service's int reply unchanged.
        return call(10, data, true);
    }

    @Override
    public void downloadFile(String syncType, String dataType, List<SyncDataItemV2> files, int code, boolean flag, Bundle extras) throws RemoteException {
        Parcel data = start();
        data.writeString(syncType);
        data.writeString(dataType);
        data.writeTypedList(files);
        data.writeInt(code);
        data.writeInt(flag ? 1 : 0);
        // A marker comes before the Bundle: 1 followed by its contents, or a bare 0 for null, so
        // the receiver knows whether to read one.
        if (extras != null) {
            data.writeInt(1);
            extras.writeToParcel(data, 0);
        } else {
            data.writeInt(0);
        }
        call(11, data, false);
    }
}
