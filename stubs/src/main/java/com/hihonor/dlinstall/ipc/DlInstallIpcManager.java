// Stand-in for the app-market SDK's event hub: hands market events to the registered listeners.
// Status codes are those of the tree's DownloadClient: 0 none, 1 downloading, 2 paused,
// 3 downloaded, 4 installing, 5 waiting.
package com.hihonor.dlinstall.ipc;

import com.hihonor.dlinstall.DownloadInstallV4Listener;

import java.util.concurrent.CopyOnWriteArraySet;

public final class DlInstallIpcManager {
    private static final DlInstallIpcManager INSTANCE = new DlInstallIpcManager();
    public final CopyOnWriteArraySet<DownloadInstallV4Listener> listeners = new CopyOnWriteArraySet<>();

    public static DlInstallIpcManager getInstance() {
        return INSTANCE;
    }

    public void onDownloadFail(int channel, String pkgName, int code, String message, int taskType) {
        for (DownloadInstallV4Listener l : listeners) l.onDownloadFail(channel, pkgName, code, message, taskType);
    }

    public void onServiceShutdown() {
        for (DownloadInstallV4Listener l : listeners) l.onServiceShutdown();
    }

    public static void handleEventOne(DlInstallIpcManager m, int channel, String pkgName, int code, String message) {
        for (DownloadInstallV4Listener l : m.listeners) l.onDownloadFail(channel, pkgName, code, message);
    }

    public static void handleEventTwo(DlInstallIpcManager m, int channel, String pkgName, int code, String message) {
        for (DownloadInstallV4Listener l : m.listeners) l.onInstallFail(channel, pkgName, code, message);
    }

    public static void notifyStatus(DlInstallIpcManager m, int channel, String pkgName, int status) {
        for (DownloadInstallV4Listener l : m.listeners) {
            switch (status) {
                case 1: l.onDownloadStart(channel, pkgName); break;
                case 2: l.onDownloadPause(channel, pkgName); break;
                case 3: l.onDownloadSuccess(channel, pkgName); break;
                case 4: l.onInstallStart(channel, pkgName); break;
                case 5: l.onDownloadWaiting(channel, pkgName); break;
                default: break;
            }
        }
    }

    public static void notifyResult(DlInstallIpcManager m, int channel, String pkgName, int result) {
        for (DownloadInstallV4Listener l : m.listeners) {
            if (result == 0) l.onInstallSuccess(channel, pkgName);
            else l.onFailResult(channel, pkgName, result, "");
        }
    }

    public static void dispatchEvent(int channel, DlInstallIpcManager m, String pkgName) {
        notifyStatus(m, channel, pkgName, 1);
    }

    public static void dispatchResult(int channel, DlInstallIpcManager m, String pkgName) {
        notifyResult(m, channel, pkgName, 0);
    }

    public static void dispatchStatus(int channel, DlInstallIpcManager m, String pkgName) {
        notifyStatus(m, channel, pkgName, 2);
    }

    public static void dispatchUpdate(int channel, DlInstallIpcManager m, String pkgName) {
        for (DownloadInstallV4Listener l : m.listeners) l.onTrafficDownload(channel, pkgName);
    }
}
