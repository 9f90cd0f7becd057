// Stand-in for the app-market SDK's listener binder that the market calls back through.
package com.hihonor.dlinstall.ipc;

import android.os.Binder;

public class DownloadInstallListenerStub extends Binder {
    final IpcServiceManager serviceManager;
    final DlInstallIpcManager ipcManager;

    public DownloadInstallListenerStub(IpcServiceManager serviceManager, DlInstallIpcManager ipcManager) {
        this.serviceManager = serviceManager;
        this.ipcManager = ipcManager;
    }
}
