package com.hihonor.android.hncloud;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import unnamed.DownloadCallback;

/**
 * The callback a sync SDK client registers with the sync service; every service message arrives
 * as an event with its bundle.
 */
public abstract class EventCallbackStub extends Binder implements DownloadCallback {
    public EventCallbackStub() {
        attachInterface(this, "com.hihonor.hncloud.aidl.ISyncServiceCallback");
    }

    public abstract void sendEvent(int event, int arg1, int arg2, Bundle bundle) throws RemoteException;

    @Override
    public void sendMessage(int msgId, Bundle params) throws RemoteException {
        sendEvent(msgId, 0, 0, params);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
