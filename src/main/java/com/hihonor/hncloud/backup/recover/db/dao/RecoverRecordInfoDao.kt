package com.hihonor.hncloud.backup.recover.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.hihonor.hncloud.backup.recover.db.entity.RecoverRecordInfo

/**
 *@Desc 恢复记录操作dao
 */
@Dao
interface RecoverRecordInfoDao {
    /**
     * 插入恢复记录
     * @param recoverRecordInfo 恢复记录
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(recoverRecordInfo: RecoverRecordInfo): Long

    /**
     * 根据记录id查出对应的恢复记录
     */
    @Query("select * from cbk_recover_record_info where record_id =:recordId")
    fun getRecoverRecordInfoByRecordId(recordId: String): RecoverRecordInfo?

    /**
     * 更新恢复记录状态
     * @param recordId 恢复记录id
     * @param status 恢复记录状态
     * @return 更新生效的信息条数
     */
    @Query("UPDATE cbk_recover_record_info SET status=:status WHERE record_id =:recordId")
    fun updateRecordStatus(recordId: String, status: Int): Int

    /**
     * 更新恢复记录错误码
     * @param recordId 恢复记录id
     * @param errorCode 错误码
     * @return 更新生效的信息条数
     */
    @Query("UPDATE cbk_recover_record_info SET error_code=:errorCode WHERE record_id =:recordId")
    fun updateRecordErrorCode(recordId: String, errorCode: Int): Int

    /**
     * 更新恢复耗时（在恢复结束）
     * @param recordId 恢复记录id
     * @param endTime 恢复结束时间
     * @param duration 恢复耗时
     * @return 更新生效的信息条数
     */
    @Query("UPDATE cbk_recover_record_info SET end_time=:endTime, duration =:duration WHERE record_id =:recordId")
    fun updateRecordEndTime(recordId: String, endTime: Long, duration: Long): Int

    /**
     * 查询未完成的恢复记录个数
     */
    @Query("select count(1) from cbk_recover_record_info where status != 5")
    fun queryUnFinishCount(): Int

    /**
     * 获取最后一条恢复记录
     */
    @Query("select * from cbk_recover_record_info ORDER BY start_time DESC LIMIT 1")
    fun getLastRecoverRecord(): RecoverRecordInfo?

    /**
     * 删除所有恢复记录
     */
    @Query("DELETE FROM cbk_recover_record_info")
    fun deleteAll(): Int

    /**
     * 获取全部恢复记录
     */
    @Query("select * from cbk_recover_record_info")
    fun getAll(): MutableList<RecoverRecordInfo>
}
