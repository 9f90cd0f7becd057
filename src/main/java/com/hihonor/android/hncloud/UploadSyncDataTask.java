/*
 * Carries one upload of a data list, an over list and a delete list, plus a last-data flag, to the
 * bound sync service. execute arms the service's timeout message and passes the raw lists through
 * uploadData. handleTooLarge is the alternate path: it serializes the lists with SyncDataUtil,
 * hands the bytes to the base class's sendLargeData, and then ends with an empty final call.
 * sendChunk forwards one piece with the end flag false.
 */
package com.hihonor.android.hncloud;

import android.os.RemoteException;

import com.hihonor.android.hncloud.sync.util.LogUtil;
import com.hihonor.android.hncloud.utils.SyncDataUtil;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;

public final class UploadSyncDataTask extends SyncTask {

    public final String appName;

    public final String dataCategory;

    public final List dataList;

    public final List deleteList;

    public final boolean isLastData;

    public final List isOverList;

    public final HnSyncServiceProtocol service;

    public final int syncType;

    public UploadSyncDataTask(HnSyncServiceProtocol service, String appName, int syncType, String dataCategory, List dataList, List isOverList, List deleteList, boolean isLastData) {
        this.service = service;
        this.appName = appName;
        this.syncType = syncType;
        this.dataCategory = dataCategory;
        this.dataList = dataList;
        this.isOverList = isOverList;
        this.deleteList = deleteList;
        this.isLastData = isLastData;
    }

    @Override
    public final void execute() throws RemoteException {
        LogUtil.i("HnSyncServiceProtocol", "uploadData execute()");
        HnSyncServiceProtocol.sendTimeOutMessage(this.service);
        // isLastData reaches the service only on this direct path; the chunked calls carry no such
        // value.
        this.service.syncService.uploadData(this.appName, this.syncType, this.dataCategory, this.dataList, this.isOverList, this.deleteList, this.isLastData);
    }

    @Override
    public final void sendChunk(byte[] data) throws RemoteException {
        this.service.syncService.uploadDataForTransTooLarge(this.appName, this.syncType, this.dataCategory, data, false);
    }

    @Override
    public final void handleTooLarge() {
        LogUtil.i("HnSyncServiceProtocol", "uploadData handleTranDataTooLarge() executeTooLarge");
        try {
            // The lists fill the first, second and fourth slots of buildSyncDataBytes, with null
            // in the third. That third slot is where UploadSyncDataListTask passes its copy list.
            sendLargeData(SyncDataUtil.buildSyncDataBytes(this.dataList, this.isOverList, null, this.deleteList));
            // Skipped when serialization or a remote call fails, because those errors are only
            // logged.
            this.service.syncService.uploadDataForTransTooLarge(this.appName, this.syncType, this.dataCategory, new byte[0], true);
        } catch (RemoteException | UnsupportedEncodingException e) {
            LogUtil.e("HnSyncServiceProtocol", StringBuilderUtil.createStringBuilder("uploadData error :").append(e.toString()).toString());
        } catch (JSONException e2) {
            LogUtil.e("HnSyncServiceProtocol", "uploadData error : JSONException");
        }
    }
}
