/*
 * Carries one save-sync-result request, made of an app name, a data category and a data list, to
 * the bound sync service. execute arms the service's timeout message and then makes the direct
 * remote call, with null as the fourth argument and true as the fifth. handleTooLarge is the
 * alternate path: it serializes the list with SyncDataUtil, passes the bytes to the base class's
 * sendLargeData, and closes with an empty final call. sendChunk forwards one piece with the end
 * flag false.
 */
package com.hihonor.android.hncloud;

import android.os.RemoteException;

import com.hihonor.android.hncloud.sync.util.LogUtil;
import com.hihonor.android.hncloud.utils.SyncDataUtil;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;

public final class SaveSyncResultTask extends SyncTask {

    public final String appName;

    public final String dataCategory;

    public final List dataList;

    public final HnSyncServiceProtocol service;

    public SaveSyncResultTask(HnSyncServiceProtocol service, String appName, String dataCategory, List list) {
        this.service = service;
        this.appName = appName;
        this.dataCategory = dataCategory;
        this.dataList = list;
    }

    @Override
    public final void execute() throws RemoteException {
        LogUtil.i("HnSyncServiceProtocol", StringBuilderUtil.createStringBuilder("saveSyncResult, appName = ").append(this.appName).append(", dataCategory = ").append(this.dataCategory).toString());
        // The timeout message is sent before the remote call, so it is armed even if that call
        // throws.
        HnSyncServiceProtocol.sendTimeOutMessage(this.service);
        this.service.syncService.saveSyncResult(this.appName, this.dataCategory, this.dataList, null, true);
    }

    @Override
    public final void sendChunk(byte[] data) throws RemoteException {
        this.service.syncService.saveSyncResultForTransTooLarge(this.appName, this.dataCategory, data, false);
    }

    @Override
    public final void handleTooLarge() {
        try {
            sendLargeData(SyncDataUtil.buildSaveDataBytes(this.dataList));
            // The empty array with true ends the chunked transfer. This call is skipped when
            // serialization or an earlier remote call fails, because those errors are caught and
            // only logged.
            this.service.syncService.saveSyncResultForTransTooLarge(this.appName, this.dataCategory, new byte[0], true);
        } catch (RemoteException | UnsupportedEncodingException e) {
            LogUtil.e("HnSyncServiceProtocol", StringBuilderUtil.createStringBuilder("saveSyncResult error :").append(e.toString()).toString());
        } catch (JSONException e2) {
            LogUtil.e("HnSyncServiceProtocol", "saveSyncResult error : JSONException");
        }
    }
}
