/*
 * Collects per-sync statistics from JSON tracking events in a concurrent map keyed by sync number,
 * with one plain hash map per sync. Each add call parses one event into a Point and acts on its
 * business_id. A local_syncRsn event stamps the start time and reason, and end_sync stamps the end
 * time and duration. Change events add to a running syncSum and record per-category counts, while
 * update events bump per-category batch or file counters. Per-category figures live in a nested
 * map under dataCategoryMap, with one inner map per dataCategory value. getAllPoint returns the
 * stored map itself, so later adds show through it; clear and clearAll drop the maps.
 */
package com.hihonor.android.hncloud.hasum;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ShareCloudTools;

public class HaMapStorage implements HaStorage {
    public static final String TAG = "HaMapStorage";
    /**
     * Written into each new per-sync map, so the serialized result carries its own sync number.
     */
    public static final String KEY_SYNCNO ="syncNo";
    /**
     * end_sync接口key值
     */
    public static final String KEY_END_SYNC = "end_sync";
    /**
     * Stored values are of mixed types: times, counts and batch numbers are decimal strings, while
     * syncSum is an Integer, which the change branches cast back when they accumulate.
     */
    public static final String KEY_SYNC_SUM ="syncSum";
    public static final String KEY_SYNC_TIME = "syncTime";
    public static final String KEY_START_TIME = "startTime";
    public static final String KEY_END_TIME = "endTime";

    /**
     * local_syncRsn接口key值
     */
    public static final String KEY_SYNC_RSN = "syncRsn";

    /**
     * 业务标识business_id值
     */
    public static final String KEY_START_SYNC = "local_syncRsn";
    public static final String KEY_LOCAL_LOCAL_CHANGES = "local_local_changes";
    public static final String KEY_LOCAL_CLOUD_CHANGES = "local_cloud_changes";
    public static final String KEY_LOCAL_UPDATE_STRUCT_DATA = "local_update_struct_data";
    public static final String KEY_LOCAL_UPDATE_UNSTRUCT_DATA = "local_update_unstruct_data";
    public static final String KEY_LOCAL_UPDATE_SYNC_RESULT = "local_update_sync_result";
    /**
     * Events with this business_id still create the per-category map but change no counter.
     */
    public static final String KEY_LOCAL_CTAG_INFO="local_ctag_info";

    /**
     * 数据类型key值
     */
    public static final String KEY_DATA_CATEGORY = "dataCategory";
    /**
     * Holds one inner map per dataCategory string; the counters are written into those inner maps.
     */
    public static final String KEY_DATA_CATEGORY_MAP = "dataCategoryMap";

    /**
     * local_local_changes接口key值
     */
    public static final String KEY_ADDED_NUM = "addedNum";
    public static final String KEY_MODIFIED_NUM = "modifiedNum";
    public static final String KEY_DELETED_NUM = "deletedNum";
    /**
     * Local change counts arrive under addedNum/modifiedNum/deletedNum but are stored under these
     * keys, so local and cloud figures stay apart in one per-category map.
     */
    public static final String KEY_LOCAL_ADDED_NUM = "localAddedNum";
    public static final String KEY_LOCAL_MODIFIED_NUM = "localModifiedNum";
    public static final String KEY_LOCAL_DELETED_NUM = "localDeletedNum";

    /**
     * local_cloud_changes接口key值
     */
    public static final String KEY_CLOUD_ADDED = "cloudAdded";
    public static final String KEY_CLOUD_MODIFIED = "cloudModified";
    public static final String KEY_CLOUDDELETED = "cloudDeleted";

    /**
     * local_update_struct_data / local_update_sync_result接口key值
     */
    public static final String KEY_DOWNLOAD_BATCH = "downloadBatch";
    public static final String KEY_UPDATE_BATCH = "uploadBatch";

