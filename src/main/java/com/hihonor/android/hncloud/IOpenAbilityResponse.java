/*
 * Receives a one-shot open-ability reply over Binder. The stub registers its descriptor and
 * answers the descriptor query. On transaction 1 it reads a single string, passes it to the
 * wrapper's callback once, clears that callback and closes the wrapper's owner.
 */
package com.hihonor.android.hncloud;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.hihonor.android.hncloud.ability.OpenAbility;

public interface IOpenAbilityResponse extends IInterface {
    /**
     * OpenAbilityResponseStub
     *
     */
    abstract class OpenAbilityResponseStub extends Binder implements IOpenAbilityResponse {
        /**
         * 构造方法
         */
        public OpenAbilityResponseStub() {
            attachInterface(this, "com.hihonor.hncloud.aidl.IOpenAbilityResponse");
        }

        @Override
        public final IBinder asBinder() {
            return this;
        }

        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // 1598968902 is IBinder.INTERFACE_TRANSACTION, the standard query a client sends to
            // learn the interface descriptor.
            if (code == 1598968902) {
                String string = "com.hihonor.hncloud.aidl.IOpenAbilityResponse";
                reply.writeString(string);
                return true;
            }
            switch (code) {
                case 1:
                    data.enforceInterface("com.hihonor.hncloud.aidl.IOpenAbilityResponse");
                    String string1 = data.readString();
                    // The cast requires every concrete stub to be an OpenCallbackWrapper; any
                    // other subclass throws ClassCastException here.
                    OpenAbility.OpenCallbackWrapper wrapper  = (OpenAbility.OpenCallbackWrapper)this;
                    OpenAbility.OpenCallback callback = wrapper.callback;
                    if (callback != null) {
                        callback.onCallback(string1);
                        // Nulling the callback delivers each reply at most once, while the owner
                        // is closed even when no callback was set.
                        wrapper.callback = null;
                    }
                    wrapper.owner.close();
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

    }
}
