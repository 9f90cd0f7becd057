/*
 * Client half of a two-call binder interface. Both methods send the interface token and the params
 * string under their own transaction code, and the second also sends the response callback's
 * binder. Both wait only for an exception marker in the reply.
 */
package com.hihonor.android.hncloud;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The open ability interface ("com.hihonor.hncloud.aidl.IOpenAbility") that OpenAbilityService
 * serves through InvokeStub: transaction 1 opens with a request, 2 opens and answers through an
 * IOpenAbilityResponse.
 */
public interface IOpenAbility extends IInterface {
    String DESCRIPTOR = "com.hihonor.hncloud.aidl.IOpenAbility";

    void open(String params) throws RemoteException;

    void openWithResponse(String params, IOpenAbilityResponse callback) throws RemoteException;

    /**
     * Stub holds only the Proxy, and no service-side dispatch is declared here.
     */
    abstract class Stub {
        /**
         * Client side of the service in another process.
         */
        public static class Proxy implements IOpenAbility {
            private final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void open(String params) throws RemoteException {
                call(IBinder.FIRST_CALL_TRANSACTION, params, null);
            }

            @Override
            public void openWithResponse(String params, IOpenAbilityResponse callback) throws RemoteException {
                // A null response callback is written as a null binder rather than rejected.
                call(IBinder.FIRST_CALL_TRANSACTION + 1, params, callback == null ? null : callback.asBinder());
            }

            private void call(int code, String params, IBinder callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(params);
                    // Only the first code omits the binder slot, so transaction 1 carries just the
                    // string, while transaction 2 always has a binder, possibly null, after it.
                    if (code != IBinder.FIRST_CALL_TRANSACTION) {
                        data.writeStrongBinder(callback);
                    }
                    remote.transact(code, data, reply, 0);
                    // Nothing follows the exception marker, so neither call returns a value.
                    reply.readException();
                } finally {
                    data.recycle();
                    reply.recycle();
                }
            }
        }
    }
}
