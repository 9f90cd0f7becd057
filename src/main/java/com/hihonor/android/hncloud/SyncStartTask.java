package com.hihonor.android.hncloud;

import android.os.RemoteException;

import com.hihonor.android.hncloud.aidl.CategoryTag;

/**
 * Starts a sync once connected: startSync with the local category tag, order and sync reason.
 */
public final class SyncStartTask extends SyncTask {
    public final int syncMode;

    public final int dataType;

    public final CategoryTag tag;

    public final HnSyncServiceProtocol owner;

    /**
     * SyncStartTask
     *
     * @param owner owner
     * @param syncMode syncMode
     * @param dataType dataType
     * @param tag tag
     */
    public SyncStartTask(HnSyncServiceProtocol owner, int syncMode, int dataType, CategoryTag tag) {
        this.owner = owner;
        this.syncMode = syncMode;
        this.dataType = dataType;
        this.tag = tag;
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
        // The timeout event is skipped only when syncMode and dataType are both 1.
        if (syncMode != 1 || dataType != 1) {
            HnSyncServiceProtocol.sendTimeOutMessage(owner);
        }
        owner.syncService.startSync(tag, syncMode, dataType);
    }
}
