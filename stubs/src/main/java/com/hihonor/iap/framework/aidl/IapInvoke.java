// Stand-in for the IAP core's service interface (AIDL). Only in-process binders are supported:
// asInterface answers null for a binder of another process. The message is the tree's IapMessage,
// read off its parcel (type, header, body, level).
package com.hihonor.iap.framework.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcelable;
import android.os.RemoteException;

public interface IapInvoke extends IInterface {
    void call(Parcelable message, IapCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements IapInvoke {
        private static final String DESCRIPTOR = "com.hihonor.iap.framework.aidl.IapInvoke";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IapInvoke asInterface(IBinder binder) {
            return binder == null ? null : (IapInvoke) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
