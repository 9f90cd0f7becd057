package com.hihonor.hncloud.backup.data.snapshot

import androidx.annotation.Keep

/**
 * 快照中的数据文件信息
 */
@Keep
data class BriefItem(
    val filePath: String,
    val mode: String,
    val isDir: String,
    var size: Long,
    var lastModified: Long
)
