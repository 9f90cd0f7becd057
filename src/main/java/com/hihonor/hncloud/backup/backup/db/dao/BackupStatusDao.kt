package com.hihonor.hncloud.backup.backup.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.hihonor.hncloud.backup.backup.db.entity.BackupStatus

/**
 * 备份状态记录表操作接口
 */
@Dao
interface BackupStatusDao {
    /**
     * 根据备份id删除相关记录
     *
     * @param ids 备份id的列表
     */
    @Query("delete from cbk_app_data_backup_status where backup_id in (:ids)")
    fun deleteByBackupId(vararg ids: String?)

    /**
     * 根据备份id删除本地相关备份信息
     *
     * @param backupId 要删除记录的备份id列表
     */
    @Query("delete from cbk_app_data_backup_status where backup_id in (:backupId)")
    fun deleteBackupStatus(backupId: MutableList<String>)

    /** Inserts one status row and returns its row id. */
    @Insert
    fun insert(backupStatus: BackupStatus): Long

    /** Sets the status of the rows with this uuid and returns how many changed. */
    @Query("update cbk_app_data_backup_status set status = :status where uuid = :uuid")
    fun updateStatusByUuid(uuid: String?, status: Int): Int
}
