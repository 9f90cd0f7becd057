/*
 * Runs one permission query against the sync service for the client held by the shared protocol
 * object, tagged with requestId so the reply can be matched. It sends no payload, so the chunk and
 * too-large hooks do nothing. execute reads the client key from the protocol's config and calls
 * the protocol's timeout-message helper before it sends the query.
 */
package com.hihonor.android.hncloud;

import android.os.RemoteException;

import com.hihonor.android.hncloud.sync.util.LogUtil;

public final class PermissionCallback extends SyncTask {
    public final HnSyncServiceProtocol serviceProtocol2;

    public final int requestId;

    public PermissionCallback(HnSyncServiceProtocol serviceProtocol2,
        int requestId) {
        this.serviceProtocol2 = serviceProtocol2;
        this.requestId = requestId;
    }

    @Override
    public final void sendChunk(byte[] moduleData) throws RemoteException {
        // ignore
    }

    @Override
    public final void handleTooLarge() {
        // ignore
    }

    @Override
    public final void execute() throws RemoteException {
        String packageName4CallBack =
            serviceProtocol2.clientConfig.key;
        LogUtil.i("HnSyncServiceProtocol",
            "hasPermission " + packageName4CallBack);
        HnSyncServiceProtocol.sendTimeOutMessage(serviceProtocol2);
        // The query's identifier is appName joined directly to the key, with no separator.
        serviceProtocol2.syncService.hasPermission(
            serviceProtocol2.appName + packageName4CallBack, requestId);
    }
}
