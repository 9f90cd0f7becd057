package com.hihonor.android.hncloud;

import android.os.RemoteException;

import java.util.Arrays;

/**
 * One call to the sync service, run by HnSyncServiceProtocol once it is bound. When the call is too
 * large for one binder transaction, handleTooLarge sends the payload again in chunks.
 */
public abstract class SyncTask {
    private static final int CHUNK_SIZE = 256 * 1024;

    public abstract void execute() throws RemoteException;

    public abstract void sendChunk(byte[] data) throws RemoteException;

    public abstract void handleTooLarge();

    public void sendLargeData(byte[] data) throws RemoteException {
        for (int i = 0; i < data.length; i += CHUNK_SIZE) {
            sendChunk(Arrays.copyOfRange(data, i, Math.min(data.length, i + CHUNK_SIZE)));
        }
    }
}
