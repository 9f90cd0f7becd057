// Stand-in for the app market's download service interface (binder).
package com.hihonor.dlinstall.ipc;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface IRemoteDownloadService extends IInterface {
    void registerListener(String pkgName, DownloadInstallListenerStub listener) throws RemoteException;

    /** Answers, where the message has one, in the same bundle. */
    void sendMessage(int what, Bundle bundle) throws RemoteException;
}
