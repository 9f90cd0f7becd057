package com.hihonor.hncloud.backup.data.snapshot

import androidx.annotation.Keep

import com.hihonor.hncloud.backup.backup.db.entity.BackupAppInfo

import unnamed.SnapshotFunctions

/**
 * SnapshotHandler 所需入参
 * appInfo 应用信息
 * functions 功能实现
 */
@Keep
data class SnapshotHandlerParams(
    val appInfo: BackupAppInfo,
    val functions: SnapshotFunctions
)
