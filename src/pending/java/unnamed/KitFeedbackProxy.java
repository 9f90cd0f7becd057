/*
 * Client-side binder proxy that sends feedback (code 1) or a report (code 2) to the remote service
 * through mRemote, which must be set before either call.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * KitFeedbackProxy 类
 */
public final class KitFeedbackProxy implements KitFeedbackService {
    /**
     * Must be non-null before a send call, because both transact on it directly.
     */
    public IBinder mRemote;

    @Override
    public final IBinder asBinder() {
        return this.mRemote;
    }

    /**
     * Writes the interface token, a presence flag for the bundle (1 followed by its contents, or 0
     * alone), and the callback's binder or null. It then reads any remote exception and an int
     * reply: 0 gives false and any other value gives true.
     */
    public final boolean sendFeedback(Bundle bundle, KitFeedbackCallback resultCallback) throws RemoteException {
        boolean z = true;
        Parcel parcelObtain = Parcel.obtain();
        Parcel parcelObtain2 = Parcel.obtain();
        boolean z2 = false;
        int i = 0;
        try {
            // The token must match the name the service checks on its side.
            parcelObtain.writeInterfaceToken("com.hihonor.brain.kitservice.feedback.IKitFeedbackService");
            if (bundle != null) {
                parcelObtain.writeInt(1);
                bundle.writeToParcel(parcelObtain, 0);
            } else {
                parcelObtain.writeInt(0);
            }
            // Passing the callback's binder lets the service call back into this process.
            parcelObtain.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
            IBinder iBinder = this.mRemote;
            if (!iBinder.transact(1, parcelObtain, parcelObtain2, 0)) {
                int version = KitFeedbackStub.VERSION;
            }
            // A remote exception written by the service is rethrown here before the result is
            // read.
            parcelObtain2.readException();
            i = parcelObtain2.readInt();
            if (i == 0) {
                z = false;
            }
            z2 = z;
        } finally {
            // Both parcels come from the shared pool, so they are returned in finally even when
            // transact or readException throws.
            parcelObtain2.recycle();
            parcelObtain.recycle();
        }

        return z2;
    }

    /**
     * Same wire format and result rule as sendFeedback, using transaction code 2.
     */
    public final boolean sendReport(Bundle bundle, KitFeedbackCallback resultCallback) throws RemoteException {
        boolean z = true;
        Parcel parcelObtain = Parcel.obtain();
        Parcel parcelObtain2 = Parcel.obtain();
        boolean z2 = false;
        int i = 0;
        try {
            parcelObtain.writeInterfaceToken("com.hihonor.brain.kitservice.feedback.IKitFeedbackService");
            if (bundle != null) {
                parcelObtain.writeInt(1);
                bundle.writeToParcel(parcelObtain, 0);
            } else {
                parcelObtain.writeInt(0);
            }
            parcelObtain.writeStrongBinder(resultCallback != null ? resultCallback.asBinder() : null);
            IBinder iBinder = this.mRemote;
            if (!iBinder.transact(2, parcelObtain, parcelObtain2, 0)) {
                int version = KitFeedbackStub.VERSION;
            }
            parcelObtain2.readException();
            i = parcelObtain2.readInt();
            if (i == 0) {
                z = false;
            }
            z2 = z;
        } finally {
            parcelObtain2.recycle();
            parcelObtain.recycle();
        }

        return z2;
    }
}
