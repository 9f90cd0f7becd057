/*
 * Adapts the generic sync callback interface for the gallery. Five inherited methods are
 * overridden with deprecated stubs that do nothing, and the gallery sync code calls the abstract
 * variants declared below instead. A subclass supplies the upload data selection and the download
 * data selection. It also supplies a structured update that takes two arguments, a sync-result
 * callback that also carries non-structured items and a notify set, and progress and result
 * callbacks for unstructured file downloads.
 */
package com.hihonor.android.hncloud.sync.logic.gallery;

import com.hihonor.android.hncloud.aidl.DataTag;
import com.hihonor.android.hncloud.aidl.SyncData;
import com.hihonor.android.hncloud.aidl.SyncDataItem;
import com.hihonor.android.hncloud.sync.bean.LocalId;
import com.hihonor.android.hncloud.sync.bean.QueryResult;
import com.hihonor.android.hncloud.sync.bean.UpdateResult;
import com.hihonor.android.hncloud.sync.exception.SyncException;
import com.hihonor.android.hncloud.sync.logic.SyncProcessInterface;

import java.util.List;
import java.util.Map;

public abstract class SyncProcessInterfaceForGallery implements SyncProcessInterface {
    @Deprecated
    @Override
    public List<QueryResult> dataQueryByID(String dataCategory, List<String> notifySet)
            throws SyncException {
        // Returns null rather than an empty list, as do the other three list-returning stubs in
        // this class.
        return null;
    }

    @Deprecated
    @Override
    public List<String> deleteData(String dataCategory, Map<String, String> notifySet) throws SyncException {
        return null;
    }

    @Deprecated
    @Override
    public List<LocalId> queryLocalIds(String dataCategory, int days) throws SyncException {
        return null;
    }

    @Deprecated
    @Override
    public List<UpdateResult> updateStructData(String dataCategory, List<SyncData> updateList,
            List<SyncData> deleteList) throws SyncException {
        return null;
    }

    @Deprecated
    @Override
    public void updateSyncResult(String dataCategory, List<SyncData> successDataList, List<SyncData> failDataList,
            Map<String, String> localIdToCloudId, Map<Integer, List<String>> errorMap) throws SyncException {

    }

    public abstract List<SyncData> getUploadStructData(String dataCategory, int days, int intervals)
            throws SyncException;

    public abstract List<String> getDownloadStructData(String dataCategory, List<DataTag> sql, boolean isSync,
            int isSyncValue, int times) throws SyncException;

    /**
     * Stands in for the inherited overload that also takes a delete list, which here always
     * returns null.
     */
    public abstract List<UpdateResult> updateStructData(String dataCategory, List<SyncData> updateList)
            throws SyncException;

    /**
     * Stands in for the inherited overload that takes a local-to-cloud ID map, whose override here
     * is empty.
     */
    public abstract void updateSyncResult(String dataCategory, List<SyncData> successDataList,
            List<SyncData> failDataList, List<SyncData> noStructuredList, List<String> notifySet,
            Map<Integer, List<String>> errorMap) throws SyncException;

    public abstract void onDownloadUnStructDataProgress(SyncDataItem tmpCloudId, float percent);

    public abstract void onDownloadUnStructDataResult(SyncDataItem tmpCloudId, int downloadFileResult);
}
