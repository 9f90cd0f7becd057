package com.hihonor.hncloud.backup.backup.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.hihonor.hncloud.backup.backup.db.entity.BackupAppInfo

/**
 * 备份应用信息表数据库操作类
 */
@Dao
interface BackupAppInfoDao {
    /** get by backup id */
    @Query("select * from cbk_backup_app_info where backup_id =:backupId order by id asc")
    fun getByBackUpId(backupId: String): List<BackupAppInfo>

    /**
     * 通过app_id列表查询并获取上次已备份成功的app信息
     *
     * @param: backupType 备份类型，queryList 查询的应用列表
     * @return List<BackupAppInfo> 查询结果
     */
    @Query(
        "select * from cbk_backup_app_info where app_id in (:queryList) and " +
            "stage=200 and backup_id in (select backup_id from cbk_backup_record_info where status = 4" +
            " and backup_type =:backupType)",
    )
    /**
     * Keeps apps at stage 200 whose backup record has status 4 and the given backupType. This is
     * not limited to the latest backup, so an app appears once for each matching record. A null
     * entry in queryList matches nothing.
     */
    fun getLastSuccessList(
        backupType: Int,
        queryList: List<String?>,
    ): List<BackupAppInfo>

    /** delete by backup id */
    @Query("delete from cbk_backup_app_info where backup_id in (:backupId) ")
    fun deleteByBackupId(vararg backupId: String): Int

    /**
     * Removes the app's rows from every backup, not from just one.
     */
    @Query("delete from cbk_backup_app_info where app_id in (:appId)")
    fun deleteByAppId(vararg appId: String): Int

    /**
     * Removes every row of this app type across all backups.
     */
    @Query("delete from cbk_backup_app_info where app_type =:appType")
    fun deleteByAppType(appType: Int): Int

    /** update */
    @Update(entity = BackupAppInfo::class, onConflict = OnConflictStrategy.REPLACE)
    fun update(vararg backupAppInfo: BackupAppInfo): Int

    /**
     * update list
     *
     * @param backupAppInfoList list
     * @return count
     */
    @Update(entity = BackupAppInfo::class, onConflict = OnConflictStrategy.REPLACE)
    fun update(backupAppInfoList: List<BackupAppInfo>): Int

    /**
     * 插入备份应用信息
     *
     * @param backupAppInfoList 应用备份信息
     * @return 插入行id
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(backupAppInfoList: List<BackupAppInfo>): LongArray

    /**
     * 更新备份应用状态
     *
     * @param stage 更新阶段
     * @param backupId 备份id
     * @param appId 应用id
     * @param status 设置状态
     * @return 数据库结果
     */
    @Query("UPDATE cbk_backup_app_info SET stage=:stage,status=:status,progress=:progress WHERE backup_id =:backupId and app_id =:appId")
    fun updateStage(
        stage: Int,
        status: Int,
        progress: Float,
        backupId: String,
        appId: String,
    ): Int

    /**
     * 更新备份应用状态
     *
     * @param stage 更新阶段
     * @param backupId 备份id
     * @param appId 应用id
     * @return 数据库结果
     */
    @Query("UPDATE cbk_backup_app_info SET stage=:stage WHERE backup_id =:backupId and app_id =:appId")
    fun updateStage(
        stage: Int,
        backupId: String,
        appId: String,
    ): Int

    /**
     * 更新uncompleted_size
     *
     * @param uncompletedSize uncompleted_size
     * @param backupId 备份id
     * @param appId 应用id
     * @return 数据库结果
     */
    @Query("UPDATE cbk_backup_app_info SET uncompleted_size=:uncompletedSize WHERE backup_id =:backupId and app_id =:appId")
    fun updateUncompletedSize(
        uncompletedSize: Long,
        backupId: String,
        appId: String,
    ): Int

    /**
     * 更新stage/progress/file_ids/uncompleted_size字段
     *
     * @param stage 更新阶段
     * @param backupId 备份id
     * @param appId 应用id
     * @param progress 进度
     * @return 数据库处理结果
     */
    @Query("UPDATE cbk_backup_app_info SET stage=:stage,progress=:progress,file_ids=:fids,uncompleted_size=:uncompletedSize WHERE backup_id =:backupId and app_id =:appId")
    fun updateStageWithFileIds(
        stage: Int,
        progress: Float,
        fids: List<String>,
        uncompletedSize: Long,
        backupId: String,
        appId: String,
    ): Int

    /**
     * 更新进度
     *
     * @param backupId 备份id
     * @param appId 应用id
     * @param progress 进度
     * @return 数据库处理结果
     */
    @Query("UPDATE cbk_backup_app_info SET progress=:progress WHERE backup_id =:backupId and app_id =:appId")
    fun updateProgress(
        progress: Float,
        backupId: String,
        appId: String,
    ): Int

    /**
     * 将本地备份id更新为在线备份id
     *
     * @param onlineId 在线备份id
     * @param localId 本地备份id
     * @return 数据库处理结果
     */
    @Query("UPDATE cbk_backup_app_info SET backup_id=:onlineId WHERE backup_id =:localId")
    fun updateBackupId(
        localId: String,
        onlineId: String,
    ): Int

    /**
     * 根据应用id更新
     *
     * @param status 状态
     * @param backupId 备份id
     * @param appIds 应用id
     * @return 数据库处理结果
     */
    @Query("UPDATE cbk_backup_app_info SET status=:status WHERE backup_id =:backupId and app_id in (:appIds) ")
    fun updateBackupAppInfoStatus(
        status: Int,
        backupId: String,
        vararg appIds: String,
    ): Int

    /**
     * Writes tar_threshold on the cbk_backup_app_info row for this backup and app. Returns the
     * number of rows changed, which is 0 when no row matches.
     */
    @Query("UPDATE cbk_backup_app_info SET tar_threshold=:tarTinyThreshold WHERE backup_id =:backupId and app_id =:appId")
    fun updateBackupRecordTarThreshold(
        tarTinyThreshold: Long,
        backupId: String,
        appId: String,
    ): Int
}
