/*
 * Turns a batch of selected files into queued uploads. Each file without a local id is first
 * written to the drive database with a unique name, a content hash, thumbnails and media metadata.
 * Files that already have a local id only get their cache path resolved. execute drives the batch:
 * it reports the outcome once, writes the allowed network type for the queued ids (possibly
 * suspending on the injected conflict handler), marks them for upload and hands them to the sync
 * manager's main handler task. insertDriveFileDb mutates the passed DriveFileInfo in place, which
 * is how execute learns the new local id. The power kit service is connected inside execute's try
 * and disconnected in its finally block.
 */
package com.hihonor.hncloud.drive.task.impl

import android.text.TextUtils
import android.util.Size
import com.hihonor.android.hncloud.manager.HiHonorPowerKitManager
import com.hihonor.hncloud.base.utils.GsonUtil
import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo
import com.hihonor.hncloud.drive.data.network.response.DriveApkMediaMetadata
import com.hihonor.hncloud.drive.manager.DriveSyncManager
import com.hihonor.hncloud.drive.manager.DriveSelectorManager
import com.hihonor.hncloud.drive.task.DriveUseCase
import unnamed.CloudDriveUtils
import unnamed.CollectionUtils
import com.hihonor.hncloud.drive.task.conflict.DriveConflictWaiter
import unnamed.ConflictInfo
import unnamed.DriveDbManager
import unnamed.DriveLogger
import unnamed.DriveConfigProvider
import unnamed.FileTypeRegistry
import unnamed.SpaceNetRepository
import unnamed.FileUtils
import unnamed.Logger
import unnamed.StringUtils2
import unnamed.DriveCreateFileParams
import unnamed.ByteUtil
import java.io.File
import kotlin.coroutines.cancellation.CancellationException

private const val TAG = "DriveCreateFileTask"

/**
 * for manage upload file
 *
 * @property conflictHandler 冲突决策处理器，创建任务时注入。
 */
