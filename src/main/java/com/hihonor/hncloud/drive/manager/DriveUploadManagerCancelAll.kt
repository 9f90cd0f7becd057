/*
 * Sets status 3 plus the given error code and info on every listed upload record, matched by local
 * id and the header user id from preferences.
 */
package com.hihonor.hncloud.drive.manager

import com.hihonor.hncloud.base.common.AccountSpUtil
import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo
import unnamed.CommonUtils4
import unnamed.DriveDbManager

/**
 * 停止传所有文件
 */
internal suspend fun cancelAllUploads(
    list: List<DriveFileInfo>,
    errorCode: Int,
    errorInfo: Map<String, Any?>
) {
    // An empty list skips both the preference read and the database call.
    if (list.isNotEmpty()) {
        val resultIds = list.map { it.localId }
        val headerUserId: String = AccountSpUtil.getString(CommonUtils4.context, "headerUserId")

        DriveDbManager.updateUploadStatusAndErrorCode(
            3,
            errorCode,
            headerUserId,
            resultIds,
            errorInfo
        )
    }
}
