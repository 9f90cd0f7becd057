/*
 * Carries one upload of four lists (add, modify, copy and delete) for an app, a sync type and a
 * data category to the bound sync service. execute arms the service's timeout message and sends
 * each list as a JSON string through uploadDataV2. handleTooLarge is the alternate path: it
 * serializes the same four lists with SyncDataUtil, passes the bytes to the base class's
 * sendLargeData, and ends with an empty final call. sendChunk forwards one piece through
 * uploadDataForTransTooLarge with the end flag false.
 */
package com.hihonor.android.hncloud;

import android.os.RemoteException;

import com.hihonor.android.hncloud.sync.util.LogUtil;
import com.hihonor.android.hncloud.utils.SyncDataUtil;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;

public final class UploadSyncDataListTask extends SyncTask {

    public final List addList;

    public final String appName;

    public final List copyList;

    public final String dataCategory;

    public final List deleteList;

    public final List modifyList;

    public final HnSyncServiceProtocol service;

    public final int syncType;

    public UploadSyncDataListTask(HnSyncServiceProtocol service, String appName, int syncType, String dataCategory, List addList, List modifyList, List copyList, List deleteList) {
        this.service = service;
        this.appName = appName;
        this.syncType = syncType;
        this.dataCategory = dataCategory;
        this.addList = addList;
        this.modifyList = modifyList;
        this.copyList = copyList;
        this.deleteList = deleteList;
    }

    @Override
    public final void execute() throws RemoteException {
        LogUtil.i("HnSyncServiceProtocol", "uploadData execute()");
        HnSyncServiceProtocol.sendTimeOutMessage(this.service);
        // The lists go in the order add, modify, copy, delete, each converted by
        // SyncJsonParser.toJsonString.
        this.service.syncService.uploadDataV2(this.appName, this.syncType, this.dataCategory, SyncJsonParser.toJsonString(this.addList), SyncJsonParser.toJsonString(this.modifyList), SyncJsonParser.toJsonString(this.copyList), SyncJsonParser.toJsonString(this.deleteList));
    }

    @Override
    public final void sendChunk(byte[] data) throws RemoteException {
        this.service.syncService.uploadDataForTransTooLarge(this.appName, this.syncType, this.dataCategory, data, false);
    }

    @Override
    public final void handleTooLarge() {
        LogUtil.i("HnSyncServiceProtocol", "uploadData handleTranDataTooLarge() executeTooLarge");
        try {
            // Serialization and remote failures are logged and swallowed, so the closing call
            // below is skipped and the caller sees no error.
            sendLargeData(SyncDataUtil.buildSyncDataBytes(this.addList, this.modifyList, this.copyList, this.deleteList));
            // The empty array with true ends the chunked transfer.
            this.service.syncService.uploadDataForTransTooLarge(this.appName, this.syncType, this.dataCategory, new byte[0], true);
        } catch (RemoteException | UnsupportedEncodingException e) {
            LogUtil.e("HnSyncServiceProtocol", StringBuilderUtil.createStringBuilder("uploadData error :").append(e.toString()).toString());
        } catch (JSONException e2) {
            LogUtil.e("HnSyncServiceProtocol", "uploadData error : JSONException");
        }
    }
}