class DriveCreateFileTask(
    private val conflictHandler: DriveConflictWaiter?,
) : DriveUseCase() {
    /**
     * Taken from params.startTime on each execute, so report durations are measured from that
     * value, not from when this task began running.
     */
    private var startTime = 0L
    /**
     * Keeps the upload-end report to at most once per task instance. It is cleared after the first
     * report, so a later exception in execute, or a second execute on the same instance, sends no
     * further report.
     */
    private var reportPending = true

    public override suspend fun doExecute(
        param: Any?,
    ): Any? {
        // A null or non-DriveCreateFileParams argument throws here, before the power kit service is
        // connected.
        return execute(param as DriveCreateFileParams)
    }

    /**
     * Upload file
     *
     */
    suspend fun execute(params: DriveCreateFileParams) {
        // Used only as a prefix in the power kit log lines; all other log lines use TAG.
        val tag = "DriveUploadTask"
        val report = SpaceNetRepository.getInstance()
        startTime = params.startTime
        val uploadIdList = mutableListOf<String>()
        try {
            var totalFileSize = 0L
            try {
                DriveLogger.info(
                    TAG,
                    "$tag.execute: Connecting to HiHonorPowerKitManager",
                )
                HiHonorPowerKitManager.getInstance(driveClient.context).connectionPowerKitService()
                val driveFiles = mutableListOf<DriveFileInfo>()
                for (fileInfo in params.fileInfoList) {
                    DriveLogger.info(
                        TAG,
                        "createNewFile fileName = $fileInfo",
                    )
                    // Added before the insert below, so a file later skipped for a failed insert
                    // still counts toward the size passed to the conflict handler.
                    totalFileSize += ByteUtil.toKilobytesCeil(fileInfo.fileSize)
                    val localId: String
                    if (fileInfo.localId.isEmpty()) {
                        // The file is saved to db first and then added to the upload list.
                        val localFileId = insertDriveFileDb(fileInfo)
                        // Cleared whether or not the insert succeeded; the cache path had already
                        // been passed to replaceFileInfo.
                        fileInfo.cachePath = ""
                        if (localFileId < 0) {
                            continue
                        }
                        // insertDriveFileDb wrote the generated id onto fileInfo, so it is read
                        // back here.
                        localId = fileInfo.localId
                    } else {
                        localId = fileInfo.localId
                        val path =
                            fileInfo.cachePath.ifEmpty {
                                DriveDbManager.getFilePath(
                                    driveClient.userId,
                                    localId,
                                )
                            }
                        fileInfo.cachePath = path
                    }
                    uploadIdList.add(localId)
                    driveFiles.add(fileInfo)
                    DriveLogger.info(
                        TAG,
                        "createNewFile localId = $localId, parentId = ${fileInfo.parentId}, " +
                            "fileId = ${fileInfo.fileId} , " +
                            "fileName = ${fileInfo.fileName} , " +
                            "cachePath = ${fileInfo.cachePath}",
                    )
                }
                // True only if every selected file reached the upload list. For example,
                // selectFileCount 3 with one failed insert leaves driveFiles at 2, so the report
                // says false with two uploaded ids.
                val successFinish = params.selectFileCount == driveFiles.size
                if (reportPending) {
                    report.reportUploadFileEnd(
                        params.selectFileCount,
                        uploadIdList.size,
                        System.currentTimeMillis() - startTime,
                        params.fileCategoryString,
                        successFinish.toString(),
                        params.failMsg,
                        uploadIdList.joinToString(","),
                    )
                    reportPending = false
                }
                // Returning here still runs the finally block, so the power kit service is
                // disconnected.
                if (driveFiles.isEmpty()) {
                    return
                }

                val localIdList = driveFiles.map { it.localId }
                // allow starts as the value returned by isMobileNetworkDisallowed. The handler is
                // asked only when that value is true and a handler was injected; any decision
                // other than true, including null, makes allow false.
                var allow = DriveSelectorManager.isMobileNetworkDisallowed()
                // 当决策处理器存在且上一步结果为允许时，请求决策并挂起等待结果。
                val handler = conflictHandler
                if (allow && handler != null) {
                    allow =
                        handler.requestDecision(
                            ConflictInfo(totalFileSize, params.token),
                        ) == true
                }
                // The chosen value is written for every queued local id: 0 when allow is false, 1
                // when it is true.
                if (!allow) {
                    DriveLogger.info(
                        TAG,
                        "mobile network disallowed, cancel upload",
                    )
                    DriveDbManager.updateAllowedNetworkTypes(
                        0,
                        driveClient.userId,
                        localIdList,
                    )
                } else {
                    DriveDbManager.updateAllowedNetworkTypes(
                        1,
                        driveClient.userId,
                        localIdList,
                    )
                }
                // Upload status 0 is written for the queued ids before they are added to the main
                // handler task, so the records are already updated when the queue receives them.
                DriveDbManager.updateUploadStatus(
                    0,
                    driveClient.userId,
                    localIdList,
                    0,
                )
                DriveSyncManager.mainHandlerTask.addUploadFiles(driveFiles)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Any other failure, such as the empty-user-id exception or a null hash from
                // insertDriveFileDb, ends the whole batch here. Files inserted before the failure
                // stay in the database but are never handed to the queue.
                Logger.e("Drive_$TAG", "execute error msg ${e.message}")
                if (reportPending) {
                    // Reports failure with the exception message appended to params.failMsg,
                    // unless the success-path report has already gone out.
                    report.reportUploadFileEnd(
                        params.selectFileCount,
                        uploadIdList.size,
                        System.currentTimeMillis() - startTime,
                        params.fileCategoryString,
                        false.toString(),
                        params.failMsg + e.message,
                        uploadIdList.joinToString(","),
                    )
                    reportPending = false
                }
            }
        } finally {
            DriveLogger.info(
                TAG,
                "$tag.execute: Disconnecting from HiHonorPowerKitManager",
            )
            HiHonorPowerKitManager.getInstance(driveClient.context).disConnectionPowerKitService()
        }
    }

    /**
     * insert upload file data to db, generate cache file
     *
     * @param driveFile file to insert
     * @return insert id
     */
    fun insertDriveFileDb(driveFile: DriveFileInfo): Long {
        // generate cache file
        if (TextUtils.isEmpty(driveClient.userId)) {
            // An empty user id aborts before any id is generated; execute's generic catch turns
            // this into a failed report for the batch.
            throw IllegalArgumentException("insertDriveFileDb userId is empty")
        }
        // The new local id is written onto driveFile at once, so it stays set even if this call
        // later returns -1.
        val localId = TaskHelper.generateLocalId()
        driveFile.localId = localId
        val parentLocalId = driveFile.parentLocalId
        // A missing parentId is passed as -1. The generated name replaces driveFile.fileName and
        // is then used for the thumbnails, file type and sort keys below.
        val uniqueFileName =
            TaskHelper.generateUniqueFileName(
                driveFile.parentId ?: -1L,
                parentLocalId,
                driveFile.fileName,
                isDirectory = false,
            )
        driveFile.fileName = uniqueFileName.fileName
        // This hash is reused for both thumbnails and stored as localSha256; the !! below makes a
        // null hash throw out of this method.
        val hash = FileUtils.fileSha256ByPath(driveFile.cachePath)
        val thumbnailSize =
            Size(DriveConfigProvider.getThumbnailSmallWidth(), DriveConfigProvider.getThumbnailSmallHeight())
        DriveLogger.info(
            TAG,
            "createNewFile thumbnailSize = $thumbnailSize",
        )
        // Both thumbnails are saved under parentLocalId/localId and told apart by the thumbnail_
        // and lcd_ prefixes.
        val cachePrefix = StringUtils2.join(driveFile.parentLocalId, File.separator, localId)
        val thumbnailPath =
            DriveSelectorManager.createAndSaveThumbnail(
                driveFile.cachePath,
                driveFile.fileCategory,
                driveFile.fileName,
                thumbnailSize,
                cachePrefix,
                "thumbnail_",
                hash!!,
            )
        // The large thumbnail is made only if the small one produced a path; otherwise lcdPath is
        // empty.
        val lcdPath =
            if (thumbnailPath.isNotEmpty()) {
                val lcdThumbnailSize =
                    Size(DriveConfigProvider.getThumbnailLargeWidth(), DriveConfigProvider.getThumbnailLargeHeight())
                DriveSelectorManager.createAndSaveThumbnail(
                    driveFile.cachePath,
                    driveFile.fileCategory,
                    driveFile.fileName,
                    lcdThumbnailSize,
                    cachePrefix,
                    "lcd_",
                    hash,
                )
            } else {
                ""
            }
        // This same map is attached to driveFile and later to the database record, so entries
        // added below appear in both.
        val metaData: MutableMap<String, String> = mutableMapOf()
        driveFile.thumbnailPath = thumbnailPath
        driveFile.lcdPath = lcdPath
        driveFile.metaData = metaData
        driveFile.localModifyTime = System.currentTimeMillis()
        driveFile.userId = driveClient.userId
        try {
            // Branches are checked in order and only the first match fills metadata; audio files
            // go through getAudiovisualMetadata and are stored under the VideoMediaMetadata key.
            when {
                driveFile.isImageFile -> {
                    val metadata =
                        DriveSelectorManager.getImageMetadata(
                            driveFile.cachePath,
                        )
                    metadata?.let { metaData.put("ImageMediaMetadata", GsonUtil.GsonString(it)) }
                }

                driveFile.isAudioFile -> {
                    val metadata =
                        DriveSelectorManager.getAudiovisualMetadata(
                            driveFile.cachePath,
                        )
                    metadata?.let { metaData.put("VideoMediaMetadata", GsonUtil.GsonString(it)) }
                }

                driveFile.isApkFile -> {
                    val apkPackageInfo = CloudDriveUtils.getApkPackageInfo(driveClient.context, driveFile.cachePath)
                    apkPackageInfo?.let {
                        val metadata =
                            DriveApkMediaMetadata(
                                apkPackageName = it.first,
                                apkVersion = it.second,
                            )
                        metaData.put("ApkMetadata", GsonUtil.GsonString(metadata))
                    }
                }
            }
        } catch (e: Exception) {
            Logger.e("Drive_$TAG", "insertDriveFileDb getMetaData error msg ${e.message}")
        }

        // This is a fresh record for a new local file: fileSize is converted with toKilobytesCeil,
        // uploadStatus starts at -1 (execute later sets it to 0), and isDirty, opType and
        // opSubType are all 1.
        val tempDrive =
            DriveFileInfo(
                userId = driveFile.userId,
                fileName = driveFile.fileName,
                opType = 1,
                fileType = FileTypeRegistry.typeCodeOf(driveFile.fileName),
                fileSize = ByteUtil.toKilobytesCeil(driveFile.fileSize),
                fileCategory = driveFile.fileCategory,
                parentId = driveFile.parentId,
                parentLocalId = driveFile.parentLocalId,
                nameForSort = CollectionUtils.getSortName(driveFile.fileName),
                pinyinFirstLetter = CollectionUtils.getInitials(driveFile.fileName),
                isDirectory = 0,
                isDirty = 1,
                opSubType = 1,
                localId = driveFile.localId,
                localModifyTime = driveFile.localModifyTime,
                createTime = System.currentTimeMillis(),
                uploadStatus = -1,
                localSha256 = hash,
                metaData = metaData,
                thumbnailPath = thumbnailPath,
                lcdPath = lcdPath,
            )
        // The raw byte size and the cache path are passed alongside the record; a negative return
        // means the write failed.
        val id =
            DriveDbManager.replaceFileInfo(
                tempDrive,
                driveFile.cachePath,
                driveFile.fileSize,
            )
        // On failure driveFile.id stays unset and execute skips the file, but the new local id and
        // name remain on driveFile.
        if (id < 0) {
            DriveLogger.info(
                TAG,
                "createNewFile insert file data error",
            )
            return -1
        }
        DriveLogger.info(TAG, "createNewFile id = $id")
        // On success the row id is also stored on driveFile.
        driveFile.id = id
        return id
    }
}
