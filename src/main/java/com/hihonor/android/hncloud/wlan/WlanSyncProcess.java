/*
 * Supplies the WLAN side of a cloud sync through SyncProcessInterface callbacks. It lists local
 * configs with a dirty flag, serializes the requested ones for upload, applies downloaded ones and
 * removes configs deleted in the cloud. A config counts as synced when its hashCode matches the
 * hash kept for its key through WlanDbUtils. One instance carries state through a single sync:
 * handleDownloadData records downloaded keys that deleteData then spares, and dataQueryByID
 * records uploads whose hashes onDataSyncEnd writes only on success. A download does not overwrite
 * or remove the network currently connected. End results go back to WlanSyncController as messages
 * 2001 and 2002 on the given handler.
 */
package com.hihonor.android.hncloud.wlan;

import android.content.Context;
import android.os.Handler;

import com.hihonor.android.hncloud.aidl.SyncData;
import com.hihonor.android.hncloud.aidl.SyncDataItem;
import com.hihonor.android.hncloud.sync.bean.LocalId;
import com.hihonor.android.hncloud.sync.bean.QueryResult;
import com.hihonor.android.hncloud.sync.bean.ReportUpdateResult;
import com.hihonor.android.hncloud.sync.bean.UpdateResult;
import com.hihonor.android.hncloud.sync.exception.SyncException;
import com.hihonor.android.hncloud.sync.logic.SyncProcessInterface;
import com.hihonor.android.hncloud.wlan.db.WlanDbUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import unnamed.LogUtil2;
import unnamed.ShareCloudTools;
import unnamed.StringBuilderHelper;
import unnamed.StringUtils2;

public class WlanSyncProcess implements SyncProcessInterface {
    private static final String TAG = "WlanSyncProcess";

    /**
     * Handler of WlanSyncController's sync thread; onDataSyncEnd posts 2001 and onSyncEnd posts
     * 2002 to it.
     */
    private final Handler handler;

    private final Context appCtx;

    /**
     * Keys seen in downloaded data during this sync; deleteData drops them from its candidates and
     * then empties the set.
     */
    private final HashSet<String> mDownloadIds = new HashSet<>();

    /**
     * Configs handed out for upload in this sync. Their hashes are stored once the sync succeeds.
     */
    private final HashMap<String, WlanConfig> mPendingUploads = new HashMap<>();
    /**
     * Step number shown in the syncStepLog tag; it starts at 1 and rises with every syncStepLog
     * call.
     */
    private int syncStep;

    public WlanSyncProcess(Context context, Handler handler2) {
        this.appCtx = context;
        this.handler = handler2;
        this.syncStep = 1;
    }

    /**
     * Each call uses up one step number, so the tags read SYNC 1, SYNC 2 and so on over this
     * instance's lifetime. String.format is applied whenever the argument array is non-null.
     */
    private void syncStepLog(String format, Object... obj) {
        String output = format;
        if (obj != null) {
            output = String.format(output, obj);
        }
        ShareCloudTools.info("WlanSyncProcess[ SYNC " + syncStep++ + "]", output);
    }

    private void privateLog(String msg) {
        ShareCloudTools.info("WlanSyncProcess", msg);
    }

    @Override
    // com.hihonor.android.hncloud.sync.logic.SyncProcessInterface
    public void versionMismatch(int resultCode, int hncloudVersionCode) {
        // Only logs: 10018 and 10019 or 10020 choose the second message, and any other code logs
        // just the first line.
        privateLog(StringUtils2.startBuilder(resultCode, hncloudVersionCode, "callback:versionMismatch,(result_code, hncloud_version):(", ",", ")"));
        if (resultCode == 10018) {
            syncStepLog("callback:versionMismatch, SDK version not support");
        } else if (resultCode == 10019 || resultCode == 10020) {
            syncStepLog("callback:versionMismatch,  hncloud_APP low version");
        }
    }

