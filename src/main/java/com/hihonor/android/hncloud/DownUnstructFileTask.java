/*
 * Carries one download request for unstructured files, made of a remote path, a local path and a
 * list, to the bound sync service. execute makes the direct remote call. handleTooLarge is the
 * alternate path: it serializes the list to bytes, hands them to the base class's sendLargeData,
 * and then closes the transfer with an empty final call. sendChunk forwards one piece, always with
 * the end flag false.
 */
package com.hihonor.android.hncloud;

import android.os.RemoteException;

import com.hihonor.android.hncloud.sync.util.LogUtil;
import com.hihonor.android.hncloud.utils.SyncDataUtil;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;

public final class DownUnstructFileTask extends SyncTask {

    public final String fileName;

    public final String filePath;

    public final List fileList;

    public final int sessionId;

    public final HnSyncServiceProtocol service;

    public DownUnstructFileTask(HnSyncServiceProtocol service, int sessionId, String remoteFilePath, String localFilePath, List list) {
        this.service = service;
        this.sessionId = sessionId;
        this.fileName = remoteFilePath;
        this.filePath = localFilePath;
        this.fileList = list;
    }

    @Override
    public final void execute() throws RemoteException {
        LogUtil.i("HnSyncServiceProtocol", "downUnstructFile");
        // Unlike the upload tasks, no timeout message is sent.
        this.service.syncService.downUnstructFile(this.fileName, this.filePath, this.fileList);
    }

    @Override
    public final void sendChunk(byte[] data) throws RemoteException {
        this.service.syncService.downUnstructFileForTransTooLarge(this.fileName, this.filePath, data, false);
    }

    @Override
    public final void handleTooLarge() {
        try {
            // Any RemoteException, encoding failure or JSON failure is logged and swallowed. The
            // closing call below is then skipped, and nothing is rethrown to the caller.
            sendLargeData(SyncDataUtil.buildDownUnstructBytes(this.fileList));
            // The empty array with true marks the end of the chunked transfer.
            this.service.syncService.downUnstructFileForTransTooLarge(this.fileName, this.filePath, new byte[0], true);
        } catch (RemoteException | UnsupportedEncodingException e) {
            LogUtil.e("HnSyncServiceProtocol", StringBuilderUtil.createStringBuilder("downUnstructFile:").append(e.toString()).toString());
        } catch (JSONException e2) {
            LogUtil.e("HnSyncServiceProtocol", "downUnstructFile error : JSONException");
        }
    }
}
