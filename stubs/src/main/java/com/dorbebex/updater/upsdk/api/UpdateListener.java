// Stand-in for the updater SDK's update progress listener.
package com.dorbebex.updater.upsdk.api;

public interface UpdateListener {
    void onCall(AppResponseInfo info);
    void onDownloadStart(AppStatusInfo info);
    void onDownloadProgress(AppStatusInfo info);
    void onDownloadPause(AppStatusInfo info);
    void onDownloadWaiting(AppStatusInfo info);
    void onDownloadSuccess(AppStatusInfo info);
    void onDownloadFail(AppStatusInfo info);
    void onDownloadInstallCancel(AppStatusInfo info);
    void onInstallStart(AppStatusInfo info);
    void onInstallSuccess(AppStatusInfo info);
    void onInstallFail(AppStatusInfo info);
    void onServiceShutdown();
}
