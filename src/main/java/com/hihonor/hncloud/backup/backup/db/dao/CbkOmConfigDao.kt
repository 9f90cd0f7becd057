package com.hihonor.hncloud.backup.backup.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.hihonor.hncloud.backup.backup.db.entity.CbkOmConfig

/**
 * om配置接口
 */
@Dao
interface CbkOmConfigDao {
    /**
     * 插入或更新配置，主键冲突更新
     *
     * @param cbkOmConfig 配置项
     * @return 主键
     */
    @Upsert
    fun upsert(cbkOmConfig: CbkOmConfig): Long

    /**
     * 插入或更新配置，主键冲突更新
     *
     * @param cbkOmConfig 配置项列表
     * @return 主键列表
     */
    @Upsert
    fun upsert(cbkOmConfig: List<CbkOmConfig>): LongArray

    /**
     * 根据配置名获取配置值
     * @return 配置项value
     */
    @Query("select value from cbk_om_config where name=:key")
    fun get(key: String): String

    /**
     * 获取所有配置
     * @return  List<CbkOmConfig>配置项
     */
    @Query("select * from cbk_om_config")
    fun getAll(): List<CbkOmConfig?>
}
