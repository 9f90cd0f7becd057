/*
 * The upload status in the database moves through two steps. It is set to 1 with code 0 before any
 * work starts. A failed create sets it to 3 with the server code, or 10011 when there is no
 * result. On success, updateFileAttachment stores the cloud id, version, size and hash instead.
 * The content upload runs before the create request is built, because the request reads info.fid
 * once uploadDriveFiles has returned.
 */
package com.hihonor.hncloud.drive.task.impl

import com.hihonor.hncloud.cfs.bean.FileUploadInfo
import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo
import com.hihonor.hncloud.drive.data.network.DriveNetworkApi
import com.hihonor.hncloud.drive.data.network.request.DriveAttachment
import com.hihonor.hncloud.drive.data.network.request.DriveAttachmentInfo
import com.hihonor.hncloud.drive.data.source.DrivePreferencesDataSource
import com.hihonor.hncloud.drive.manager.UserKeyManager
import com.hihonor.hncloud.drive.task.DriveUseCase
import kotlinx.coroutines.flow.first
import unnamed.ByteUtil
import unnamed.CfsManager
import unnamed.DriveDbManager
import unnamed.DriveLogger
import unnamed.FileUtils

/**
 * Uploads one local drive file: its content goes to the cloud file store, then the drive file is
 * created under its parent folder and the local row takes the cloud id. True when the file is in
 * the cloud.
 */
internal class DriveUploadFileTask : DriveUseCase() {
    /**
     * Appended to the result log line only; the default is empty.
     */
    var extraInfo: String = ""

    override suspend fun doExecute(params: Any?): Boolean {
        // params must be a DriveFileInfo; null or any other value fails this cast.
        val file = params as DriveFileInfo
        val userId = driveClient.userId
        val path = DriveDbManager.getFilePath(userId, file.localId)
        val ids = listOf(file.localId)
        DriveDbManager.updateUploadStatus(1, userId, ids, 0)
        // The parent is chosen in this order: the file's own parentId when it is positive, then
        // the cloud fileId of the parent row found by parentLocalId, then the cloud root id. For
        // example, parentId 0 and a parent row with no fileId give the root id.
        val parentId = file.parentId?.takeIf { it > 0 }
            ?: DriveDbManager.getFileInfoByLocalId(userId, file.parentLocalId)?.fileId
            ?: DrivePreferencesDataSource.getCloudRootId().first()
        val info = FileUploadInfo().apply {
            locId = file.localId
            cloudName = file.fileName
            // For example, localId L1 and name a.txt give /drive/L1/a.txt.
            cloudPath = "/drive/" + file.localId + "/" + file.fileName
            sourceFilePath = path
            hash = FileUtils.fileSha256ByPath(path)
            // Size in bytes. Both the request and the database get it rounded up to kilobytes by
            // toKilobytesCeil.
            size = java.io.File(path).length()
            type = "drive"
            userKey = UserKeyManager.getUserKey()
        }
        CfsManager.getInstance(driveClient.context).uploadDriveFiles(file.localId, listOf(info))
        val request = file.toCreateFolderRequest(parentId).copy(
            mimeType = file.fileMimeType,
            size = ByteUtil.toKilobytesCeil(info.size),
            hash = info.hash,
            attachment = DriveAttachment(content = DriveAttachmentInfo(hash = info.hash, cfsFileId = info.fid, type = 1)),
        )
        val result = DriveNetworkApi.createDriveFile(request)
        val created = result?.data
        DriveLogger.info(TAG, "upload ${file.localId} code=${result?.code} $extraInfo")
        // A non-zero code and a missing body both mark status 3, and the method returns false.
        if (result?.code != 0 || created == null) {
            DriveDbManager.updateUploadStatus(3, userId, ids, result?.code ?: 10011)
            return false
        }
        DriveDbManager.updateFileAttachment(
            created.driveFileId, created.version, ByteUtil.toKilobytesCeil(info.size), created.createdTime, System.currentTimeMillis(),
            userId, file.localId, "1", info.hash, created.name,
        )
        return true
    }

    private companion object {
        const val TAG = "DriveUploadFileTask"
    }
}
