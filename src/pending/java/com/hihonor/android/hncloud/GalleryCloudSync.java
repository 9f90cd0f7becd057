/*
 * Adapts the base cloud sync flow to a gallery app by passing each sync stage to a gallery
 * callback. Upload data is pulled from the callback one kind at a time (copied, deleted, added,
 * modified) into lists that are cleared on every fetch. Four done flags record which kinds have
 * run out, and resetUploadFlags clears them before a new pass. uploadDataInBatches stamps a
 * version on the lists and sends them together in one upload task. Download data, struct updates
 * and sync results also go through the callback, and sync messages for unstructured downloads and
 * strategy state reach it after the base handler runs.
 */
package com.hihonor.android.hncloud;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.hihonor.android.hncloud.aidl.CategoryTag;
import com.hihonor.android.hncloud.aidl.SyncData;
import com.hihonor.android.hncloud.aidl.SyncDataItem;
import com.hihonor.android.hncloud.sync.bean.UpdateResult;
import com.hihonor.android.hncloud.sync.exception.SyncException;
import com.hihonor.android.hncloud.sync.logic.gallery.SyncProcessInterfaceForGallery;
import com.hihonor.android.hncloud.sync.util.LogUtil;
import com.hihonor.android.hncloud.utils.SyncDataUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GalleryCloudSync extends CloudSyncBase {
    /**
     * Copied items for the current upload round; fetchUploadDataList refills it, and it is sent
     * alongside the inherited add, modify and delete lists.
     */
    public final ArrayList copiedList = new ArrayList(10);
    public int dataCount;
    /**
     * Passed as the start position to every getUploadStructData call in fetchUploadDataList.
     */
    public int startIndex;

    public SyncProcessInterfaceForGallery galleryCallback;
    /**
     * Each flag is set once the callback returns no data of its kind, so later fetches skip that
     * kind until resetUploadFlags clears it.
     */
    public boolean addedListDone = false;
    public boolean modifiedListDone = false;
    public boolean deletedListDone = false;
    public boolean copiedListDone = false;

    public GalleryCloudSync(Context context, String appName,
            SyncProcessInterfaceForGallery callback, ClientConfig config) {
        super(context, appName, callback, config);
        galleryCallback = callback;
    }

    @Override
    public final void reportSyncResult(List<SyncData> addSyncDataList,
                                    List<SyncData> modifySyncDataList, List<SyncData> deleteSyncDataList,
                                    List<String> deleteCloudIds, Map<Integer, List<String>> failedInfos) throws SyncException {
        // Forwards all outcome lists and failure details unchanged, adding the current data
        // category.
        galleryCallback.updateSyncResult(dataCategory, addSyncDataList,
                modifySyncDataList, deleteSyncDataList, deleteCloudIds, failedInfos);
    }

    /**
     * Builds an item from the bundle's local id, name and path, then reports either a progress
     * percentage or, when finished, a result code that defaults to 0 if the bundle has none.
     */
    public final void handleUnStructDataCallback(Bundle bundle, boolean isFinish) {
        float percentage = bundle.getFloat("progress");
        String name = bundle.getString("name");
        String localId = bundle.getString("localId");
        String filePath = bundle.getString("localPath");
        int result = 0;
        if (isFinish) {
            result = bundle.getInt("code", 0);
        }
        SyncDataItem unStructItem = new SyncDataItem();
        unStructItem.setLocalId(localId);
        unStructItem.setName(name);
        unStructItem.setFilePath(filePath);
        if (isFinish) {
            galleryCallback.onDownloadUnStructDataResult(unStructItem, result);
        } else {
            galleryCallback.onDownloadUnStructDataProgress(unStructItem, percentage);
        }
    }

    @Override
    public final void onDownloadSyncStart() throws SyncException {
        LogUtil.i("HnCloudSyncForGallery", "Call App onDownloadSyncStart");
        // The callback receives an empty map with the category.
        galleryCallback.onDownloadSyncStart(dataCategory, new HashMap<>());
    }

    @Override
    public final void onSyncCleanup() {
        // Do nothing
    }

    @Override
    public final void onDataBatchDone(List<SyncData> data) {
        // Do nothing
    }

    @Override
    public final int getDataCount() {
        return this.dataCount;
    }

    @Override
    public final void resetUploadFlags() {
        // All four kinds become pending again, so the next fetchUploadDataList starts over with
        // copied data.
        this.copiedListDone = false;
        this.deletedListDone = false;
        this.addedListDone = false;
        this.modifiedListDone = false;
    }

    @Override
    public final void uploadDataInBatches() {
        LogUtil.i("HnCloudSyncForGallery",
                "uploadDataInBatches, copy.size = " + copiedList.size()
                        + ", add.size = " + addList.size() + ", modify.size = " + modifyList.size()
                        + ", delete.size = " + deleteList.size());
        // Every list is stamped with the gallery version before it is logged and sent.
        SyncDataUtil.setDataListVersion(copiedList, Constants.VERSION_MANGER_GALLERY);
        SyncDataUtil.setDataListVersion(addList, Constants.VERSION_MANGER_GALLERY);
        SyncDataUtil.setDataListVersion(modifyList, Constants.VERSION_MANGER_GALLERY);
        SyncDataUtil.setDataListVersion(deleteList, Constants.VERSION_MANGER_GALLERY);
        LogUtil.i("HnSyncServiceProtocol", "uploadData " + syncProtocol.session.syncId);
        if (copiedList != null) {
            LogUtil.i("HnSyncServiceProtocol", "uploadData  copyDataList.size()" + copiedList.size());
        }
        if (addList != null) {
            LogUtil.i("HnSyncServiceProtocol", "uploadData  addDataList.size()" + addList.size());
        }
        if (modifyList != null) {
            LogUtil.i("HnSyncServiceProtocol", "uploadData  modifyDataList.size()" + modifyList.size());
        }
        if (deleteList != null) {
            LogUtil.i("HnSyncServiceProtocol", "uploadData  deleteList.size()" + deleteList.size());
        }
        // One task carries the ctag, the category and all four lists; the protocol's shared
        // requestCallback receives the response.
        syncProtocol.sendRequest(new UploadDataTask(syncProtocol, appName, localCtag, dataCategory,
                addList, modifyList, copiedList, deleteList), syncProtocol.requestCallback);
    }

    @Override
    public final boolean fetchUploadDataList() throws SyncException {
        LogUtil.i("HnCloudSyncForGallery", "getUploadDataList start");
        // Clearing all four lists first means a round only holds the single kind that the code
        // below fills.
        copiedList.clear();
        deleteList.clear();
        addList.clear();
        modifyList.clear();
        // The kind code passed here decides which list the result fills: 3 for copied, 2 for
        // deleted, 0 for added and 1 for modified.
        if (!copiedListDone) {
            List<SyncData> copiedData = galleryCallback.getUploadStructData(dataCategory,
                    3, startIndex);
            boolean isEmpty = AppPermissionChecker.isEmpty(copiedData);
            if (!isEmpty) {
                LogUtil.i("HnCloudSyncForGallery",
                        "getUploadDataList copiedList size = " + copiedData.size());
                copiedList.addAll(copiedData);
                // Returning after the first non-empty kind means one call fills at most one list,
                // and a kind is left only once it comes back empty.
                return true;
            }
            LogUtil.i("HnCloudSyncForGallery", "getUploadDataList copiedList is empty");
            copiedListDone = true;
        }
        // For categories other than "album", deletions are fetched before additions and
        // modifications; for "album" they are fetched last, in the block after the modified kind.
        if (!"album".equals(dataCategory) && !deletedListDone) {
            List<SyncData> deletedData = galleryCallback.getUploadStructData(dataCategory,
                    2, startIndex);
            boolean isEmpty = AppPermissionChecker.isEmpty(deletedData);
            if (!isEmpty) {
                LogUtil.i("HnCloudSyncForGallery",
                        "getUploadDataList deletedList size = " + deletedData.size());
                deleteList.addAll(deletedData);
                return true;
            }
            LogUtil.i("HnCloudSyncForGallery", "getUploadDataList deletedList is empty");
            deletedListDone = true;
        }
        if (!addedListDone) {
            List<SyncData> addedData = galleryCallback.getUploadStructData(dataCategory,
                    0, startIndex);
            boolean isEmpty = AppPermissionChecker.isEmpty(addedData);
            if (!isEmpty) {
                LogUtil.i("HnCloudSyncForGallery",
                        "getUploadDataList addedList size = " + addedData.size());
                addList.addAll(addedData);
                return true;
            }
            LogUtil.i("HnCloudSyncForGallery", "getUploadDataList addedList is empty");
            addedListDone = true;
        }
        if (!modifiedListDone) {
            List<SyncData> modifiedData = galleryCallback.getUploadStructData(dataCategory,
                    1, startIndex);
            boolean isEmpty = AppPermissionChecker.isEmpty(modifiedData);
            if (!isEmpty) {
                LogUtil.i("HnCloudSyncForGallery",
                        "getUploadDataList modifiedList size = " + modifiedData.size());
                modifyList.addAll(modifiedData);
                return true;
            }
            LogUtil.i("HnCloudSyncForGallery", "getUploadDataList modifiedList is empty");
            modifiedListDone = true;
        }
        // For example, with category "album" and only deleted items pending, the first call marks
        // copied, added and modified done and then fills deleteList here.
        if ("album".equals(dataCategory) && !deletedListDone) {
            List<SyncData> deletedData = galleryCallback.getUploadStructData(dataCategory,
                    2, startIndex);
            boolean isEmpty = AppPermissionChecker.isEmpty(deletedData);
            if (!isEmpty) {
                LogUtil.i("HnCloudSyncForGallery",
                        "getUploadDataList deletedList size = " + deletedData.size());
                deleteList.addAll(deletedData);
                return true;
            }
            LogUtil.i("HnCloudSyncForGallery", "getUploadDataList deletedList is empty");
            deletedListDone = true;
        }
        // False means every kind reachable for this category came back empty, so there is nothing
        // left to upload.
        return false;
    }

    @Override
    public final List<SyncData> applyStructUpdate(List<SyncData> appUpdateDataList) throws SyncException {
        LogUtil.i("HnCloudSyncForGallery",
                "Call app updateStructData, update size = " + appUpdateDataList.size());
        List<UpdateResult> results = galleryCallback.updateStructData(dataCategory, appUpdateDataList);
        if (results == null) {
            LogUtil.e("HnCloudSyncForGallery", "App update struct data result is null");
            throw new SyncException(10002,
                    "updateStructData return null");
        }
        if (!downloadGlobalConfig.reportEnabled) {
            LogUtil.i("HnCloudSyncForGallery", "reportInfoUpdateStructData exit");
            return null;
        }
        JSONObject jsonRequestObject = new JSONObject();
        try {
            jsonRequestObject.put("dataCategory", dataCategory);
            jsonRequestObject.put("AppUpdateResultNum", results.size());
            LogUtil.i("HnCloudSyncForGallery", "updateStructData: ");
        } catch (JSONException e) {
                LogUtil.e("HnCloudSyncForGallery","reportInfoUpdateStructData error", e);
        }
        // The report is built with a null hwid.
        String hwid = null;
        String repMsg = ReportUtil.buildReportInfo("local_update_struct_data",
                0, jsonRequestObject, hwid);
        reportInfo(repMsg);
        return null;
    }

    @Override
    public final List<String> fetchDownloadData(boolean isFullSync)
            throws SyncException {
        List totalSyncDataList = new ArrayList<>();
        int syncSn = 0;
        CategoryTagLoader categoryTagLoader = new CategoryTagLoader(this.context);
        List<CategoryTag> categoryTags = categoryTagLoader.loadCategoryTags(this.appName, this.dataCategory);
        if (categoryTags.size() > 0 && categoryTags.get(0) != null) {
            syncSn = categoryTags.get(0).getSyncSn();
        }
        LogUtil.i("HnCloudSyncForGallery",
                "getDownloadData appName = " + appName + ", dataCategory : " + dataCategory
                        + ", localCtag : " + syncSn
                        + ", cloudCtag: " + localCtag);
        List<SyncData> syncDataList = galleryCallback.getDownloadStructData(dataCategory,
                syncType, isFullSync, syncSn, localCtag);
        if (syncDataList == null) {
            LogUtil.i("HnCloudSyncForGallery", "getDownloadData, download list is null ");
            return totalSyncDataList;
        }
        totalSyncDataList.addAll(syncDataList);
        LogUtil.i("HnCloudSyncForGallery",
                "getDownloadData, download size: " + syncDataList.size());
        return totalSyncDataList;
    }

    @Override
    public void handleSyncMessage(Message msg, Bundle data) {
        // The base handler processes every message first; this switch only adds gallery callbacks
        // for three codes.
        super.handleSyncMessage(msg, data);
        switch (msg.what) {
            // 10027 carries download progress, 10028 the final result code, and 10032 a new
            // strategy state read from "SyncStrategyState".
            case 10027:
                handleUnStructDataCallback(data, false);
                break;
            case 10028:
                handleUnStructDataCallback(data, true);
                break;
            case 10032:
                int state = data.getInt("SyncStrategyState");
                LogUtil.i("HnCloudSyncForGallery", "handleSyncStrategyStateChanged state: " + state);
                galleryCallback.onSyncStrategyStateChange(state);
                break;
            default:
                break;
        }
    }
}