    @Override
    // com.hihonor.android.hncloud.sync.logic.SyncProcessInterface
    public void onDownloadSyncStart(String dataType, Map<String, Integer> map) throws SyncException {
        syncStepLog("callback:onDownloadSyncStart, dataType:%s ", dataType);
        // Marks the start of the download through WlanSpUtils; onDataSyncEnd marks a successful
        // end.
        WlanSpUtils.markSyncStart(this.appCtx);
    }

    @Override
    // com.hihonor.android.hncloud.sync.logic.SyncProcessInterface
    public void onUnstructDataDownloadEnd(String str, List<SyncDataItem> list, List<SyncDataItem> list2, Map<Integer, List<String>> map, boolean z, int downloadPriority) throws SyncException {
        privateLog("callback:onUnstructDataDownloadEnd, dataType: " + str + ", isSync: " + z);
    }

    @Override
    // com.hihonor.android.hncloud.sync.logic.SyncProcessInterface
    public void onDownloadFilesComplete(int downloadPriority) {
        LogUtil2.logWithInt(downloadPriority, "onDownloadFilesComplete downloadPriority:", "WlanSyncProcess");
    }

    @Override
    // com.hihonor.android.hncloud.sync.logic.SyncProcessInterface
    public void onSyncStrategyStateChange(int state) {
        LogUtil2.logWithInt(state, "onSyncStrategyStateChange state:", "WlanSyncProcess");
    }

    @Override
    // com.hihonor.android.hncloud.sync.logic.SyncProcessInterface
    public List<UpdateResult> updateStructData(String dataType, List<SyncData> list, List<SyncData> list2) throws SyncException {
        int cloudAddedCount;
        int cloudModifiedCount;
        if (list == null) {
            cloudAddedCount = 0;
        } else {
            cloudAddedCount = list.size();
        }
        if (list2 == null) {
            cloudModifiedCount = 0;
        } else {
            cloudModifiedCount = list2.size();
        }
        syncStepLog("callback:updateStructData, dataType:%s, cloudAdded:%d, cloudModified:%d", dataType, Integer.valueOf(cloudAddedCount), Integer.valueOf(cloudModifiedCount));
        List<UpdateResult> updateResultList = new ArrayList<>();
        List<WlanConfig> wlanConfigList = WlanDataManager.getInstance().getWlanConfigList();
        ShareCloudTools.info("WlanSyncProcess", "handleDownloadData cloudAdded");
        handleDownloadData(updateResultList, list, wlanConfigList);
        ShareCloudTools.info("WlanSyncProcess", "handleDownloadData cloudModified");
        handleDownloadData(updateResultList, list2, wlanConfigList);
        Object[] args = new Object[1];
        args[0] = Integer.valueOf(updateResultList.size());
        syncStepLog("callback:updateStructData, updateResultList.size():%d", args);
        return updateResultList;
    }

    /**
     * A differing cloud config is written locally. Its hash is then stored unless the result is -1
     * or -2, and the pairing is reported unless the result is -2. So -1 still reports the pairing
     * but keeps the old hash, which leaves the config dirty in the next queryLocalIds. An equal
     * config is always reported, and its hash is recorded when the stored one reads as 0.
     */
    private void addUpdateResult(List<UpdateResult> updateResultList, WlanConfig cloudWlanConfig, String guid, boolean isEqual) {
        String configKey = cloudWlanConfig.getKey();
        LogUtil2.logWithString("addUpdateResult, configKey: ", configKey, "WlanSyncProcess");
        boolean applied = false;
        if (!isEqual) {
            int addResult = WlanDataManager.getInstance().addOrUpdateWlanConfig(cloudWlanConfig);
            LogUtil2.logWithInt(addResult, "addUpdateResult: ", "WlanSyncProcess");
            if (addResult != -1 && addResult != -2) {
                WlanDbUtils.writeDbWlanHash(this.appCtx, configKey, cloudWlanConfig);
            }
            if (addResult != -2) {
                applied = true;
            }
        } else if (WlanDbUtils.readDbWlanHash(this.appCtx, configKey) == 0) {
            LogUtil2.logWithString("writeDbWlanHash due to db hash empty: ", configKey, "WlanSyncProcess");
            WlanDbUtils.writeDbWlanHash(this.appCtx, configKey, cloudWlanConfig);
        }
        if (!isEqual && !applied) {
            return;
        }
        UpdateResult updateResult = new UpdateResult();
        updateResult.setLocalId(configKey);
        updateResult.setGuid(guid);
        updateResultList.add(updateResult);
    }

