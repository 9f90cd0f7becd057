// Stand-in for the app-market SDK's download-and-install listener.
package com.hihonor.dlinstall;

import android.os.Bundle;

public interface DownloadInstallV4Listener {
    void onDownloadStart(int channel, String pkgName);
    void onDownloadStart(int channel, String pkgName, long currentSize, long totalSize, int taskType);
    void onDownloadProgress(int channel, String pkgName, long currentSize, long totalSize, float speed);
    void onDownloadProgress(int channel, String pkgName, long currentSize, long totalSize, float speed, int taskType);
    void onDownloadPause(int channel, String pkgName);
    void onDownloadPause(int channel, String pkgName, long currentSize, long totalSize, int taskType);
    void onDownloadWaiting(int channel, String pkgName);
    void onDownloadWaiting(int channel, String pkgName, long currentSize, long totalSize, int waitingState, int taskType);
    void onDownloadSuccess(int channel, String pkgName);
    void onDownloadSuccess(int channel, String pkgName, int taskType);
    void onDownloadFail(int channel, String pkgName, int errorCode, String errorMessage);
    void onDownloadFail(int channel, String pkgName, int errorCode, String errorMessage, int taskType);
    void onTrafficDownload(int channel, String pkgName);
    void onFailResult(int channel, String pkgName, int errorCode, String errorMessage);
    void onInstallStart(int channel, String pkgName);
    void onInstallSuccess(int channel, String pkgName);
    void onInstallFail(int channel, String pkgName, int errorCode, String errorMessage);
    void onDownloadInstallCallback(int event, Bundle bundle);
    void onServiceShutdown();
}
