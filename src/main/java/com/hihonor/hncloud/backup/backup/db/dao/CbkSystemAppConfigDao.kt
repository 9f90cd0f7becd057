package com.hihonor.hncloud.backup.backup.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.hihonor.hncloud.backup.backup.db.entity.CbkSystemAppConfig

/**
 * 系统应用配置接口
 */
@Dao
interface CbkSystemAppConfigDao {
    /**
     * 获取所有系统应用配置
     * @return List<CbkSystemAppConfig>
     */
    @Query("select * from cbk_system_app_config")
    fun getAll(): List<CbkSystemAppConfig?>

    /**
     * 插入系统应用配置列表，按照主键冲突覆盖
     *
     * @param list 系统应用配置列表
     * @return 主键列表
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: List<CbkSystemAppConfig?>): LongArray
}
