/*
 * Saves a downloaded file's cache path in the database under the header user id read from account
 * preferences; any exception is logged and swallowed, so the caller never sees a failure.
 */
package com.hihonor.hncloud.drive.manager

import com.hihonor.hncloud.base.common.AccountSpUtil
import unnamed.CommonUtils4
import unnamed.DriveDbManager
import unnamed.Logger

/**
 * 更新文件缓存路径
 *
 * @param driveFileId 文件 id
 * @param cachePath 下载缓存路径
 */
internal suspend fun updateFileCachePathAsync(
    driveFileId: Long,
    cachePath: String
) {
    try {
        val headerUserId: String = AccountSpUtil.getString(CommonUtils4.context, "headerUserId")
        DriveDbManager.updateCachePath(driveFileId, headerUserId, cachePath)
    } catch (e: Exception) {
        Logger.logErrorWithThrowable(
            "Drive_" + "DriveSaveFileManager",
            "updateFileCachePath failed: ${e.message}",
            null
        )
    }
}
