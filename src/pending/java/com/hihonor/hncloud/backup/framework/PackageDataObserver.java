package com.hihonor.hncloud.backup.framework;

import android.content.pm.IPackageDataObserver;
import android.os.RemoteException;

import androidx.annotation.Keep;

import unnamed.CleanAppDataProcessor;
import unnamed.ClearDataCallback;
import unnamed.DispatchHolder;

@Keep
class PackageDataObserver extends IPackageDataObserver.Stub {

    private final ClearDataCallback mCallback;

    public PackageDataObserver(ClearDataCallback callback) { mCallback = callback; }

    @Override
    public void onRemoveCompleted(String packageName, boolean succeeded) throws RemoteException {
        // Assumes the callback is a DispatchHolder whose payload is a CleanAppDataProcessor;
        // otherwise this throws ClassCastException.
        CleanAppDataProcessor processor =
                (CleanAppDataProcessor) ((DispatchHolder) mCallback).payload;
        // clean data completed
        processor.done = true;
        // Stores the system's success flag; packageName is not used.
        processor.cleaned = succeeded;
    }
}
