// Stand-in for the app-market SDK's link to the market's download service. The stand-in has no
// market service to bind, so every command ends in its error action ("service not connected").
package com.hihonor.dlinstall.ipc;

import android.content.Context;

import com.hihonor.dlinstall.IDownloadInstallCallback;
import com.hihonor.dlinstall.data.Command;

public final class IpcServiceManager {
    private static final IpcServiceManager INSTANCE = new IpcServiceManager();
    public volatile IDownloadInstallCallback downloadInstallCallback;

    public static IpcServiceManager getInstance() {
        return INSTANCE;
    }

    public void bindService(Context context) {
    }

    public <T> void submitCommand(Context context, Command<T> command) {
        command.action.onErrorAction(command.arg, 10002, "service not connected");
    }

    /** The bound service; none here. */
    public static Object callRemote(IpcServiceManager m) {
        return null;
    }
}
