/*
 * Sends one sync error report for an app and a data type to the bound service, always with the
 * same fixed error code and the caller's extra info. It has no large-data fallback, because
 * sendChunk and handleTooLarge do nothing.
 */
package com.hihonor.android.hncloud;

import android.os.RemoteException;
import android.util.Log;

public final class SyncErrorReportTask extends SyncTask {

    public final String appName;

    public final String dataType;

    public final String errorCode;

    public final String extraInfo;

    public final HnSyncServiceProtocol service;

    public SyncErrorReportTask(HnSyncServiceProtocol service, String appName, String dataType, String extraInfo) {
        this.service = service;
        this.appName = appName;
        this.dataType = dataType;
        this.errorCode = "80104305";
        this.extraInfo = extraInfo;
    }

    @Override
    public final void execute() throws RemoteException {
        // With no bound service, the report is dropped after a warning and is not kept for later.
        if (this.service.syncService == null) {
            Log.w("SyncErrorReportTask", "sync service not bound, error report skipped");
            return;
        }
        this.service.syncService.reportSyncError(this.appName, this.dataType, this.errorCode, this.extraInfo);
    }

    @Override
    public final void sendChunk(byte[] data) throws RemoteException {
    }

    @Override
    public final void handleTooLarge() {
    }
}
