/*
 * Runs one category's structured-data sync between an app, reached through SyncProcessInterface,
 * and the cloud, using a local dataTag table that maps each app local id to a cloud guid and
 * syncSn. On upload, computeLocalChanges compares the app's local ids with the stored tags to fill
 * add, modify and delete queues, split by whether items carry files. uploadNextBatch then drains
 * those queues one batch at a time into the inherited addList, modifyList and deleteList, and
 * uploadData hands each batch to an UploadSyncDataTask. On download, identifyCloudChanges compares
 * cloud tags with stored tags to fill the added, modified and deleted sets, and deleteAppData and
 * applyUpdateResults push those changes into the app and rewrite the tags. The queues and change
 * sets are instance state shared across these calls, so each phase must run after the method that
 * fills its fields, and each filling method clears the previous contents first.
 */
package com.hihonor.android.hncloud;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.hihonor.android.hncloud.aidl.DataTag;
import com.hihonor.android.hncloud.aidl.SyncData;
import com.hihonor.android.hncloud.sync.bean.LocalId;
import com.hihonor.android.hncloud.sync.bean.QueryResult;
import com.hihonor.android.hncloud.sync.bean.UpdateResult;
import com.hihonor.android.hncloud.sync.exception.SyncException;
import com.hihonor.android.hncloud.sync.logic.SyncProcessInterface;
import com.hihonor.android.hncloud.sync.util.LogUtil;
import com.hihonor.android.hncloud.utils.SyncDataUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class CloudStructSync extends CloudSyncBase {
    /**
     * Local ids of new items with no files that are waiting to be uploaded. computeLocalChanges
     * fills this queue and prepareUploadBatch drains it in iterator order.
     */
    public final ArrayList<String> addWithoutFileIds;

    /**
     * Local ids of new items that carry files. uploadFileBatch drains this queue only after every
     * no-file queue is empty.
     */
    public final ArrayList<String> addWithFileIds;

    /**
     * Local ids that already have a stored tag and that the app marks dirty == 1, for items
     * without files.
     */
    public final ArrayList<String> modifyWithoutFileIds;

    /**
     * Same as modifyWithoutFileIds, but for items that carry files.
     */
    public final ArrayList<String> modifyWithFileIds;

    /**
     * Holds keys of the stored tag map, which are local ids: items that still have a tag but are
     * no longer reported by the app. prepareUploadBatch resolves them back to tags with
     * queryByLocalIds.
     */
    public final ArrayList<String> deleteGuids;

    /**
     * Maps each cloud guid to the SyncData built from its cloud tag, for cloud-added and
     * cloud-modified items only. applyUpdateResults writes the app's results into these same
     * objects before saving them as tags.
     */
    public final HashMap<String, SyncData> guidToSyncData;

    /**
     * Guids of valid cloud tags that have no stored tag.
     */
    public final ArrayList<String> cloudAddedGuids;

    /**
     * Guids whose cloud syncSn is strictly greater than the stored syncSn.
     */
    public final ArrayList<String> cloudModifiedGuids;

    /**
     * Maps local id to guid for items to remove from the app. It is handed to deleteData unchanged
     * and cleared only after the app answers.
     */
    public final HashMap<String, String> cloudDeletedLocalIds;

    /**
     * Downloaded items that applyUpdateResults sends to the app as inserts. The list is rebuilt on
     * each call and stays null until that method first runs.
     */
    public ArrayList<SyncData> addDataList;

    /**
     * Downloaded items that applyUpdateResults sends to the app as updates. Like addDataList, it
     * is rebuilt on each call.
     */
    public ArrayList<SyncData> updateDataList;

    /**
     * True while the current batch comes from the with-file queues. uploadNextBatch sets it and
     * uploadData passes it to the upload task.
     */
    public boolean haveFile;

    public CloudStructSync(Context context, String appName, SyncProcessInterface syncProcessInterface,
            ClientConfig clientConfig) {
        super(context, appName, syncProcessInterface, clientConfig);
        addWithoutFileIds = new ArrayList<String>(10);
        addWithFileIds = new ArrayList<String>(10);
        modifyWithoutFileIds = new ArrayList<String>(10);
        modifyWithFileIds = new ArrayList<String>(10);
        deleteGuids = new ArrayList<String>(10);
        guidToSyncData = new HashMap<String, SyncData>(100);
        cloudAddedGuids = new ArrayList<String>(10);
        cloudModifiedGuids = new ArrayList<String>(10);
        cloudDeletedLocalIds = new HashMap<String, String>();
        addDataList = null;
        updateDataList = null;
        haveFile = false;
    }

    @Override // com.hihonor.android.hncloud.CloudSyncBase
    public final boolean uploadNextBatch() throws SyncException {
        // The base lists are reset for every batch, but the queue fields are not. Because the
        // batch builders remove each id as they take it, every call continues from where the
        // previous one stopped.
        addList.clear();
        modifyList.clear();
        deleteList.clear();
        haveFile = false;
        // True means a no-file batch was filled. File data then waits for a later call, even when
        // this batch is not full.
        boolean prepareUploadBatch = prepareUploadBatch();
        boolean uploadFileBatch;
        if (!prepareUploadBatch) {
            // Data without files is done; continue with the data that carries files.
            haveFile = true;
            uploadFileBatch = uploadFileBatch();
        } else {
            uploadFileBatch = false;
        }
        // Returns false only when all five queues are empty, which tells the caller that uploading
        // is finished.
        return prepareUploadBatch || uploadFileBatch;
    }

    /**
     * The z flag chooses how cloud deletions are found. When z is true, only a cloud tag with
     * operation 2 that matches a stored guid marks a deletion. When z is false, the cloud tag list
     * is taken as complete, and any stored guid missing from it is deleted. The method returns the
     * added guids followed by the modified guids.
     */
    @Override // com.hihonor.android.hncloud.CloudSyncBase
    public final List<String> identifyCloudChanges(boolean z) throws SyncException {
        cloudAddedGuids.clear();
        cloudModifiedGuids.clear();
        cloudDeletedLocalIds.clear();
        guidToSyncData.clear();
        // The stored tags come back keyed by local id. The else branch re-keys them by guid so
        // they can be matched against cloud tags.
        Map<String, SyncData> queryLocalETags = queryLocalETags(appName, dataCategory);
        // With no stored tags nothing can be modified or deleted, so every valid cloud tag without
        // operation 2 counts as an addition. This path adds no report entry.
        if (queryLocalETags.isEmpty()) {
            LogUtil.i("HnCloudSync", "identifyCloudDataStatus, Set all data as cloud added");
            for (DataTag dataTag : cloudTags) {
                // Null tags and tags without a guid are logged and skipped, here and in the branch
                // below.
                if (dataTag == null || dataTag.getGuid() == null) {
                    LogUtil.e("HnCloudSync", "Cloud Etag error, dataTag = " + dataTag);
                } else {
                    String guid = dataTag.getGuid();
                    SyncData syncData = SyncJsonParser.toSyncData(dataTag);
                    if (dataTag.getOperation() != 2) {
                        cloudAddedGuids.add(guid);
                        guidToSyncData.put(guid, syncData);
                    }
                }
            }
        } else {
            // Re-keys the stored tags by guid. If two stored tags share a guid, the one iterated
            // last wins.
            HashMap hashMap = new HashMap(10);
            for (Map.Entry<String, SyncData> entry : queryLocalETags.entrySet()) {
                LogUtil.i("HnCloudSync", "identifyCloudDataStatus localETag guid = " + entry.getValue().getGuid());
                hashMap.put(entry.getValue().getGuid(), entry.getValue());
            }
            // Collects every guid seen in the cloud list, so that stored guids the cloud no longer
            // has can be found below.
            HashSet hashSet = new HashSet(cloudTags.size());
            for (DataTag dataTag2 : cloudTags) {
                if (dataTag2 == null || dataTag2.getGuid() == null) {
                    LogUtil.e("HnCloudSync", "Cloud Etag error, cloudEtag = " + dataTag2);
                } else {
                    String guid2 = dataTag2.getGuid();
                    hashSet.add(guid2);
                    LogUtil.i("HnCloudSync", "identifyCloudDataStatus cloud guid = " + guid2);
                    SyncData syncData2 = (SyncData) hashMap.get(guid2);
                    if (syncData2 != null) {
                        LogUtil.i("HnCloudSync", "identifyCloudDataStatus localSyncData guid = " + syncData2.getGuid());
                    }
                    if (syncData2 == null) {
                        // A cloud tag with no stored match and operation 2 is ignored; there is
                        // nothing local to delete.
                        if (dataTag2.getOperation() != 2) {
                            SyncData syncData3 = SyncJsonParser.toSyncData(dataTag2);
                            cloudAddedGuids.add(guid2);
                            guidToSyncData.put(guid2, syncData3);
                        }
                    } else if (!z || dataTag2.getOperation() != 2) {
                        // Only a strictly newer cloud sequence counts. A stored syncSn of 3
                        // against a cloud value of 5 marks the item modified; a cloud value of 3
                        // or 2 leaves it untouched.
                        if (dataTag2.getSyncSn() > syncData2.getSyncSn()) {
                            SyncData syncData4 = SyncJsonParser.toSyncData(dataTag2);
                            cloudModifiedGuids.add(guid2);
                            guidToSyncData.put(guid2, syncData4);
                        }
                    } else {
                        // The entry is keyed by local id so that deleteData can find the app item,
                        // and the guid is kept alongside it.
                        cloudDeletedLocalIds.put(syncData2.getLocalId(), syncData2.getGuid());
                    }
                }
            }
            // Example: stored guids {g1, g2, g3} against cloud guids {g1, g3} leave g2, whose
            // local id and guid go into the deleted map.
            if (!z) {
                LogUtil.i("HnCloudSync", "identifyCloudDel localGuid2SyncDataMap.size(): " + hashMap.size()
                        + " cloudGuidHashSet: " + hashSet.size());
                HashSet<String> hashSet2 = new HashSet<String>(hashMap.keySet());
                hashSet2.removeAll(hashSet);
                for (String str : hashSet2) {
                    cloudDeletedLocalIds.put(((SyncData) hashMap.get(str)).getLocalId(),
                            ((SyncData) hashMap.get(str)).getGuid());
                }
            }
            // A JSON error is only logged; the report entry is still added with whatever fields
            // were set.
            JSONObject changes = new JSONObject();
            try {
                changes.put("dataCategory", dataCategory);
                changes.put("isRecycle", false);
                changes.put("localETag", queryLocalETags.size());
                changes.put("cloudETag", cloudTags.size());
                changes.put("cloudAdded", cloudAddedGuids.size());
                changes.put("cloudModified", cloudModifiedGuids.size());
                changes.put("cloudDeleted", cloudDeletedLocalIds.size());
            } catch (JSONException e) {
                LogUtil.e("ReportUtil", "localCloudChanges error", e);
            }
            addReportInfo(ReportUtil.buildReportInfo("local_cloud_changes", 0, changes, null));
            LogUtil.i("HnCloudSync", "cloud_changes : dataCategory = " + dataCategory + ", cloudAdded = "
                    + cloudAddedGuids.size() + ", cloudModified = " + cloudModifiedGuids.size()
                    + ", cloudDeleted = " + cloudDeletedLocalIds.size());
        }
        // These are the guids the caller must download: added ones first, then modified ones.
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(cloudAddedGuids);
        arrayList.addAll(cloudModifiedGuids);
        return arrayList;
    }

    @Override // com.hihonor.android.hncloud.CloudSyncBase
    public final void reportDownloadSyncStart() throws SyncException {
        // Must run after identifyCloudChanges, because it reports the sizes that method left
        // behind, under cadd, cmod and cdel.
        int size = cloudAddedGuids.size();
        int size2 = cloudModifiedGuids.size();
        int size3 = cloudDeletedLocalIds.size();
        HashMap<String, Integer> hashMap = new HashMap<>(10);
        hashMap.put("cadd", Integer.valueOf(size));
        hashMap.put("cmod", Integer.valueOf(size2));
        hashMap.put("cdel", Integer.valueOf(size3));
        processInterface.onDownloadSyncStart(dataCategory, hashMap);
    }

    /**
     * Fetches full app data for the given local ids and requires exactly one result per requested
     * id. The results come back in HashMap order rather than request order, and they carry no
     * guid; callers that need a guid fill it from the tag table.
     */
    public final List<SyncData> queryAppDataByIds(List<String> list) throws SyncException {
        ArrayList<SyncData> arrayList = new ArrayList<SyncData>();
        LogUtil.i("HnCloudSync", "Call app dataQueryByID, size = " + list.size());
        List<QueryResult> dataQueryByID = processInterface.dataQueryByID(dataCategory, list);
        HashMap<String, QueryResult> hashMap = new HashMap<>();
        ArrayList arrayList2 = new ArrayList();
        ArrayList arrList = new ArrayList(list);
        for (QueryResult queryResult : dataQueryByID) {
            String localId = queryResult.getLocalId();
            // An id counts as redundant if it was not asked for or if it is returned twice.
            // Example: request [a,b] with reply [a,a,c] gives redundant [a,c] and missing [b].
            if (!list.contains(localId) || hashMap.containsKey(localId)) {
                arrayList2.add(queryResult.getLocalId());
            } else {
                hashMap.put(localId, queryResult);
            }
        }
        // Whatever remains in arrList is a requested id that the app never returned.
        arrList.removeAll(hashMap.keySet());
        List<QueryResult> res;
        // Any mismatch fails the whole call with 10002, so a batch is never built from a partial
        // reply.
        if (arrayList2.size() > 0 || arrList.size() > 0) {
            LogUtil.e("HnCloudSync", "Call app dataQueryByID error, dataCategory = " + dataCategory
                    + ", redundant localId = " + arrayList2 + ", missing localId = " + arrList);
            res = null;
        } else {
            res = new ArrayList<>(hashMap.values());
        }
        if (res == null) {
            throw new SyncException(10002, "callAppDataQueryByID return null");
        }
        for (QueryResult queryResult2 : res) {
            SyncData syncData = new SyncData();
            // Only fields provided by the app are copied. The data category comes from this
            // instance, and guid and syncSn are left unset.
            syncData.setDataCategory(dataCategory);
            syncData.setLocalId(queryResult2.getLocalId());
            syncData.setData(queryResult2.getData());
            syncData.setRecycleStatus(queryResult2.getRecycleStatus());
            syncData.setRecycleTime(queryResult2.getRecycleTime());
            syncData.setFileList(queryResult2.getFileList());
            syncData.setExcludeFile(queryResult2.getExcludeFile());
            arrayList.add(syncData);
        }
        return arrayList;
    }

    @Override // com.hihonor.android.hncloud.CloudSyncBase
    public final void deleteAppData() throws SyncException {
        // With nothing to delete, the app is not called and no report entry is added.
        if (cloudDeletedLocalIds.isEmpty()) {
            return;
        }
        HashMap idMap = cloudDeletedLocalIds;
        LogUtil.i("HnCloudSync", "Call app deleteData, idList.size = " + idMap.size());
        // The app receives the local id to guid pairs. The entries of the list it returns are then
        // removed from the tag table.
        List<String> delete = processInterface.deleteData(dataCategory, idMap);
        JSONObject deleteInfo = new JSONObject();
        try {
            deleteInfo.put("dataCategory", dataCategory);
            deleteInfo.put("isSyncRecycleOn", false);
            deleteInfo.put("cloudDeleted", cloudDeletedLocalIds.size());
            deleteInfo.put("deleteResult", delete == null ? 0 : delete.size());
        } catch (JSONException e) {
            LogUtil.e("ReportUtil", "localCloudDelete error", e);
        }
        // The report is added before the null check, so a failed delete still records an entry
        // with deleteResult 0.
        addReportInfo(ReportUtil.buildReportInfo("local_cloud_delete", 0, deleteInfo, null));
        if (delete == null) {
            LogUtil.e("HnCloudSync", "deleteAppStructData, result is null");
            throw new SyncException(10002, "deleteAppStructData return null");
        }
        // The map is cleared only on success, so after an exception the same pairs remain. This is
        // the same map object that was handed to the app.
        cloudDeletedLocalIds.clear();
        // Only the returned entries are removed from the tag table; pairs the app left out keep
        // their tags.
        updateLocalETags(null, delete);
    }

    @Override // com.hihonor.android.hncloud.CloudSyncBase
    public final int getBatchSize() {
        return batchSize;
    }

    @Override // com.hihonor.android.hncloud.CloudSyncBase
    public final void computeLocalChanges() throws SyncException {
        // The second argument is passed as 0. Each returned id carries a haveFile flag and a dirty
        // flag, which the code below uses.
        List<LocalId> queryLocalIds = processInterface.queryLocalIds(dataCategory, 0);
        if (queryLocalIds == null) {
            LogUtil.e("HnCloudSync", "startUploadSync, queryLocalIds error, dataCategory = " + dataCategory
                    + ", localIdList is null");
            throw new SyncException(10002, "queryLocalIds return null");
        }
        LogUtil.i("HnCloudSync", "App query localId, dataCategory = " + dataCategory + ", localIdListNum = "
                + queryLocalIds.size());
        // Every repeated id is collected, and the pass then fails with 10002 before any queue is
        // cleared, so the queues keep their previous contents.
        HashMap idMap = new HashMap();
        ArrayList repeatedLocalIds = new ArrayList();
        for (LocalId localId : queryLocalIds) {
            if (idMap.containsKey(localId.getId())) {
                repeatedLocalIds.add(localId.getId());
            } else {
                idMap.put(localId.getId(), localId);
            }
        }
        if (repeatedLocalIds.size() > 0) {
            LogUtil.e("HnCloudSync", "startUploadSync App query localId error, dataCategory = " + dataCategory
                    + ", repeated localId = " + repeatedLocalIds);
            throw new SyncException(10002, "localId repeat");
        }
        Map<String, SyncData> queryLocalETags = queryLocalETags(appName, dataCategory);
        // All five queues are rebuilt from scratch on each call. Any ids not yet uploaded from an
        // earlier pass are dropped.
        addWithFileIds.clear();
        addWithoutFileIds.clear();
        modifyWithFileIds.clear();
        modifyWithoutFileIds.clear();
        deleteGuids.clear();
        // First sync for this category: every app id is an addition, sorted by its haveFile flag.
        if (queryLocalETags.isEmpty()) {
            for (LocalId localId2 : queryLocalIds) {
                (AppPermissionChecker.isTrue(localId2.getHaveFile())
                        ? addWithFileIds
                        : addWithoutFileIds)
                        .add(localId2.getId());
            }
        } else {
            // Example: app ids a (dirty 0), b (dirty 1, with files) and c (untagged, no files)
            // against tags for a, b and d. c goes to addWithoutFileIds, b to modifyWithFileIds, a
            // is unchanged, and d ends up in deleteGuids below. Dirty values other than 1 count as
            // unchanged.
            for (LocalId localId3 : queryLocalIds) {
                if (!queryLocalETags.containsKey(localId3.getId())) {
                    (AppPermissionChecker.isTrue(localId3.getHaveFile())
                            ? addWithFileIds
                            : addWithoutFileIds)
                            .add(localId3.getId());
                } else if (localId3.getDirty() == 1) {
                    (AppPermissionChecker.isTrue(localId3.getHaveFile())
                            ? modifyWithFileIds
                            : modifyWithoutFileIds)
                            .add(localId3.getId());
                }
            }
            HashSet localIdHashSet = new HashSet(queryLocalIds.size());
            for (LocalId localId4 : queryLocalIds) {
                localIdHashSet.add(localId4.getId());
            }
            // Tag keys, which are local ids, that the app no longer reports become deletions.
            HashSet localETagsKeysSet = new HashSet(queryLocalETags.keySet());
            localETagsKeysSet.removeAll(localIdHashSet);
            deleteGuids.addAll(localETagsKeysSet);
            LogUtil.i("HnCloudSync",
                    "startUploadMerge, addWithFile.size: " + addWithFileIds.size() + ",addWithoutFile: "
                            + addWithoutFileIds.size() + ",modifyWithFile.size: " + modifyWithFileIds.size()
                            + ",modifyWithoutFile.size:" + modifyWithoutFileIds.size() + ",delete.size: "
                            + deleteGuids.size());
        }
        // Counts are reported in both branches; the per-queue log above appears only when tags
        // existed.
        int localIdSize = queryLocalIds.size();
        int localETagSize = queryLocalETags.size();
        int addSize = addWithFileIds.size() + addWithoutFileIds.size();
        int modifySize = modifyWithFileIds.size() + modifyWithoutFileIds.size();
        int deleteSize = deleteGuids.size();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("dataCategory", dataCategory);
            jsonObject.put("localIdNum", localIdSize);
            jsonObject.put("localETagNum", localETagSize);
            jsonObject.put("addedNum", addSize);
            jsonObject.put("modifiedNum", modifySize);
            jsonObject.put("deletedNum", deleteSize);
            LogUtil.i("HnCloudSync", "local_changes: " + jsonObject);
        } catch (JSONException e) {
            LogUtil.e("HnCloudSync", "startUploadSync json error", e);
        }
        addReportInfo(ReportUtil.buildReportInfo("local_local_changes", 0, jsonObject, null));
    }

    @Override // com.hihonor.android.hncloud.CloudSyncBase
    public final void uploadData() {
        LogUtil.i("HnCloudSync",
                "Upload data, haveFile = " + haveFile + ", add.size = " + addList.size() + ", modify.size = "
                        + modifyList.size() + ", delete.size = " + deleteList.size());
        // Every item in the batch, deletions included, is stamped with the client config version
        // before it is sent.
        SyncDataUtil.setDataListVersion(addList, clientConfig.version);
        SyncDataUtil.setDataListVersion(modifyList, clientConfig.version);
        SyncDataUtil.setDataListVersion(deleteList, clientConfig.version);
        LogUtil.i("HnSyncServiceProtocol", "uploadData " + protocol.clientConfig.session);
        if (addList != null) {
            LogUtil.i("HnSyncServiceProtocol", "uploadData  addDataList.size()" + addList.size());
        }
        if (modifyList != null) {
            LogUtil.i("HnSyncServiceProtocol", "uploadData  modifyDataList.size()" + modifyList.size());
        }
        if (deleteList != null) {
            LogUtil.i("HnSyncServiceProtocol", "uploadData  deleteList.size()" + deleteList.size());
        }
        // The upload runs as a task once the protocol is connected, and haveFile tells it whether
        // the batch came from the file queues. The outcome arrives through protocol.callback, not
        // from this method.
        protocol.runWhenConnected(new UploadSyncDataTask(protocol, appName, syncType, dataCategory, addList, modifyList, deleteList,
                haveFile), protocol.callback);
    }

    /**
     * Builds a batch from the with-file queues: modifications first, then additions into the space
     * that is left. Taken ids are removed from their queue, so repeated calls walk through the
     * queues. Returns false only when both queues were empty.
     */
    public final boolean uploadFileBatch() throws SyncException {
        ArrayList<String> arrayList = new ArrayList<>();
        boolean z = false;
        boolean z2 = false;
        if (!modifyWithFileIds.isEmpty()) {
            Iterator<String> it = modifyWithFileIds.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                String next = it.next();
                arrayList.add(next);
                it.remove();
                // The loop stops at batchSize. A full batch of modifications returns at once and
                // leaves additions for the next call. Because the test is equality, a batchSize of
                // 0 or less never stops the loop, and the whole queue is taken.
                if (batchSize == arrayList.size()) {
                    z = true;
                    break;
                }
            }
            // queryAppDataByIds throws if the app's reply does not match the ids. By that point
            // the ids have already been removed from the queue.
            modifyList.addAll(queryAppDataByIds(arrayList));
            // Modified items need their cloud guid, which only the tag table holds.
            fillModifiedGuids(modifyList);
            z2 = true;
        }
        if (z) {
            return true;
        }
        if (!addWithFileIds.isEmpty()) {
            arrayList.clear();
            Iterator<String> it2 = addWithFileIds.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                String next2 = it2.next();
                arrayList.add(next2);
                it2.remove();
                // The space left counts the modifications already in the batch. With batchSize 10
                // and 4 modify ids left, up to 6 additions are taken.
                if (batchSize == arrayList.size() + modifyList.size()) {
                    break;
                }
            }
            addList.addAll(queryAppDataByIds(arrayList));
            return true;
        }
        return z2;
    }

    // Fills one batch with deletions first, then modifications and additions without files.
    public final boolean prepareUploadBatch() throws SyncException {
        ArrayList<String> arrayList = new ArrayList<>();
        boolean z = false;
        boolean z2 = false;
        // Deletions need no app query. Their stored tags are read back by local id and sent as the
        // delete list.
        if (!deleteGuids.isEmpty()) {
            Iterator<String> it2 = deleteGuids.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                String next = it2.next();
                arrayList.add(next);
                it2.remove();
                // A full batch of deletions returns at once, and modifications and additions wait
                // for the next call.
                if (batchSize == arrayList.size()) {
                    z = true;
                    break;
                }
            }
            deleteList.addAll(new DataTagUpdater(context).queryByLocalIds(arrayList, appName, dataCategory));
            z2 = true;
        }
        if (z) {
            return true;
        }
        if (!modifyWithoutFileIds.isEmpty()) {
            arrayList.clear();
            Iterator<String> it3 = modifyWithoutFileIds.iterator();
            while (true) {
                if (!it3.hasNext()) {
                    break;
                }
                String next2 = it3.next();
                arrayList.add(next2);
                it3.remove();
                // The capacity counts resolved deletions, not ids taken. If some ids have no tag,
                // deleteList is shorter and more modifications fit. Example: batchSize 5 with 2
                // deletions leaves room for 3 modifications.
                if (batchSize == deleteList.size() + arrayList.size()) {
                    z = true;
                    break;
                }
            }
            modifyList.addAll(queryAppDataByIds(arrayList));
            fillModifiedGuids(modifyList);
            z2 = true;
        }
        if (z) {
            return true;
        }
        if (!addWithoutFileIds.isEmpty()) {
            arrayList.clear();
            Iterator<String> it4 = addWithoutFileIds.iterator();
            while (true) {
                if (!it4.hasNext()) {
                    break;
                }
                String next3 = it4.next();
                arrayList.add(next3);
                it4.remove();
                // The space for additions is whatever the deletions and modifications already in
                // the batch have not used.
                if (batchSize == arrayList.size() + deleteList.size() + modifyList.size()) {
                    break;
                }
            }
            addList.addAll(queryAppDataByIds(arrayList));
            return true;
        }
        // Returns true if any deletions or modifications were taken, even when fewer than
        // batchSize. False sends uploadNextBatch on to the file queues.
        return z2;
    }

    /**
     * Returns the stored tags for one app and category, keyed by localId. A query failure is
     * logged and raised as SyncException 10009. An empty map makes callers treat every item as
     * new.
     */
    public final Map<String, SyncData> queryLocalETags(String str, String str2) throws SyncException {
        HashMap<String, SyncData> hashMap = new HashMap<>(10);
        SQLiteDatabase database = DatabaseHelper.getDatabase(context);
        LogUtil.d("DataTagOperator", "queryByCategory");
        long startTime = System.currentTimeMillis();
        // The app name and category are bound as query arguments rather than written into the SQL
        // text.
        String[] selectionArgs = {str, str2};
        ArrayList<SyncData> queryByCategory = new ArrayList<>();
        Cursor cursor = null;
        try {
            // The read runs inside a transaction that is marked successful only after all rows are
            // read. endTransaction runs in the finally block whether the read succeeded or threw.
            database.beginTransaction();
            cursor = database.rawQuery(
                    "SELECT guid, localId, dataCategory, syncSn, recycleStatus, recycleTime FROM dataTag where appName = ? AND dataCategory = ?",
                    selectionArgs);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    SyncData syncData = new SyncData();
                    syncData.setGuid(cursor.getString(0));
                    syncData.setLocalId(cursor.getString(1));
                    syncData.setDataCategory(cursor.getString(2));
                    // syncSn is read as an int; identifyCloudChanges compares it with the cloud
                    // tag's syncSn.
                    syncData.setSyncSn(cursor.getInt(3));
                    syncData.setRecycleStatus(cursor.getInt(4));
                    syncData.setRecycleTime(cursor.getLong(5));
                    queryByCategory.add(syncData);
                }
                cursor.close();
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtil.e("DataTagOperator", "execSQL4Batch exception: " + e.getClass().getName());
            // Any exception during the read is logged and raised as 10009, with its message
            // appended.
            throw new SyncException(10009, "queryByCategory error" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            database.endTransaction();
        }
        LogUtil.d("SyncRunTime", "queryByCategory [" + (System.currentTimeMillis() - startTime) + "ms]");
        String message;
        if (queryByCategory.size() == 0) {
            message = "Query local etag, appName = " + str + ", dataCategory = " + str2 + ", size = 0";
        } else {
            for (SyncData dataTag : queryByCategory) {
                if (dataTag != null) {
                    // The map is keyed by local id, so rows that share a local id collapse to the
                    // last one read.
                    hashMap.put(dataTag.getLocalId(), dataTag);
                }
            }
            message = "Query local etag, dataCategory: " + str2 + ", size = " + hashMap.size();
        }
        LogUtil.i("HnCloudSync", message);
        return hashMap;
    }

    /**
     * Receives downloaded items and splits them by guid. Cloud-added items go to the app as
     * inserts, and cloud-modified items go as updates after their local id is looked up from the
     * stored tag; any other guid is dropped. After the app applies them, the stored tags are
     * rewritten from the app's results. Returns the whole result list only when at least one item
     * still has files to download, otherwise null.
     */
    @Override // com.hihonor.android.hncloud.CloudSyncBase
    public final List<SyncData> applyUpdateResults(List<SyncData> list) throws SyncException {
        addDataList = new ArrayList<SyncData>(10);
        updateDataList = new ArrayList<SyncData>(10);
        DataTagUpdater dataTagUpdater = new DataTagUpdater(context);
        for (SyncData syncData : list) {
            if (cloudAddedGuids.contains(syncData.getGuid())) {
                addDataList.add(syncData);
            } else if (cloudModifiedGuids.contains(syncData.getGuid())) {
                // Updates need the app's local id, which only the tag table holds. If no tag is
                // found, the item is still sent with whatever local id it already had.
                DataTag dataTag = dataTagUpdater.queryByGuid(syncData.getGuid(), appName,
                        syncData.getDataCategory());
                if (dataTag != null) {
                    syncData.setLocalId(dataTag.getLocalId());
                }
                updateDataList.add(syncData);
            }
        }
        LogUtil.i("HnCloudSync", "Call app updateStructData, addDataList size = " + addDataList.size()
                + " , updateDataList size = " + updateDataList.size());
        List<UpdateResult> result = processInterface.updateStructData(dataCategory, addDataList, updateDataList);
        // A null reply fails with 10002 before any tag is written.
        if (result == null) {
            LogUtil.e("HnCloudSync", "App update struct data result is null");
            throw new SyncException(10002, "updateStructData return null");
        }
        // Reporting is optional; when it is off, no report entry is added.
        if (!protocol.reportEnabled) {
            LogUtil.i("HnCloudSync", "reportInfoUpdateStructData exit");
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("dataCategory", dataCategory);
                jsonObject.put("addedNum", addDataList.size());
                jsonObject.put("modifiedNum", updateDataList.size());
                jsonObject.put("AppUpdateResultNum", result.size());
                jsonObject.put("cloudAdded", cloudAddedGuids);
                jsonObject.put("cloudModified", cloudModifiedGuids);
                jsonObject.put("cloudDeleted", cloudDeletedLocalIds);
                LogUtil.i("HnCloudSync", "updateStructData: " + jsonObject.toString());
            } catch (JSONException e) {
                LogUtil.e("HnCloudSync", "reportInfoUpdateStructData error", e);
            }
            addReportInfo(ReportUtil.buildReportInfo("local_update_struct_data", 0, jsonObject, null));
        }
        ArrayList<SyncData> arrayList = new ArrayList<SyncData>(100);
        for (UpdateResult updateResult : result) {
            // Each result is applied to the object built from the cloud tag in
            // identifyCloudChanges, not to the downloaded item. A result whose guid is not in that
            // map is logged and left out, so no tag is saved for it.
            SyncData SyncData = guidToSyncData.get(updateResult.getGuid());
            if (SyncData == null) {
                LogUtil.e("CloudSyncBase", "Update result data is null, guid = " + updateResult.getGuid());
            } else {
                SyncData.setLocalId(updateResult.getLocalId());
                SyncData.setLocalRecycleTime(updateResult.getLocalRecycleTime());
                SyncData.setDeleteFileList(updateResult.getDeleteFileList());
                SyncData.setDownFileList(updateResult.getDownFileList());
                SyncData.setRecycleTime(updateResult.getRecycleTime());
                SyncData.setRecycleStatus(updateResult.getRecycleStatus());
                // syncTime comes from the downloaded item with the same guid. Because of the
                // else-if split above, that guid sits in at most one of the two lists.
                if (addDataList != null && addDataList.size() > 0) {
                    for (SyncData SyncData2 : addDataList) {
                        if (TextUtils.equals(SyncData.getGuid(), SyncData2.getGuid())) {
                            SyncData.setSyncTime(SyncData2.getSyncTime());
                            break;
                        }
                    }
                }
                if (updateDataList != null && updateDataList.size() > 0) {
                    for (SyncData SyncData3 : updateDataList) {
                        if (TextUtils.equals(SyncData.getGuid(), SyncData3.getGuid())) {
                            SyncData.setSyncTime(SyncData3.getSyncTime());
                            break;
                        }
                    }
                }
                arrayList.add(SyncData);
            }
        }
        // Tags are saved for every applied result, whether or not any files remain to download.
        updateLocalETags(arrayList, null);
        // Only data with files still to download is handed back.
        for (SyncData data : arrayList) {
            // The first item with a non-empty download list makes the whole list return, stamped
            // with the client version; items without files are returned along with it.
            if (data.getDownFileList() != null && data.getDownFileList().size() > 0) {
                SyncDataUtil.setDataListVersion(arrayList, clientConfig.version);
                return arrayList;
            }
        }
        return null;
    }

    /**
     * Sets each item's guid from its stored tag, looking tags up one local id at a time. Only the
     * first tag found is used, and items with no tag keep their current guid. An empty list
     * returns before any lookup is made.
     */
    public final void fillModifiedGuids(List<SyncData> list) {
        LogUtil.i("HnCloudSync", "setModifyCloudDataGuid : modifyCloudData.size = " + list.size());
        if (list.size() <= 0) {
            return;
        }
        DataTagUpdater dataTagUpdater = new DataTagUpdater(context);
        for (SyncData syncData : list) {
            ArrayList<String> arrayList = new ArrayList<String>(10);
            arrayList.add(syncData.getLocalId());
            ArrayList<SyncData> tags = dataTagUpdater.queryByLocalIds(arrayList, appName, dataCategory);
            if (tags.size() > 0) {
                syncData.setGuid(tags.get(0).getGuid());
            }
        }
    }

    @Override // com.hihonor.android.hncloud.CloudSyncBase
    public final void submitSyncResult(List list) {
        // Queues the final result list for this category as a task that runs once the protocol is
        // connected; the outcome arrives through protocol.callback.
        protocol.runWhenConnected(new SaveSyncResultTask(protocol, appName, dataCategory, list), protocol.callback);
    }

    /**
     * Applies tag changes: the strings in list2 are deleted first, then the items in list are
     * saved, and a null or empty list skips its step. Any exception from either step is wrapped as
     * SyncException 10009, so the deletions have already been issued when a save fails.
     */
    public final void updateLocalETags(List<SyncData> list, List<String> list2) throws SyncException {
        LogUtil.i("HnCloudSync", "updateLocalEtag");
        DataTagUpdater dataTagUpdater = new DataTagUpdater(context);
        try {
            if (list2 != null && !list2.isEmpty()) {
                LogUtil.i("HnCloudSync",
                        "updateLocalEtag deleteData, appName: " + appName + ", dataCategory: " + dataCategory
                                + ", batchNumber:" + batchSize + ", deleteList.size: " + list2.size());
                dataTagUpdater.deleteTags(list2, appName, dataCategory);
            }
            if (list != null && !list.isEmpty()) {
                LogUtil.i("HnCloudSync",
                        "updateLocalEtag callAppUpdateSyncResult, mAppName: " + appName + ", mDataType: "
                                + dataCategory + ", batchNumber: " + batchSize + ", saveData.size: " + list.size());
                dataTagUpdater.saveTags(list, appName, dataCategory);
            }
        } catch (Exception e) {
            LogUtil.e("HnCloudSync", "updateLocalEtag exception: " + e.getMessage());
            throw new SyncException(10009, "updateLocalEtag error" + e.getMessage());
        }
    }

    /**
     * Records the outcome of an upload batch. The items in list and list3 are saved as tags, and
     * each list3 item first gets its local id from the tag found by its guid. list4 holds guids
     * whose tags are deleted, while list2 and map are passed only to the app.
     */
    @Override // com.hihonor.android.hncloud.CloudSyncBase
    public final void handleUploadResult(List<SyncData> list, List<SyncData> list2, List<SyncData> list3,
            List<String> list4, Map<Integer, List<String>> map) throws SyncException {
        List<SyncData> localEtagList = new ArrayList<SyncData>();
        localEtagList.addAll(list);
        if (!list3.isEmpty()) {
            LogUtil.i("HnCloudSync", "handleUploadResultModifyListSetLuid, cloudModifyList.size = " + list3.size());
            DataTagUpdater dataTagUpdater = new DataTagUpdater(context);
            for (SyncData syncData : list3) {
                DataTag dataTag = dataTagUpdater.queryByGuid(syncData.getGuid(), appName,
                        syncData.getDataCategory());
                if (dataTag != null) {
                    syncData.setLocalId(dataTag.getLocalId());
                }
            }
            localEtagList.addAll(list3);
        }
        HashMap<String, String> mapLocalToGuid = new HashMap<>();
        DataTagUpdater dataTagUpdater2 = new DataTagUpdater(context);
        // The guid to local id lookups must happen before updateLocalETags deletes those tags. A
        // guid with no tag is logged and left out of the map the app receives.
        for (String str : list4) {
            DataTag dataTag2 = dataTagUpdater2.queryByGuid(str, appName, dataCategory);
            if (dataTag2 != null) {
                mapLocalToGuid.put(dataTag2.getLocalId(), str);
            } else {
                LogUtil.e("HnCloudSync", "cloudDeleteData is not exist");
            }
        }
        // The app is told before any tags change, so if this call throws, the tag table is left as
        // it was.
        processInterface.updateSyncResult(dataCategory, list, list2, mapLocalToGuid, map);
        updateLocalETags(localEtagList, list4);
    }
}
