/*
 * Receives backup task progress over binder and forwards it to the session's handler as message 1.
 * Total and current size travel as the message arguments, and a reused KeyedValue carries the
 * count and file name.
 */
package com.hihonor.hncloud.backup.framework;

import android.os.IBackupSessionCallback;
import android.os.RemoteException;

import androidx.annotation.Keep;

import unnamed.KeyedValue;
import unnamed.MultiTypeCallback;
import unnamed.PmsBackupSession;

class BackupSessionCallback extends IBackupSessionCallback.Stub {

    public final MultiTypeCallback session;

    public BackupSessionCallback(MultiTypeCallback session) {
        this.session = session;
    }

    @Keep
    @Override
    public void onTaskStatusChanged(int totalSize, int currentSize, int num, String fileName)
            throws RemoteException {
        // drop a pending status message and post the latest one through the session's handler
        PmsBackupSession backupSession = (PmsBackupSession) session.payload;
        // Any queued message 1 is removed before posting, so the handler is not left working
        // through stale progress updates.
        backupSession.handler.removeMessages(1);

        KeyedValue reuseKv = backupSession.resultCache;
        reuseKv.index = num;
        reuseKv.text = fileName;
        backupSession.handler.obtainMessage(1, totalSize, currentSize, reuseKv).sendToTarget();
    }
}