    private void handleDownloadData(List<UpdateResult> updateResultList, List<SyncData> syncDataList, List<WlanConfig> wlanConfigList) {
        if (syncDataList == null || syncDataList.size() == 0) {
            privateLog("callback:handleDownloadData, syncDataList is empty");
            return;
        }
        // Read once per list, so every record in the batch is compared against the same connected
        // network.
        String currentSsid = WlanUtils.getCurrentSSID();
        ShareCloudTools.info("WlanSyncProcess", "handleDownloadData currentSSID: " + currentSsid);
        for (SyncData syncData : syncDataList) {
            ShareCloudTools.logDebug("WlanSyncProcess", "handleDownloadData syncData.getData(): " + syncData.getData());
            // A record whose JSON does not parse gets no result and is not added to mDownloadIds.
            WlanConfig cloudWlanConfig = WlanUtils.jsonToConfig(syncData.getData());
            if (cloudWlanConfig == null) {
                ShareCloudTools.info("WlanSyncProcess", " handleDownloadData cloudWlanConfig is null ");
            } else {
                String configKey = cloudWlanConfig.getKey();
                // Added before any local change, so deleteData spares this key even when the
                // record is kept as it is below.
                this.mDownloadIds.add(configKey);
                // The connected network is left as it is locally and only its pairing is reported.
                // A hash is taken from the local config when none is stored, so a later
                // queryLocalIds compares against local values, not the cloud copy.
                if (WlanUtils.isSameWifi(currentSsid, cloudWlanConfig)) {
                    WlanConfig localWlanConfig = WlanDataManager.getInstance().getWlanConfigByKey(configKey);
                    if (localWlanConfig != null) {
                        int dbHash = WlanDbUtils.readDbWlanHash(this.appCtx, configKey);
                        StringBuilder sb = new StringBuilder();
                        sb.append("handleDownloadData current ssid is using, dbHash: ");
                        sb.append(dbHash);
                        sb.append(",localWlanHash: ");
                        sb.append(localWlanConfig.hashCode());
                        sb.append(",cloudHash: ");
                        sb.append(cloudWlanConfig.hashCode());
                        ShareCloudTools.warn("WlanSyncProcess", sb.toString());
                        if (dbHash == 0) {
                            WlanDbUtils.writeDbWlanHash(this.appCtx, configKey, localWlanConfig);
                        }
                        UpdateResult updateResult = new UpdateResult();
                        updateResult.setLocalId(configKey);
                        updateResult.setGuid(syncData.getGuid());
                        updateResultList.add(updateResult);
                        continue;
                    }
                    // Same network but no local entry under this key, so the record falls through
                    // and is handled like any other.
                    ShareCloudTools.warn("WlanSyncProcess", "handleDownloadData ssid is same, but key is different");
                }
                boolean z = false;
                // With an empty snapshot every record counts as new. Otherwise the equality check
                // queries current data by key, not the snapshot.
                if (wlanConfigList == null || wlanConfigList.size() <= 0) {
                    ShareCloudTools.info("WlanSyncProcess", "handleDownloadData wlanConfigList is empty");
                } else {
                    WlanConfig localData = WlanDataManager.getInstance().getWlanConfigByKey(configKey);
                    // Equal means a local config exists with the same hashCode. For example, local
                    // 42 and cloud 42 give true, while a missing local config gives false, so
                    // addUpdateResult adds it.
                    if (!(localData == null || localData.hashCode() != cloudWlanConfig.hashCode())) {
                        ShareCloudTools.info("WlanSyncProcess", "updateStructData,localData cloudData is same");
                        z = true;
                    }
                    LogUtil2.logWithBoolean("handleDownloadData isEqual: ", "WlanSyncProcess", z);
                }
                addUpdateResult(updateResultList, cloudWlanConfig, syncData.getGuid(), z);
            }
        }
    }

