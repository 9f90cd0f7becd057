// Stand-in for the IAP core's result callback (AIDL), in-process only like IapInvoke.
package com.hihonor.iap.framework.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.hihonor.iap.framework.data.ApiException;

public interface IapCallback extends IInterface {
    void onResult(ApiException exception, Bundle body) throws RemoteException;

    abstract class Stub extends Binder implements IapCallback {
        private static final String DESCRIPTOR = "com.hihonor.iap.framework.aidl.IapCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
