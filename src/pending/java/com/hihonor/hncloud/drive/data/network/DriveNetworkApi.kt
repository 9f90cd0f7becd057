package com.hihonor.hncloud.drive.data.network

class DriveNetworkApi {

    suspend fun cloudBatchFileCopy(request: DriveCopyFileListRequest) = TODO()

    suspend fun createDriveFile(request: DriveCreateFileRequest) = TODO()

    suspend fun batchDeleteFiles(request: DriveBatchDeleteRequest) = TODO()

    suspend fun getCloudFilesByFileId(fileId: Long, cursor: String?, limit: Int) = TODO()

    suspend fun cloudFilesConfirm(fileId: Long, param: DriveFileConfirmParam) = TODO()

    suspend fun cloudFilesUpdate(
        fileId: Long,
        hrc: String,
        driveFile: DriveFile,
        generated: Boolean
    ) = TODO()

    suspend fun getRootId() = TODO()

    suspend fun getCloudStartCursor() = TODO()

    suspend fun getCloudFiles(hrc: String, cursor: String?, limit: Int) = TODO()

    suspend fun getCloudChangeFiles(cursor: String, limit: Int) = TODO()

    suspend fun sendRequestDriveLock(hrc: String) = TODO()

    suspend fun sendRequestDriveRelease() = TODO()


    suspend fun sendRequestChangesSubscribe() = TODO()

    suspend fun batchFilesUpdate(request: DriveBatchUpdateRequest, key: String, encoded: Boolean) =
        TODO()

    suspend fun notifyDriveChanges() = TODO()

    suspend fun getUserKey(param1: String, param2: String) = TODO()

    suspend fun getEncryptedEccPubKey(token: String, sign: String, protoXml: String) = TODO()

    suspend fun getCloudDriveConfig(hrc: String) = TODO()
}