    /**
     * local_update_unstruct_data接口key值
     */
    public static final String KEY_SUC_FILE_NUM = "sucFileNum";
    /**
     * sucFileNum and failFileNum are running totals built from each event's sucUnStructDataNum and
     * failUnStructDataNum values.
     */
    public static final String KEY_FAIL_FILE_NUM = "failFileNum";
    public static final String KEY_SUC_UNSTRUCT_DATA_NUM = "sucUnStructDataNum";
    public static final String KEY_FAIL_UNSTRUCT_DATA_NUM = "failUnStructDataNum";

    /**
     *
     *{
     *     syncNo:"222222",
     *     syncSum:总数
     *     syncTime:耗时
     *     startTime:开始时间
     *     endTime:结束时间
     *     syncRsn:同步原因
     *     dataCategoryMap: {
     *         数据类型：
     *         {
     *             本地添加数量：100
     *             本地修改数量：100
     *             本地删除数量：100
     *             云端添加数量：100
     *             云端修改数量：100
     *             云端删除数量：100
     *             结构化数据上传批次：100
     *             结构化数据下载批次：100
     *             文件上传-成功数量：100
     *             文件上传-失败数量：100
     *         }
     *     }
     * }
     */
    private Map<String, Map<String, Object>> mResultMap = new ConcurrentHashMap<>();