    @Override
    // com.hihonor.android.hncloud.sync.logic.SyncProcessInterface
    public List<String> deleteData(String str, Map<String, String> map) throws SyncException {
        ShareCloudTools.info("WlanSyncProcess", "deleteData, delete size: " + map.size());
        List<String> idList = new ArrayList<>(map.keySet());
        // The set is cleared here, so a second deleteData in the same sync no longer spares
        // earlier downloads.
        if (!this.mDownloadIds.isEmpty()) {
            for (String downloadId : this.mDownloadIds) {
                idList.remove(downloadId);
            }
            this.mDownloadIds.clear();
        }
        if (!idList.isEmpty()) {
            String activeSsid = WlanUtils.getCurrentSSID();
            ShareCloudTools.info("WlanSyncProcess", "deleteData, currentSSID: " + activeSsid);
            for (String localId : idList) {
                WlanConfig config = WlanDataManager.getInstance().getWlanConfigByKey(localId);
                if (!(config == null || WlanUtils.isSameWifi(activeSsid, config))) {
                    ShareCloudTools.info("WlanSyncProcess", "deleteData, dataType: " + str + ", removeResult: " + WlanDataManager.getInstance().removeWlanConfig(config));
                    WlanDbUtils.deleteDbWlanHash(this.appCtx, localId);
                }
            }
        }
        List<String> guidList = new ArrayList<>();
        for (String localId2 : idList) {
            guidList.add(map.get(localId2));
        }
        privateLog("deleteData, dataType: " + str + ", guidList size: " + guidList.size() + ", localIdList size: " + idList.size() + " :" + idList);
        return guidList;
    }

    @Override
    // com.hihonor.android.hncloud.sync.logic.SyncProcessInterface
    public void updateSyncResult(String dataType, List<SyncData> list, List<SyncData> list2, Map<String, String> deleteResult, Map<Integer, List<String>> map) throws SyncException {
        int addCount;
        int modifyCount;
        int deleteCount = 0;
        if (list == null) {
            addCount = 0;
        } else {
            addCount = list.size();
        }
        if (list2 == null) {
            modifyCount = 0;
        } else {
            modifyCount = list2.size();
        }
        if (deleteResult != null) {
            deleteCount = deleteResult.size();
        }
        privateLog(StringBuilderHelper.buildSyncResultLog("callback:updateSyncResult: ", addCount, dataType, ", addResult size: ", ", modifyResult size: ").append(modifyCount).append(", deleteResult size: ").append(deleteCount).toString());
        ShareCloudTools.info("WlanSyncProcess", "updateSyncResult deleteResult: " + deleteResult);
        if (deleteResult != null && deleteResult.size() > 0) {
            for (String key : deleteResult.keySet()) {
                WlanDbUtils.deleteDbWlanHash(this.appCtx, key);
            }
        }
    }

    @Override
    // com.hihonor.android.hncloud.sync.logic.SyncProcessInterface
    public List<ReportUpdateResult> getUpdateDataResults() throws SyncException {
        privateLog("callback:getUpdateDataResults");
        // Returns null rather than an empty list.
        return null;
    }

