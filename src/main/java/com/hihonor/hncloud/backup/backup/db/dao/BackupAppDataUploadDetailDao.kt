/*
 * Room DAO for cbk_upload_app_data_detail, which holds one row per uploaded cloud object keyed by
 * uuid. Several queries join this table to cbk_app_data_detail by matching its reference column to
 * uuid. They map the cloud columns into RecoverSnapshotFileInfo through column aliases.
 */
package com.hihonor.hncloud.backup.backup.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.hihonor.hncloud.backup.backup.db.entity.BackupAppDataUploadDetail
import com.hihonor.hncloud.backup.recover.db.entity.RecoverSnapshotFileInfo

/**
 * 上传表dao
 */
@Dao
interface BackupAppDataUploadDetailDao {
    /** insert */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(backupAppDataUploadDetail: List<BackupAppDataUploadDetail>): LongArray

    /** update */
    @Update
    fun update(backupAppDataUploadDetail: List<BackupAppDataUploadDetail>)

    /** delete */
    @Delete
    fun delete(uploadDetails: List<BackupAppDataUploadDetail>)

    /** update */
    @Update
    fun update(backupAppDataUploadDetail: BackupAppDataUploadDetail)

    /** clear */
    @Query("DELETE FROM cbk_upload_app_data_detail")
    fun clear(): Int

    @Query("select * from cbk_upload_app_data_detail")
    fun getAll(): List<BackupAppDataUploadDetail>

    /**
     * Matches cloud_name ending in .tar with LIKE. In LIKE the dot is literal, and SQLite ignores
     * ASCII case by default.
     */
    @Query("select * from cbk_upload_app_data_detail where cloud_name like '%.tar'")
    fun getTarList(): List<BackupAppDataUploadDetail>

    /**
     * 查询云端文件总大小
     *
     */
    @Query("select sum(cloud_size) from cbk_upload_app_data_detail")
    fun queryCloudSize(): Long

    @Query(
        "select cloud_fid from cbk_upload_app_data_detail where cloud_fid > 0 ",
    )
    /**
     * Only positive cloud_fid values are returned, so rows with a zero, negative or null fid are
     * skipped.
     */
    fun getAllUploadFids(): List<Long>

    /**
     * query tar info for recover
     */
    @Query(
        "select '' as name,'' as root, '' as path,'' as source,uuid,:tarFileType as nodeType," +
            "cloud_fid as fileId,cloud_path as cloudPath,cloud_hash as cloudHash,cloud_size as cloudSize," +
            "cloud_name as cloudName from cbk_upload_app_data_detail where uuid in (select distinct reference from " +
            "cbk_app_data_detail where node_type=:nodeType)",
    )
    /**
     * Returns each upload row whose uuid is the reference of some detail row of nodeType. Because
     * of the IN subquery, an upload row shared by many detail rows still appears once. name, root,
     * path and source come back blank, and nodeType is replaced by tarFileType.
     */
    fun queryTarFileDownloadInfo(
        nodeType: Int,
        tarFileType: Int,
    ): List<RecoverSnapshotFileInfo>

    /**
     * 查询已关联上传记录的指定类型文件数量
     *
     */
    @Query(
        "select count(1) from cbk_app_data_detail INNER JOIN cbk_upload_app_data_detail " +
            "ON cbk_app_data_detail.reference = cbk_upload_app_data_detail.uuid and cbk_app_data_detail.node_type=:nodeType",
    )
    /**
     * The inner join counts only detail rows of nodeType whose reference matches an upload uuid.
     * This gives the total that batchQueryCommonFileInfo pages through.
     */
    fun queryCommonFilesCount(nodeType: Int): Int

    /**
     * 批量查询小文件
     */
    @Query(
        "select cbk_upload_app_data_detail.cloud_path as cloudPath,cbk_upload_app_data_detail.cloud_fid as fileId," +
            "cbk_upload_app_data_detail.uuid,cbk_upload_app_data_detail.cloud_hash as cloudHash," +
            "cbk_upload_app_data_detail.cloud_size as cloudSize,cbk_upload_app_data_detail.cloud_name as cloudName," +
            "name,root,path,source,:commonFileType as nodeType from cbk_app_data_detail " +
            "INNER JOIN cbk_upload_app_data_detail ON cbk_app_data_detail.reference = " +
            "cbk_upload_app_data_detail.uuid and cbk_app_data_detail.node_type=:nodeType order by cbk_app_data_detail.id limit :limit offset :offset",
    )
    /**
     * Ordering by the detail id keeps the limit/offset pages stable. name, root, path and source
     * come from the detail row, and nodeType is replaced by commonFileType.
     */
    fun batchQueryCommonFileInfo(
        nodeType: Int,
        commonFileType: Int,
        limit: Long,
        offset: Long,
    ): List<RecoverSnapshotFileInfo>

    /** remove */
    @Query("DELETE FROM cbk_upload_app_data_detail where uuid in (:referenceList)")
    fun remove(referenceList: List<String>): Int
}