    /**
     * Never throws to the caller: a null syncNo (rejected by ConcurrentHashMap), a null
     * business_id or a missing or non-numeric count is logged, and the rest of the event is
     * skipped. Updates made before the failure stay in place.
     */
    @Override
    public void add(String syncNo, String content) {
        try {
            // 业务1: 获取当前事务的统计Map，没有则初始化
            Map<String, Object> contentMap = mResultMap.get(syncNo);
            // The per-sync map is created before the content is parsed, so even an event that
            // fails to parse leaves an entry holding only syncNo.
            if(contentMap == null){
                contentMap = new HashMap<>();
                contentMap.put(KEY_SYNCNO, syncNo); // 设置syncNo
                mResultMap.put(syncNo, contentMap);
            }

            // 业务2: 内容解析
            Point point = new Gson().fromJson(content, Point.class);
            // A null content string parses to null and ends the call here, after the per-sync
            // entry already exists.
            if(point == null){
                ShareCloudTools.logError(TAG, "add point == null");
                ShareCloudTools.logInfo(TAG, mResultMap.toString());
                return;
            }
            ShareCloudTools.logInfo(TAG, "add point = " + point.toString());

            // 业务3：end_sync
            if(point.getBusiness_id().equals(HaMapStorage.KEY_END_SYNC)){
                // 取当前的开始时间
                String startTime = (String) contentMap.get(KEY_START_TIME);

                // 计算耗时
                long endTime = System.currentTimeMillis();
                // end_sync is handled before and outside the syncInfo check, so it stamps endTime
                // even when the event carries no syncInfo.
                contentMap.put(KEY_END_TIME, endTime+"");
                if(! TextUtils.isEmpty(startTime)){
                    // Duration is set only if an earlier local_syncRsn event stamped a start time.
                    // For example, startTime "1000" and an end of 1500 give syncTime "500". A
                    // repeated end_sync overwrites both values.
                    contentMap.put(KEY_SYNC_TIME, (endTime - Long.parseLong(startTime))+"");
                }
            }

            // 业务4：内容统计
            Map<String, Object> dataCategoryMap = null;
            // Everything below, including the start-time stamp, runs only when syncInfo is
            // present; an event without it changes nothing further.
            LinkedHashMap<String, String> syncInfo = point.getSyncInfo();
            Object dataCategoryObject = null;
            if(syncInfo != null){
                dataCategoryObject = syncInfo.get(KEY_DATA_CATEGORY);
                String dataCategory = (dataCategoryObject == null? "" : dataCategoryObject.toString());
                // An empty or absent dataCategory leaves dataCategoryMap null. The branches below
                // still update syncSum and the start fields but skip every per-category counter.
                if(! TextUtils.isEmpty(dataCategory)){
                    Object dataCategoryMapObject = contentMap.get(KEY_DATA_CATEGORY_MAP);
                    // In both branches dataCategoryMap ends up pointing at this category's inner
                    // map, not at the outer map. The first categorized event creates the outer map
                    // holding just that one inner map.
                    if(dataCategoryMapObject == null){
                        Map<String, Object> dataCategoryMapTmp = new HashMap<>();
                        contentMap.put(KEY_DATA_CATEGORY_MAP, dataCategoryMapTmp);
                        dataCategoryMap = new HashMap<>();
                        dataCategoryMapTmp.put(dataCategory, dataCategoryMap);
                    } else {
                        dataCategoryMap = (Map<String, Object>)dataCategoryMapObject;
                        Object mapObject = dataCategoryMap.get(dataCategory);
                        if(mapObject == null){
                            mapObject = new HashMap<>();
                            dataCategoryMap.put(dataCategory, mapObject);
                        }
                        dataCategoryMap = (Map<String, Object>)mapObject;
                    }
                }

                // Dispatch on business_id. An id not listed here, other than end_sync, only
                // creates the map structure above.
                if(point.getBusiness_id().equals(KEY_LOCAL_CTAG_INFO)){
                    // ctag信息不参与统计
                } else if(point.getBusiness_id().equals(KEY_START_SYNC)){
                    // The start time is kept as a millisecond string so end_sync can read it back
                    // with Long.parseLong. A second local_syncRsn event restarts the timer.
                    contentMap.put(KEY_START_TIME, ""+System.currentTimeMillis());// 记录开始同步的时间

                    // Stored as null when the event lacks a syncRsn value.
                    contentMap.put(KEY_SYNC_RSN,syncInfo.get(KEY_SYNC_RSN));
                } else if(point.getBusiness_id().equals(KEY_LOCAL_CLOUD_CHANGES)){
                    String addNum = syncInfo.get(KEY_CLOUD_ADDED);
                    String modifyNum = syncInfo.get(KEY_CLOUD_MODIFIED);
                    String deleteNum = syncInfo.get(KEY_CLOUDDELETED);
                    Integer syncSumObject =(Integer) contentMap.get(KEY_SYNC_SUM);
                    // A missing or non-numeric count makes Integer.parseInt throw, abandoning the
                    // event before syncSum changes.
                    int changeSum = Integer.parseInt(addNum)+Integer.parseInt(modifyNum)
                            +Integer.parseInt(deleteNum);
                    // syncSum is shared with the local-changes branch, so both kinds add to one
                    // total. For example, cloud 2, 3, 1 gives 6, and a later local 1, 0, 4 makes
                    // it 11.
                    changeSum = syncSumObject != null ? changeSum+syncSumObject.intValue():changeSum;
                    contentMap.put(KEY_SYNC_SUM, changeSum);

                    if(dataCategoryMap != null){
                        // Per-category counts are stored as received, and a later event of the
                        // same category replaces them rather than adding to them.
                        dataCategoryMap.put(KEY_CLOUD_ADDED, addNum);
                        dataCategoryMap.put(KEY_CLOUD_MODIFIED, modifyNum);
                        dataCategoryMap.put(KEY_CLOUDDELETED, deleteNum);
                    }
                } else if(point.getBusiness_id().equals(KEY_LOCAL_LOCAL_CHANGES)){
                    String addNum = syncInfo.get(KEY_ADDED_NUM);
                    String modifyNum = syncInfo.get(KEY_MODIFIED_NUM);
                    String deleteNum = syncInfo.get(KEY_DELETED_NUM);
                    Integer syncSumObject =(Integer) contentMap.get(KEY_SYNC_SUM);
                    int changeSum = Integer.parseInt(addNum)+Integer.parseInt(modifyNum)
                            +Integer.parseInt(deleteNum);
                    changeSum = syncSumObject != null ? changeSum+syncSumObject.intValue():changeSum;
                    contentMap.put(KEY_SYNC_SUM, changeSum);

                    if(dataCategoryMap != null){
                        dataCategoryMap.put(KEY_LOCAL_ADDED_NUM, addNum);
                        dataCategoryMap.put(KEY_LOCAL_MODIFIED_NUM, modifyNum);
                        dataCategoryMap.put(KEY_LOCAL_DELETED_NUM, deleteNum);
                    }
                } else if(point.getBusiness_id().equals(KEY_LOCAL_UPDATE_STRUCT_DATA)){
                    if(dataCategoryMap != null){
                        String downloadBatch = (String)dataCategoryMap.get(KEY_DOWNLOAD_BATCH);
                        downloadBatch = ( TextUtils.isEmpty(downloadBatch) ? "0" : downloadBatch );
                        // Each event counts as one download batch: an absent value reads as "0",
                        // so the first event stores "1" and the next "2".
                        dataCategoryMap.put(KEY_DOWNLOAD_BATCH, (Integer.parseInt(downloadBatch) + 1 ) +"" );
                    }
                } else if(point.getBusiness_id().equals(KEY_LOCAL_UPDATE_UNSTRUCT_DATA)){
                    if(dataCategoryMap != null){
                        // 成功文件数量
                        String value = (String)dataCategoryMap.get(KEY_SUC_FILE_NUM);
                        // Running total. For example, a stored sucFileNum of "5" plus an event's
                        // sucUnStructDataNum of "3" stores "8". A missing event value counts as 0
                        // here, unlike in the change branches.
                        String stringValue = (TextUtils.isEmpty(value) ? "0" : value )  ;
                        int sucFileNum = Integer.parseInt(stringValue);

                        // 成功非结构化数据
                        String sucunItructDataNum = syncInfo.get(KEY_SUC_UNSTRUCT_DATA_NUM);
                        int sucUnitructDataNum = Integer.parseInt((TextUtils.isEmpty(sucunItructDataNum) ? "0" : sucunItructDataNum));

                        sucFileNum += sucUnitructDataNum;
                        dataCategoryMap.put(KEY_SUC_FILE_NUM, sucFileNum+"" );

                        // 失败文件数量
                        value =(String)dataCategoryMap.get(KEY_FAIL_FILE_NUM);
                        int failFileNum = Integer.parseInt(TextUtils.isEmpty(value) ? "0" : value);

                        // 失败非结构化数据
                        String failUnitructData =
                                syncInfo.get(KEY_FAIL_UNSTRUCT_DATA_NUM);
                        int failUnitructDataNum = Integer.parseInt((TextUtils.isEmpty(failUnitructData) ? "0" : failUnitructData));

                        failFileNum += failUnitructDataNum;
                        dataCategoryMap.put(KEY_FAIL_FILE_NUM, failFileNum+"" );
                    }
                } else if(point.getBusiness_id().equals(KEY_LOCAL_UPDATE_SYNC_RESULT)){
                    if(dataCategoryMap != null){
                        String uploadBatch = (String)dataCategoryMap.get(KEY_UPDATE_BATCH);
                        uploadBatch = ( TextUtils.isEmpty(uploadBatch) ? "0" : uploadBatch );
                        // Each sync-result event counts as one upload batch, on the same scheme as
                        // downloadBatch.
                        dataCategoryMap.put(KEY_UPDATE_BATCH, (Integer.parseInt(uploadBatch) + 1 )+"" );
                    }
                }
            }

            // 打印整个事务的调用情况
            ShareCloudTools.logInfo(TAG, mResultMap.toString());
        } catch (Exception e){
            // The exception is swallowed, so callers get no signal that an event was dropped; only
            // the log shows it.
            ShareCloudTools.logErrorWithThrowable(TAG, "add error : ", e);
        }

    }

    @Override
    public void clear(String syncNo) {
        // Unlike add, this has no try, so a null syncNo makes ConcurrentHashMap throw to the
        // caller.
        mResultMap.remove(syncNo);
    }

    @Override
    public void clearAll() {
        mResultMap.clear();
    }

    @Override
    public Map<String, Object> getAllPoint(String syncNo) {
        // Returns the live stored map, or null for an unknown syncNo. A caller's changes to it
        // alter the stored statistics, and later adds keep changing it. A null syncNo throws.
        return mResultMap.get(syncNo);
    }
}
