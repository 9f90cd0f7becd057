// Stand-in for the app-market SDK's service connection.
package com.hihonor.dlinstall.ipc;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

public class IpcConnection implements ServiceConnection {
    final Context context;

    IpcConnection(Context context) {
        this.context = context;
    }

    public static void release(IpcConnection c) {
        try {
            c.context.unbindService(c);
        } catch (RuntimeException ignored) {
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        IpcServiceManager m = IpcServiceManager.getInstance();
        if (m.downloadInstallCallback != null) m.downloadInstallCallback.onServiceShutdown();
    }
}
