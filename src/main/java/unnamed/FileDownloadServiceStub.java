/*
 * Server side of a binder interface for file download requests: incoming transactions are decoded
 * from the Parcel and passed to the abstract methods of IFileDownloadService, whose results are
 * written to the reply. asInterface gives callers in the same process the local object itself and
 * wraps a remote binder in FileDownloadServiceProxy. Each case reads arguments in a fixed order
 * that the sender must write in the same order, because Parcel values are positional.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.hihonor.android.hncloud.aidl.SyncDataItem;
import com.hihonor.android.hncloud.aidl.SyncDataItemV2;

import java.util.ArrayList;

public abstract class FileDownloadServiceStub extends Binder implements IFileDownloadService {
    /**
     * Transaction codes 1 to 11, one per interface method; onTransact dispatches on them.
     */
    static final int TRANSACTION_downUnstructFile = 6;
    static final int TRANSACTION_downUnstructFileForTransTooLarge = 7;
    static final int TRANSACTION_downUnstructFileV2 = 8;
    static final int TRANSACTION_downloadFile = 11;
    static final int TRANSACTION_getAIDLVersion = 10;
    static final int TRANSACTION_registerCallback = 1;
    static final int TRANSACTION_reportInfo = 4;
    static final int TRANSACTION_reportSDKVersionCode = 3;
    static final int TRANSACTION_reportSyncRsn = 5;
    static final int TRANSACTION_unregisterCallback = 2;
    static final int TRANSACTION_updateDownState = 9;

    public static IFileDownloadService asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        // A local object found under the descriptor is returned directly, so no parcel marshalling
        // takes place.
        IInterface iInterface = obj.queryLocalInterface("com.hihonor.hncloud.aidl.IFileDownloadService");
        if (iInterface != null && iInterface instanceof IFileDownloadService) {
            return (IFileDownloadService) iInterface;
        }
        // Otherwise calls go through a proxy that holds the remote binder.
        FileDownloadServiceProxy proxy = new FileDownloadServiceProxy();
        proxy.remote = obj;
        return proxy;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes 1 to 16777215 must carry the interface token, which enforceInterface checks
        // against the descriptor before any argument is read, throwing SecurityException on
        // mismatch.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface("com.hihonor.hncloud.aidl.IFileDownloadService");
        }
        // Code 1598968902 is answered with the descriptor string alone.
        if (code == 1598968902) {
            reply.writeString("com.hihonor.hncloud.aidl.IFileDownloadService");
            return true;
        }
        // Shared boolean argument, false unless the branch reads a nonzero int; for example,
        // reading 0 leaves it false and reading 1 sets it true.
        boolean flag = false;
        if (code != TRANSACTION_registerCallback) {
            if (code != TRANSACTION_unregisterCallback) {
                if (code != TRANSACTION_reportSDKVersionCode) {
                    if (code != TRANSACTION_reportInfo) {
                        if (code != TRANSACTION_reportSyncRsn) {
                            if (code != TRANSACTION_downUnstructFile) {
                                if (code != TRANSACTION_downUnstructFileForTransTooLarge) {
                                    if (code != TRANSACTION_downUnstructFileV2) {
                                        if (code != TRANSACTION_updateDownState) {
                                            if (code != TRANSACTION_getAIDLVersion) {
                                                if (code != TRANSACTION_downloadFile) {
                                                    // Codes outside the eleven known ones go to Binder's
                                                    // default handling.
                                                    return super.onTransact(code, data, reply, flags);
                                                }
                                                String syncType = data.readString();
                                                String dataType = data.readString();
                                                ArrayList<SyncDataItemV2> items = data.createTypedArrayList(SyncDataItemV2.CREATOR);
                                                int intValue = data.readInt();
                                                // Booleans travel as ints: any nonzero value is
                                                // true.
                                                if (data.readInt() != 0) {
                                                    flag = true;
                                                }
                                                // The Bundle is preceded by a presence int; 0 yields
                                                // a null Bundle, otherwise Bundle.CREATOR reads it.
                                                // Arguments are evaluated left to right, so this
                                                // marker is read after the boolean.
                                                downloadFile(syncType, dataType, items, intValue, flag, data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                                                reply.writeNoException();
                                                return true;
                                            }
                                            // The version is written after writeNoException, so
                                            // the caller reads the status first and then the int.
                                            int aidlVersion = getAIDLVersion(data.readString(), data.readInt());
                                            reply.writeNoException();
                                            reply.writeInt(aidlVersion);
                                            return true;
                                        } else {
                                            String syncType = data.readString();
                                            String dataType = data.readString();
                                            String extra = data.readString();
                                            int state = data.readInt();
                                            if (data.readInt() != 0) {
                                                flag = true;
                                            }
                                            // After this call, as after those for codes 5 to 8,
                                            // control falls out of the nested branches to the
                                            // shared no-exception reply below.
                                            updateDownState(syncType, dataType, extra, state, flag);
                                        }
                                    } else {
                                        String syncType = data.readString();
                                        String dataType = data.readString();
                                        String extra = data.readString();
                                        int intValue = data.readInt();
                                        if (data.readInt() != 0) {
                                            flag = true;
                                        }
                                        downUnstructFileV2(syncType, dataType, extra, intValue, flag);
                                    }
                                } else {
                                    String syncType = data.readString();
                                    String dataType = data.readString();
                                    byte[] bytes = data.createByteArray();
                                    if (data.readInt() != 0) {
                                        flag = true;
                                    }
                                    // Here the trailing int is read after the boolean, the reverse
                                    // of codes 8 and 9, where the int comes first.
                                    downUnstructFileForTransTooLarge(syncType, dataType, bytes, flag, data.readInt());
                                }
                            } else {
                                String syncType = data.readString();
                                String dataType = data.readString();
                                // The typed list is read before the int, matching the argument
                                // order.
                                downUnstructFile(syncType, dataType, data.createTypedArrayList(SyncDataItem.CREATOR), data.readInt());
                            }
                        } else {
                            // The four strings are read in argument order, left to right.
                            reportSyncRsn(data.readString(), data.readString(), data.readString(), data.readString());
                        }
                    } else {
                        reportInfo(data.readString(), data.readInt(), data.readString());
                    }
                    // Codes 4 through 9 all reach this reply, which carries no result value.
                    reply.writeNoException();
                    return true;
                }
                reportSDKVersionCode(data.readInt());
                reply.writeNoException();
                return true;
            }
            // The callback binder is wrapped by DownloadCallback.asInterface before the following
            // string is read; the boolean result returns as 1 or 0.
            boolean unregisterCallback = unregisterCallback(DownloadCallback.asInterface(data.readStrongBinder()), data.readString());
            reply.writeNoException();
            reply.writeInt(unregisterCallback ? 1 : 0);
            return true;
        }
        boolean registerCallback = registerCallback(DownloadCallback.asInterface(data.readStrongBinder()), data.readString());
        reply.writeNoException();
        reply.writeInt(registerCallback ? 1 : 0);
        return true;
    }
}
