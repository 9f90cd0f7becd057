package com.hihonor.hncloud.backup.task.backup

import androidx.annotation.Keep

import com.hihonor.hncloud.backup.backup.db.entity.BackupAppInfo

/**
 * 备份过程中执行扫描功能时所需入参
 * appInfo 待扫描应用信息
 * rootType 待扫描文件所在路径的父路径类型, 非root文件传null即可
 * excludeFileList 排除的文件全路径
 */
@Keep
data class DataScanParams @JvmOverloads constructor(
    val appInfo: BackupAppInfo,
    val rootType: String? = null,
    val excludeFileList: List<String>? = ArrayList()
)
