/*
 * Task that, once connected, sends the timeout event, reads two version numbers from the remote
 * service and reports them as event 10011 with resultCode 0.
 */
package com.hihonor.android.hncloud;

import android.os.Bundle;
import android.os.RemoteException;

import com.hihonor.android.hncloud.sync.util.LogUtil;

public final class NewVersionTask extends SyncTask {
    public final HnSyncServiceProtocol owner;

    /**
     * NewVersionTask
     *
     * @param owner owner
     */
    public NewVersionTask(HnSyncServiceProtocol owner) {
        this.owner = owner;
    }

    @Override
    public void sendChunk(byte[] data) throws RemoteException {
        // nothing
    }

    @Override
    public void handleTooLarge() {
        // nothing
    }

    @Override
    public void execute() throws RemoteException {
        LogUtil.i("HnSyncServiceProtocol", "getHisyncNewVersion");
        HnSyncServiceProtocol.sendTimeOutMessage(owner);
        // Both reads are remote calls; a RemoteException from either propagates out of execute
        // before any event is sent.
        int hisyncNewVersion = owner.syncService.getHisyncNewVersion();
        int hisyncVersionCode = owner.syncService.getHisyncVersionCode();
        LogUtil.i("HnSyncServiceProtocol", "getHisyncNewVersion hisyncNewVersion：" + hisyncNewVersion
                + " hisyncVersionCode:" + hisyncVersionCode);
        Bundle bundle = new Bundle();
        bundle.putInt("resultCode", 0);
        bundle.putInt("hncloud_new_version", hisyncNewVersion);
        bundle.putInt("hncloud_old_version", hisyncVersionCode);
        owner.callback.sendEvent(10011, 0, 0, bundle);
    }
}
