package com.hihonor.hncloud.backup.recover.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.hihonor.hncloud.backup.recover.db.entity.RecoverAppInfo

/**
 * Every update below matches rows on both record_id and app_id and returns the number of rows
 * changed. It returns 0 when no row has that pair, and does not insert one.
 */
@Dao
interface RecoverAppInfoDao {
    /**
     * 更新App信息状态
     * @param recordId 恢复记录id
     * @param appId app id
     * @param state app恢复状态
     * @return 更新生效的消息条数
     */
    @Query("UPDATE cbk_recover_app_info SET status=:state WHERE record_id =:recordId and app_id =:appId")
    fun updateAppInfoUIState(recordId: String, appId: String, state: Int): Int

    /**
     * 更新App信息进度
     * @param recordId 恢复记录id
     * @param appId app id
     * @param progress app的进度
     * @return 更新生效的消息条数
     */
    @Query("UPDATE cbk_recover_app_info SET progress=:progress WHERE record_id =:recordId and app_id =:appId")
    fun updateAppInfoProgress(recordId: String, appId: String, progress: Float): Int

    /**
     * 更新App信息
     * @param recordId 恢复记录id
     * @param appId app id
     * @param stage 安装阶段
     * @return 更新生效的消息条数
     */
    @Query("UPDATE cbk_recover_app_info SET stage=:stage WHERE record_id =:recordId and app_id=:appId")
    fun updateAppInfoStage(recordId: String, appId: String, stage: Int): Int

    /**
     * 更新App失败数量
     * @param recordId 恢复记录id
     * @param appId app id
     * @param failCount app失败数量
     * @return 更新生效的消息条数
     */
    @Query("UPDATE cbk_recover_app_info SET fail_count=:failCount WHERE record_id =:recordId and app_id =:appId")
    fun updateAppInfoFailCount(recordId: String, appId: String, failCount: Int): Int

    /**
     * 根据记录id查出对应的App信息
     */
    @Query("select * from cbk_recover_app_info where record_id=:recordId")
    fun getAllByRecordId(recordId: String): MutableList<RecoverAppInfo>

    /**
     * With REPLACE, a row that clashes on a key is deleted and then inserted again. It is not
     * merged. The returned array holds one row id per element, in list order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(recoverAppInfos: List<RecoverAppInfo>): LongArray

    /**
     * 删除所有恢复应用信息
     */
    @Query("DELETE FROM cbk_recover_app_info")
    fun deleteAll(): Int

    /**
     * 获取全部恢复应用数据
     */
    @Query("select * from cbk_recover_app_info")
    fun getAll(): MutableList<RecoverAppInfo>
}
