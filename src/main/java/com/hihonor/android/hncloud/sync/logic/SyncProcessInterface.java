package com.hihonor.android.hncloud.sync.logic;

import com.hihonor.android.hncloud.aidl.SyncData;
import com.hihonor.android.hncloud.aidl.SyncDataItem;
import com.hihonor.android.hncloud.sync.bean.LocalId;
import com.hihonor.android.hncloud.sync.bean.QueryResult;
import com.hihonor.android.hncloud.sync.bean.ReportUpdateResult;
import com.hihonor.android.hncloud.sync.bean.UpdateResult;
import com.hihonor.android.hncloud.sync.exception.SyncException;

import java.util.List;
import java.util.Map;

/**
 * SyncProcessInterface
 *
 */
public interface SyncProcessInterface {
    /**
     * Query data by local IDs
     *
     * @param dataCategory Application name
     * @param list Local ID collection
     * @return QueryResult collection
     */
    List<QueryResult> dataQueryByID(final String dataCategory, final List<String> list) throws SyncException;

    /**
     * Query the data that needs to be updated
     *
     * @return ReportUpdateResult collection
     */
    List<ReportUpdateResult> getUpdateDataResults() throws SyncException;

    /**
     * Query local id
     *
     * @param dataCategory Application name
     * @param syncType Sync type
     * @return LocalIds collection
     */
    List<LocalId> queryLocalIds(String dataCategory, int syncType) throws SyncException;

    /**
     * Delete data
     *
     * @param dataCategory Application name
     * @param message Delete data collection
     * @return String collection
     */
    List<String> deleteData(String dataCategory, Map<String, String> message) throws SyncException;

    /**
     * Database update operation
     *
     * @param dataCategory Application name
     * @param updateList Update collection
     * @param appendList Insert collection
     * @return UpdateResult collection
     * @throws SyncException SyncException
     */
    List<UpdateResult> updateStructData(String dataCategory, List<SyncData> updateList, List<SyncData> appendList)
        throws SyncException;

    /**
     * Database update operation
     *
     * @param dataCategory Application name
     * @param appendList Insert collection
     * @param updateList Update collection
     * @param cloudResultMap The data that needs to be returned to the cloud
     * @param failedResultMap The failed list data
     * @throws SyncException SyncException
     */
    void updateSyncResult(String dataCategory, List<SyncData> appendList, List<SyncData> updateList,
        Map<String, String> cloudResultMap, Map<Integer, List<String>> failedResultMap) throws SyncException;

    /**
     * Start setting sync
     *
     * @param dataCategory Application name
     * @throws SyncException SyncException
     */
    void onDownloadSyncStart(String dataCategory, Map<String, Integer> downloadConfig) throws SyncException;

    /**
     * Start upload sync
     *
     * @param dataCategory Application name
     * @throws SyncException SyncException
     */
    void onUploadSyncStart(String dataCategory) throws SyncException;

    /**
     * Monitor synchronization status
     */
    void onSyncEnd();

    /**
     * Monitor version mismatch state
     *
     * @param type type
     * @param diff diff
     */
    void versionMismatch(int type, int diff);

    /**
     * Downlink data upload end event
     *
     * @param dataCategory dataCategory
     * @throws SyncException SyncException
     */
    void onDataSyncEnd(String dataCategory, int count, List<SyncData> resultList) throws SyncException;

    /**
     * The listener registered by unstructured data
     *
     * @param dataCategory dataCategory
     * @param successList successList
     * @param unSuccessList unSuccessList
     * @param errorList errorList
     * @param all all
     * @param code code
     * @throws SyncException SyncException
     */
    void onUnstructDataDownloadEnd(String dataCategory, List<SyncDataItem> successList, List<SyncDataItem> unSuccessList,
        Map<Integer, List<String>> errorList, boolean all, int code) throws SyncException;

    /**
     * Sync strategy status change event
     *
     * @param syncState New sync strategy state
     */
    void onSyncStrategyStateChange(int syncState);

    /**
     * Download files completed
     *
     * @param result result
     */
    void onDownloadFilesComplete(int result);

    /**
     * onUploadUnStructDataProgress
     *
     * @param item item
     * @param percent percent
     */
    default void onUploadUnStructDataProgress(SyncDataItem item, float percent) {
    }

    /**
     * onUploadUnStructDataResult
     *
     * @param item item
     * @param result result
     */
    default void onUploadUnStructDataResult(SyncDataItem item, int result) {
    }
}