    @Override
    // com.hihonor.android.hncloud.sync.logic.SyncProcessInterface
    public List<LocalId> queryLocalIds(String dataType, int priority) throws SyncException {
        privateLog("callback:queryLocalIds");
        List<LocalId> localIdList = new ArrayList<>();
        List<WlanConfig> wlanConfigList = WlanDataManager.getInstance().getWlanConfigList();
        int dirtySize = 0;
        if (wlanConfigList.size() > 0) {
            ShareCloudTools.info("WlanSyncProcess", "queryLocalIds wlanConfigList.size: " + wlanConfigList.size());
            for (WlanConfig config : wlanConfigList) {
                LocalId localId = new LocalId();
                String wlanKey = config.getKey();
                localId.setId(wlanKey);
                int dirty = 1;
                if (config.hashCode() == WlanDbUtils.readDbWlanHash(this.appCtx, wlanKey)) {
                    dirty = 0;
                }
                localId.setDirty(dirty);
                localIdList.add(localId);
                if (dirty == 1) {
                    dirtySize++;
                }
            }
        }
        privateLog("callback:queryLocalIds size: " + localIdList.size() + ", localIdList: " + localIdList + ", dirtySize: " + dirtySize);
        return localIdList;
    }

    @Override
    // com.hihonor.android.hncloud.sync.logic.SyncProcessInterface
    public List<QueryResult> dataQueryByID(String dataType, List<String> localIdList) throws SyncException {
        int i;
        if (localIdList == null) {
            i = 0;
        } else {
            i = localIdList.size();
        }
        syncStepLog("callback:dataQueryByID, dataType:%s, idList:%d", dataType, Integer.valueOf(i));
        List<QueryResult> queryResultList = new ArrayList<>(i);
        if (localIdList != null && localIdList.size() > 0) {
            for (String localId : localIdList) {
                WlanConfig wlanConfig = WlanDataManager.getInstance().getWlanConfigByKey(localId);
                if (wlanConfig != null) {
                    QueryResult queryResult = new QueryResult();
                    queryResult.setLocalId(wlanConfig.getKey());
                    queryResult.setData(WlanUtils.configToJson(wlanConfig));
                    queryResultList.add(queryResult);
                    // The hash is stored only after the sync ends successfully, so the next
                    // queryLocalIds reports it clean.
                    this.mPendingUploads.put(localId, wlanConfig);
                }
            }
        }
        syncStepLog("callback:dataQueryByID, dataType:%s, queryResultList:%d", dataType, Integer.valueOf(queryResultList.size()));
        return queryResultList;
    }

    @Override
    // com.hihonor.android.hncloud.sync.logic.SyncProcessInterface
    public void onUploadSyncStart(String dataType) throws SyncException {
        privateLog(StringUtils2.prefixWith("callback:onUploadSyncStart, dataType:", dataType));
    }

    @Override
    // com.hihonor.android.hncloud.sync.logic.SyncProcessInterface
    public void onSyncEnd() {
        privateLog("callback:onSyncEnd");
        // Message 2002 makes the controller run tryReset, which tears down the sync thread unless
        // a delete is running.
        this.handler.sendMessage(this.handler.obtainMessage(2002, 0, 0));
    }

    @Override
    // com.hihonor.android.hncloud.sync.logic.SyncProcessInterface
    public void onDataSyncEnd(String dataType, int resultCode, List<SyncData> list) throws SyncException {
        // Hashes are written only for code 0. On failure they stay as they were, so these configs
        // remain dirty for the next sync, which the controller runs with a new instance.
        if (resultCode == 0) {
            privateLog("callback:onDataSyncEnd, resultCode: " + resultCode + " dataType: " + dataType + ", sync success");
            WlanSpUtils.markSyncEndSuccess(this.appCtx);
            for (Map.Entry<String, WlanConfig> entry : this.mPendingUploads.entrySet()) {
                WlanDbUtils.writeDbWlanHash(this.appCtx, entry.getKey(), entry.getValue());
            }
            this.mPendingUploads.clear();
        } else {
            privateLog("callback:onDataSyncEnd, resultCode: " + resultCode + " dataType: " + dataType + ", sync fail");
        }
        // Sent for success and failure alike; the controller's 2001 branch ends the sync and may
        // start a parked delete.
        this.handler.sendMessage(this.handler.obtainMessage(2001, resultCode, 0));
    }
}
