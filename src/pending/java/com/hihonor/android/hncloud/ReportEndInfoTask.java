/*
 * Reports the end of a sync for an app and a sync type to the bound service, passing along the
 * client config's downloadGlobalConfig value, and then unregisters the given callback. It has no
 * chunked path: sendChunk does nothing, and handleTooLarge only unregisters the callback.
 */
package com.hihonor.android.hncloud;

import android.os.RemoteException;

import com.hihonor.android.hncloud.sync.util.LogUtil;

public final class ReportEndInfoTask extends SyncTask {

    public final String appName;

    public final EventCallbackStub endInfo;

    public final HnSyncServiceProtocol service;

    public final String syncType;

    public ReportEndInfoTask(HnSyncServiceProtocol service, String appName, String syncType, EventCallbackStub endInfo) {
        this.service = service;
        this.appName = appName;
        this.syncType = syncType;
        this.endInfo = endInfo;
    }

    @Override
    public final void execute() throws RemoteException {
        // If the service is not bound, the callback stays registered, because the unregister call
        // is reached only after a report.
        if (this.service.syncService != null) {
            this.service.syncService.reportEndInfo(this.appName, this.service.clientConfig.downloadGlobalConfig, this.syncType);
            this.service.unregisterCallback(this.endInfo, false);
            return;
        }
        LogUtil.e("HnSyncServiceProtocol", "reportEndInfo iSyncService null");
    }

    @Override
    public final void sendChunk(byte[] data) throws RemoteException {
    }

    @Override
    public final void handleTooLarge() {
        LogUtil.e("HnSyncServiceProtocol", "reportEndInfo: handle data too large");
        this.service.unregisterCallback(this.endInfo, false);
    }
}
