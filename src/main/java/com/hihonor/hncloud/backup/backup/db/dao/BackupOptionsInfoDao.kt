/*
 * Room DAO for cbk_backup_options that reads every option row in priority order and writes rows in
 * bulk or by app_id.
 */
package com.hihonor.hncloud.backup.backup.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.hihonor.hncloud.backup.backup.db.entity.BackupOptionsInfo

/**
 * 备份选项表数据库操作类
 */
@Dao
interface BackupOptionsInfoDao {
    @Query("select * from cbk_backup_options order by priority asc")
    fun getAll(): List<BackupOptionsInfo>

    /**
     * 新增选项开关
     *
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: List<BackupOptionsInfo>): LongArray

    @Update
    fun update(list: List<BackupOptionsInfo>): Int

    @Query("DELETE from cbk_backup_options where app_id in (:list)")
    fun remove(list: List<String?>): Int

    /**
     * Changes switch_state on every row with this app_id and returns the number of rows changed,
     * which is 0 when none match.
     */
    @Query("UPDATE cbk_backup_options SET switch_state=:switchState WHERE app_id =:appId")
    fun updateSwitchByAppId(
        appId: String,
        switchState: Int,
    ): Int

    @Query("DELETE from cbk_backup_options")
    fun deleteAll(): Int
}
