/*
 * Stores and queries backup task records in the cbk_backup_record_info table through a Room
 * interface whose implementation Room generates, and every call here blocks until the database
 * answers. A record is added by insert, and REPLACE overwrites a row whose key clashes. Its
 * progress, status and error code are then updated by backup_id, and updateBackupRecordFailStatus
 * also writes the end time. Every success or failure filter compares status with 4, the value the
 * existing comments call success. The delete and id queries for the same filters let callers
 * collect ids before removing rows, so related data can be cleaned up by id.
 */
package com.hihonor.hncloud.backup.backup.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.hihonor.hncloud.backup.backup.db.entity.BackupRecordInfo

/**
 * 备份记录表操作接口
 */
@Dao
interface BackupRecordInfoDao {
    /**
     * 查询全部的备份记录(BackupRecordInfo日志)
     * @return List<BackupRecordInfo>>
     */
    @Query("SELECT * FROM cbk_backup_record_info ORDER BY start_time DESC")
    fun getAllBackupRecord(): List<BackupRecordInfo>

    /**
     * 删除所有备份记录(BackupRecordInfo日志)
     * @return Int
     */
    @Query("delete from cbk_backup_record_info")
    fun deleteBackupRecord(): Int

    /**
     * 删除所有未成功的备份记录
     * @return Int
     */
    @Query("delete from cbk_backup_record_info where status != 4")
    fun deleteUnFinishBackupRecord(): Int

    /**
     * 根据备份记录id删除备份记录
     * @param backupId String
     * @return Int
     */
    @Query("delete from cbk_backup_record_info where backup_id in (:backupId)")
    fun deleteBackupRecordById(vararg backupId: String): Int

    /**
     * 获取指定类型下未完成的备份记录(BackupRecordInfo日志)
     * @param backupType Int
     * @return List<BackupRecordInfo>
     */
    @Query("select * from cbk_backup_record_info where status != 4 and backup_type =:backupType order by start_time desc")
    fun getUnFinishBackupRecord(backupType: Int): List<BackupRecordInfo>

    /**
     * 插入一条备份任务记录
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(backUpRecordInfo: BackupRecordInfo): Long

    /**
     * 更新一条备份任务记录
     */
    @Update
    fun update(backUpRecordInfo: BackupRecordInfo): Int

    /**
     * 通过备份任务id更新备份记录的错误码
     * @param backupId String
     * @return Int
     */
    @Query("UPDATE cbk_backup_record_info SET error_code=:errorCode WHERE backup_id =:backupId")
    fun updateBackupRecordErrorCode(backupId: String, errorCode: Int): Int

    /**
     * 通过备份任务id更新备份记录的状态
     * @param backupId String
     * @return Int
     */
    @Query("UPDATE cbk_backup_record_info SET status=:status WHERE backup_id =:backupId")
    fun updateBackupRecordStatus(backupId: String, status: Int): Int

    /**
     * 通过备份任务id更新备份记录的进度
     * @param backupId String
     * @param progress Float
     * @return Int
     */
    @Query("UPDATE cbk_backup_record_info SET progress=:progress WHERE backup_id =:backupId")
    fun updateBackupRecordProgress(backupId: String, progress: Float): Int

    /**
     * 备份结束时更新状态,错误码以及结束时间
     * @param backupId String
     * @param status Int
     * @param errorCode Int
     * @param timeMillis Long
     * @return Int
     */
    @Query("UPDATE cbk_backup_record_info SET status=:status, error_code=:errorCode, end_time=:timeMillis WHERE backup_id =:backupId")
    fun updateBackupRecordFailStatus(
        backupId: String,
        status: Int,
        errorCode: Int,
        timeMillis: Long
    ): Int

    /**
     * 删除所有备份成功的记录
     * @return Int
     */
    @Query("delete from cbk_backup_record_info where status = 4")
    fun deleteSuccessRecord(): Int

    /**
     * 获取备份成功记录的备份id
     * @return List<String> backupId
     */
    @Query("SELECT backup_id FROM cbk_backup_record_info WHERE status = 4")
    fun getSuccessBackupIds(): List<String>

    /**
     * 查询表cbk_backup_record_info中有多少条记录
     */
    @Query("select count(1) from cbk_backup_record_info")
    fun getCount(): Int

    /**
     * 获取最近一次备份成功记录
     */
    @Query("select * from cbk_backup_record_info where status = 4 order by end_time desc limit 1")
    fun getRecentSucRecord(): BackupRecordInfo?

    /**
     * 删除开始时间不晚于指定时间的未成功备份记录
     */
    @Query("delete from cbk_backup_record_info where status != 4 and start_time <=:time")
    fun deleteUnSucSevenBackupRecord(time: Long): Int

    /**
     * 获取开始时间不晚于指定时间的未成功备份记录id
     */
    @Query("select backup_id from cbk_backup_record_info where status != 4 and start_time <=:time")
    fun getRecentUnSucRecordId(time: Long): Array<String>

    /**
     * Returns every record except the one with the given id, newest start_time first, as a mutable
     * list the caller may change. For example, with records A, B and C and backupId "B", it
     * returns C and A if C started later. An id that matches no row leaves all rows in the result.
     */
    @Query("SELECT * FROM cbk_backup_record_info WHERE backup_id !=:backupId ORDER BY start_time DESC")
    fun getOldBackupRecord(backupId: String): MutableList<BackupRecordInfo>

    /**
     * Counts every row whose status is not 4, so unfinished and failed records are counted
     * together. It returns 0 on an empty table, and unlike getUnFinishBackupRecord it ignores
     * backup_type.
     */
    @Query("select count(1) from cbk_backup_record_info where status != 4")
    fun queryUnFinishCount(): Int

    /**
     * Returns the backup_id of every row, including unfinished ones. The query has no ORDER BY, so
     * callers must not rely on the order of the list.
     */
    @Query("select backup_id from cbk_backup_record_info")
    fun getBackupIds(): List<String>

    /**
     * Replaces a record's local id with its online id and returns the number of rows changed,
     * which is 0 when localId matches nothing. Only this table is rewritten, so rows in
     * cbk_app_data_backup_status that store the old id keep localId.
     */
    @Query("UPDATE cbk_backup_record_info SET backup_id=:onlineId WHERE backup_id =:localId")
    fun updateBackupId(localId: String, onlineId: String): Int
}
