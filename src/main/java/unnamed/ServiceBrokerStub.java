/*
 * Answers binder calls for the remote service broker interface. When it receives a service
 * request, it replies to the caller's callback binder. The broker is sent back with code 0 on one
 * path, and code 207135000 with no binder otherwise. Only transaction 1 and the
 * interface-descriptor query are handled here; every other code goes to Binder.
 */
package unnamed;

import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import com.hihonor.hmf.orb.aidl.RemoteDiscoveryService;
import com.hihonor.hmf.orb.aidl.impl.GetServiceRequest;

public final class ServiceBrokerStub extends Binder implements IInterface {
    public final InvokeStub serviceRegistry;
    public final RemoteDiscoveryService discoveryService;

    public ServiceBrokerStub(RemoteDiscoveryService remoteDiscoveryService) {
        // Attaching the descriptor lets an in-process caller's queryLocalInterface return this
        // object directly, without going through parceling.
        attachInterface(this, "com.hihonor.hmf.orb.aidl.IRemoteServiceBroker");
        this.serviceRegistry = new InvokeStub();
        this.discoveryService = remoteDiscoveryService;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        GetServiceRequest getServiceRequest;
        RemoteCallbackProxy remoteCallbackProxy;
        if (i != 1) {
            // This is IBinder.INTERFACE_TRANSACTION. It is answered with the descriptor string so
            // that remote proxies can check which interface they reached.
            if (i == 1598968902) {
                parcel2.writeString("com.hihonor.hmf.orb.aidl.IRemoteServiceBroker");
                return true;
            }
            return super.onTransact(i, parcel, parcel2, i2);
        }
        parcel.enforceInterface("com.hihonor.hmf.orb.aidl.IRemoteServiceBroker");
        // A leading int of zero marks a null request, following the usual AIDL parcelable
        // convention.
        if (parcel.readInt() != 0) {
            getServiceRequest = GetServiceRequest.CREATOR.createFromParcel(parcel);
        } else {
            getServiceRequest = null;
        }
        IBinder readStrongBinder = parcel.readStrongBinder();
        if (readStrongBinder == null) {
            remoteCallbackProxy = null;
        } else {
            // A callback from the same process is reused as is. A remote one is wrapped in a new
            // proxy that holds the raw binder.
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.hihonor.hmf.orb.aidl.IRemoteServiceCallbacks");
            if (queryLocalInterface != null && (queryLocalInterface instanceof RemoteCallbackProxy)) {
                remoteCallbackProxy = (RemoteCallbackProxy) queryLocalInterface;
            } else {
                remoteCallbackProxy = new RemoteCallbackProxy();
                remoteCallbackProxy.binder = readStrongBinder;
            }
        }
        // Only a request with service id 0 and a bind intent moves on to header decoding. Any
        // other request is answered straight away with code 207135000 and no binder.
        if (getServiceRequest != null && getServiceRequest.getServiceId() == 0 && getServiceRequest.getBindIntent() != null) {
            Intent bindIntent = getServiceRequest.getBindIntent();
            Bundle bundle = null;
            try {
                // Any exception while reading the extra leaves the bundle null, and the decoder
                // then receives null.
                bundle = bindIntent.getBundleExtra("com.hihonor.hmf.orb.aidl.communicate.RequestHeader");
            } catch (Exception unused) {
            }
            ServiceRequestModel serviceRequestModel = (ServiceRequestModel) new SharedHelper(14).decodeBundle(bundle, new ServiceRequestModel());
            serviceRequestModel.getClass();
            if (!TextUtils.isEmpty(null)) {
                this.discoveryService.getClass();
                remoteCallbackProxy.send(0, this.serviceRegistry);
            } else {
                remoteCallbackProxy.send(207135000, null);
            }
        } else {
            remoteCallbackProxy.send(207135000, null);
        }
        // The reply reports success even when the callback was sent the 207135000 code, so the
        // caller gets its result through the callback, not through this reply.
        parcel2.writeNoException();
        return true;
    }
}
