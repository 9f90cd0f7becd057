// Stand-in for the app-market SDK: what the IPC layer tells the download client.
package com.hihonor.dlinstall;

import com.hihonor.dlinstall.ipc.IRemoteDownloadService;

public interface IDownloadInstallCallback {
    boolean setBnDlInstallListener(IRemoteDownloadService service, String pkgName);

    void onServiceShutdown();
}
