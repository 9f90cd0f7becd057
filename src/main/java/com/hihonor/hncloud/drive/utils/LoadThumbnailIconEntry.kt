/*
 * Queues the thumbnail download for one file entity by building a single download bean and handing
 * it to the sync manager. It suspends until the first cloud root id is read from preferences, so
 * it must be called from a coroutine.
 */
package com.hihonor.hncloud.drive.utils

import com.hihonor.hncloud.drive.data.source.DrivePreferencesDataSource
import com.hihonor.hncloud.drive.manager.DriveSyncManager
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity
import kotlinx.coroutines.flow.first
import unnamed.DriveDownloadBean

/**
 * 添加缩略图下载任务
 *
 * @param entity 实体
 * @param downloadFileId 下载文件ID
 */
suspend fun loadThumbnailIconEntry(entity: CloudDriveFileUIEntity, downloadFileId: Long) {
    // The bean's fields are positional. The entity supplies the name, parent id, local id and
    // size. The thumbnail flag and the current time, used as the enqueue time, mark this as a UI
    // thumbnail request.
    val downloadBean = DriveDownloadBean(
        downloadFileId,
        null,
        entity.fileName,
        null, null,
        DrivePreferencesDataSource.getCloudRootId().first(), // rootId
        entity.fileParentId,
        entity.localId,
        entity.fileSize,
        2, // fileType, the bean's default
        true, // isUiDownloadThumbnail
        System.currentTimeMillis(), // enqueueTime
        0, "", 0,
    )
    // The single bean is passed as a one-element list.
    DriveSyncManager.instance.addOrUpdateDownload(listOf(downloadBean))
}
