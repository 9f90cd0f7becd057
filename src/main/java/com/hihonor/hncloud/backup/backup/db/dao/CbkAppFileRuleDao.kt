package com.hihonor.hncloud.backup.backup.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.hihonor.hncloud.backup.backup.db.entity.CbkAppFileRule

/**
 * 应用文件规则接口
 */
@Dao
interface CbkAppFileRuleDao {
    /**
     * 插入应用文件规则列表，按照主键冲突替换
     *
     * @param list 应用文件规则列表
     * @return 主键列表
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: List<CbkAppFileRule?>): LongArray

    /**
     * 插入应用文件规则，按照主键冲突替换
     *
     * @param cbkAppFileRule 应用文件规则
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(cbkAppFileRule: CbkAppFileRule)

    /**
     * 获取所有规则数据
     *
     * @return List<CbkAppFileRule>
     */
    @Query("select * from cbk_app_file_rule")
    fun getAll(): List<CbkAppFileRule?>
}
