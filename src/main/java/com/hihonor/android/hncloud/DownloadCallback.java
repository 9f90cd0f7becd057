/*
 * Declares three download callbacks; onStart and onData may throw RemoteException, while onEnd
 * cannot.
 */
package com.hihonor.android.hncloud;

import android.os.RemoteException;

public interface DownloadCallback {
    void onStart() throws RemoteException;

    void onData(byte[] data) throws RemoteException;

    void onEnd();
}
