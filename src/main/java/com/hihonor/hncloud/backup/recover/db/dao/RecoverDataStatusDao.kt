/*
 * Room DAO over cbk_app_data_recover_status, where each row tracks one data package of one app
 * inside one restore record, keyed by record id, app id and file uuid. Rows are inserted per app,
 * paged out while their status is 0 or 2, moved to another status by uuid, and finally deleted per
 * app or all at once. The counting and summing queries apply status filters to the same record and
 * app pair, so their results only agree with each other while those status values keep the same
 * meaning.
 */
package com.hihonor.hncloud.backup.recover.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.hihonor.hncloud.backup.recover.db.entity.RecoverDataStatus

/**
 *@Desc 下载恢复应用数据包
 */
@Dao
interface RecoverDataStatusDao {
    /**
     * 更新uuid对应的文件状态
     * @param recordId 恢复记录id
     * @param appId app id
     * @param uuid 文件uuid
     * @param status 文件状态
     * @return 更新生效的消息条数
     */
    @Query(
        "UPDATE cbk_app_data_recover_status SET status=:status WHERE " +
            "record_id =:recordId and app_id=:appId and uuid=:uuid"
    )
    /**
     * Only the row matching all three keys changes; the return value is 0 when no such row exists.
     */
    fun updateAppDataStatus(recordId: String, appId: String, uuid: String, status: Int): Int

    /**
     * Also filters on file_type; limit 1 keeps the result to one row even when several match, and
     * null is returned when none match.
     */
    @Query(
        "select * from cbk_app_data_recover_status where record_id =:recordId " +
            "and app_id=:appId and file_type=:fileType and uuid=:uuid limit 1"
    )
    fun getTarFile(recordId: String, appId: String, fileType: Int, uuid: String): RecoverDataStatus?

    /**
     * 分页获取待下载恢复的数据包
     */
    @Query(
        "select * from cbk_app_data_recover_status " +
            "where record_id =:recordId and app_id=:appId and status in (0,2) " +
            "and id>:dataId order by id asc Limit :pageSize"
    )
    /**
     * Keyset paging: rows come in ascending id order, and the caller passes the last id it
     * received as dataId for the next page. For example, with pageSize 2 and ids 3, 5 and 9
     * pending, dataId 0 returns 3 and 5, then dataId 5 returns 9. Rows that leave status 0 or 2
     * between calls do not shift later pages, as an offset would.
     */
    fun getNeedDownloadRecoverDataLimitPage(
        recordId: String,
        appId: String,
        dataId: Int,
        pageSize: Int
    ): MutableList<RecoverDataStatus>

    /**
     * 插入要恢复的使用数据文件
     * @param recoverDataStatusList 要恢复的使用数据文件列表
     * @return 插入记录的行id
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(recoverDataStatusList: List<RecoverDataStatus>): LongArray

    /**
     * 获取要恢复的使用数据文件个数
     */
    @Query(
        "select count(*) from cbk_app_data_recover_status " +
            "WHERE record_id =:recordId and app_id=:appId"
    )
    /**
     * Counts every row of the app in this record, whatever its status.
     */
    fun getRecoverDataFileCount(recordId: String, appId: String): Int

    /**
     * 获取未下载恢复的数据包数量
     */
    @Query(
        "select count(*) from cbk_app_data_recover_status " +
            "WHERE record_id =:recordId and app_id=:appId and status in (0,2)"
    )
    /**
     * Uses the same status filter as the paged query, so it counts the rows that paging can still
     * return.
     */
    fun getUnCompleteFileCount(recordId: String, appId: String): Int

    /**
     * 获取未下载恢复的数据包大小
     */
    @Query(
        "select SUM(size) from cbk_app_data_recover_status " +
            "WHERE record_id =:recordId and app_id=:appId and status in (0,2)"
    )
    /**
     * Sums the size of the same pending rows counted above.
     */
    fun getUnCompleteFileSize(recordId: String, appId: String): Long

    /**
     * 获取已下载恢复的数据包个数
     */
    @Query(
        "select count(1) from cbk_app_data_recover_status " +
            "where record_id =:recordId and app_id=:appId and status in (1,2)"
    )
    /**
     * Status 2 falls inside this filter and also inside the pending filter, so such rows are
     * counted by both queries.
     */
    fun getDownloadResultCount(recordId: String, appId: String): Int

    /**
     * 获取已下载恢复数据包总大小
     */
    @Query(
        "select SUM(size) from cbk_app_data_recover_status " +
            "where record_id =:recordId and app_id=:appId and status = 1"
    )
    /**
     * Only status 1 counts here, unlike the status 1 or 2 filter of the count query above.
     */
    fun getDownloadedFileSize(recordId: String, appId: String): Long

    /**
     * 获取全部恢复应用数据包大小
     */
    @Query(
        "select SUM(size) from cbk_app_data_recover_status " +
            "where record_id =:recordId and app_id=:appId"
    )
    /**
     * Sums every row's size regardless of status; together with the downloaded sum it gives the
     * share that is already fetched.
     */
    fun getTotalFileSize(recordId: String, appId: String): Long

    /**
     * 删除record_id=recordId 且 app_id=appId 的应用数据包记录
     * @param recordId 恢复记录id
     * @param appId 应用id
     * @return 删除的记录条数
     */
    @Query(
        "DELETE FROM cbk_app_data_recover_status WHERE " +
            "record_id =:recordId and app_id=:appId"
    )
    /**
     * Removes only one app's rows within one record and leaves other apps and records untouched.
     */
    fun clearRecoverData(recordId: String, appId: String): Int

    /**
     * 删除所有恢复应用数据包
     */
    @Query("DELETE FROM cbk_app_data_recover_status")
    fun deleteAll(): Int

    /**
     * 获取全部恢复应用数据包
     */
    @Query("select * from cbk_app_data_recover_status")
    fun getAll(): MutableList<RecoverDataStatus>
}
