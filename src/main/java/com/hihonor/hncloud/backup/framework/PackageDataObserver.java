package com.hihonor.hncloud.backup.framework;

import android.content.pm.IPackageDataObserver;
import android.os.RemoteException;

import androidx.annotation.Keep;

import unnamed.CleanAppDataProcessor;
import unnamed.ClearDataCallback;
import unnamed.ResultCallbackHolder;

@Keep
class PackageDataObserver extends IPackageDataObserver.Stub {

    private final ClearDataCallback mCallback;

    public PackageDataObserver(ClearDataCallback callback) { mCallback = callback; }

    @Override
    public void onRemoveCompleted(String packageName, boolean succeeded) throws RemoteException {
        // Assumes the callback is a ResultCallbackHolder whose target is a CleanAppDataProcessor;
        // otherwise this throws ClassCastException.
        CleanAppDataProcessor processor =
                (CleanAppDataProcessor) ((ResultCallbackHolder) mCallback).target;
        // Stores the system's success flag before finished, so the waiting processor reads it;
        // packageName is not used.
        processor.cleaned = succeeded;
        // clean data completed
        processor.finished = true;
    }
}
