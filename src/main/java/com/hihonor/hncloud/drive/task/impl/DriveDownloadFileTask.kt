/*
 * Runs one cloud drive download described by a DriveDownloadBean and reports how it ended.
 * doExecute hands the bean to runTask, which connects the power manager's service, calls
 * downloadDriveFile, reports the outcome and, on every exit, disconnects and removes this task as
 * a progress listener. downloadDriveFile picks a path by file type. Non-image files fetch
 * metadata, clear stale cache, register the listener and go through downloadSourceFile and the
 * retrying downloadObsFile. Images fetch a sync or UI thumbnail, and both end in
 * updateThumbnailPath. The driveFileId and reportedSize fields are shared with downloadProgress,
 * which writes progress only for the file being downloaded.
 */
package com.hihonor.hncloud.drive.task.impl

import unnamed.CloudFileDownloadInfo as FileDownloadInfo

import com.hihonor.android.hncloud.manager.HiHonorPowerKitManager
import com.hihonor.hncloud.base.common.AccountSpUtil
import com.hihonor.hncloud.base.exception.CException
import com.hihonor.hncloud.base.utils.GsonUtil
import com.hihonor.hncloud.drive.data.network.DriveNetworkApi
import com.hihonor.hncloud.drive.data.network.request.DriveFile
import com.hihonor.hncloud.drive.manager.UserKeyManager
import com.hihonor.hncloud.drive.task.DriveUseCase
import com.hihonor.hncloud.drive.task.TaskCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import unnamed.CommonUtils4
import unnamed.CfsManager
import unnamed.CollectionUtils
import unnamed.FileInfoHolder
import unnamed.DriveDownloadBean
import unnamed.DriveDbManager
import unnamed.DriveLogger
import unnamed.LogUtil2
import unnamed.DriveConfigProvider
import unnamed.KvSqliteHandler
import unnamed.FileTypeRegistry
import unnamed.SpaceNetRepository
import unnamed.ImageSplitter
import unnamed.TransferListener
import unnamed.CloudAppUtils
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext

/**
 * 下载文件
 *
 */
class DriveDownloadFileTask : DriveUseCase(), TransferListener {
    /**
     * Id of the file whose source download is running. downloadSourceFile sets it before the
     * transfer; downloadProgress uses it to filter callbacks, and runTask's error handlers use it
     * for status updates. It stays 0 on thumbnail paths and for failures before it is set.
     */
    private var driveFileId: Long = 0

    /**
     * 已经上报的文件大小
     *
     */
    private var reportedSize: Long = 0

    /**
     * Casts the input to DriveDownloadBean, so any other type throws ClassCastException here,
     * outside runTask's handlers.
     */
    public override suspend fun doExecute(inputObject: Any?): Any? {
        return (inputObject as DriveDownloadBean).runTask()
    }

    /**
     * Returns the download result when no exception escapes. Every caught failure reports an event
     * and falls through to return false, except cancellations that rethrow because the coroutine
     * itself is no longer active.
     */
    private suspend fun DriveDownloadBean.runTask(): Any {
        // Captured so the cancellation handlers can tell a cancelled coroutine, which must
        // rethrow, from a cancellation-type exception raised while the coroutine is still active,
        // which is swallowed.
        val scope = coroutineContext
        // Start of the timing sent as totalDownloadTime; e.g. starting at 1000 ms and failing at
        // 4500 ms reports 3500.
        val startTime = System.currentTimeMillis()

        try {
            DriveLogger.info(
                TAG,
                "DriveDownloadFileTask.execute: Connecting to HiHonorPowerKitManager input: $this"
            )
            // Connected here and disconnected in finally, so the pair stays balanced on success,
            // failure and cancellation.
            HiHonorPowerKitManager.getInstance(driveClient.context).connectionPowerKitService()
            // 根据不同的下载类型去下载文件
            val downloadResult = downloadDriveFile(this)
            // 上报当前下载状态
            if (downloadResult) {
                // Only a true result is reported. A false result returns without any event,
                // leaving status handling to the download method that produced it.
                reportDownloadFile(
                    downloadBean = this,
                    code = ERROR_CODE_SUCCESS,
                    message = "",
                    totalDownloadTime = System.currentTimeMillis() - startTime
                )
            }
            return downloadResult
        } catch (cancellationException: TaskCancellationException) {
            // This handler precedes the generic CancellationException one and reports the
            // exception's own code instead of ERROR_CODE_CANCELLED.
            DriveLogger.error(
                "Drive_$TAG",
                "execute TaskCancellationException code: ${cancellationException.code}, msg: ${cancellationException.message}")
            // 上报当前下载状态
            reportDownloadFile(
                this
                , cancellationException.code
                , "TaskCancellationException Exception ${cancellationException.message}"
                , System.currentTimeMillis() - startTime
            )
            // Rethrows only when the coroutine context is cancelled, so real cancellation reaches
            // the caller; otherwise the task ends with false. No download status is written to the
            // database here.
            if (!scope.isActive) {
                throw cancellationException
            }
        } catch (cancellationException: CancellationException) {
            // Reports ERROR_CODE_CANCELLED (-1000); like the branch above, it rethrows only if the
            // coroutine is no longer active.
            DriveLogger.error("Drive_$TAG", "execute CancellationException msg: ${cancellationException.message}")
            // 上报当前下载状态
            reportDownloadFile(
                downloadBean = this,
                code = ERROR_CODE_CANCELLED,
                message = "execute CancellationException ${cancellationException.message}",
                totalDownloadTime = System.currentTimeMillis() - startTime
            )
            if (!scope.isActive) {
                throw cancellationException
            }
        } catch (cException: CException) {
            // The code here may be 40002, 32040, 32100 or a CFS error code thrown by this class,
            // or a code from the calls it makes.
            DriveLogger.error("Drive_$TAG", "execute CException code: ${cException.code}, msg: ${cException.message}")
            // 上报当前下载状态
            reportDownloadFile(
                downloadBean = this,
                code = cException.code,
                message = cException.message,
                totalDownloadTime = System.currentTimeMillis() - startTime
            )
            // IGNORE_EXCEPTION_CODE (10101) is reported but not stored. Any other code is stored
            // for the driveFileId field, which is still 0 if the failure happened before
            // downloadSourceFile set it.
            when (cException.code) {
                IGNORE_EXCEPTION_CODE -> {
                    DriveLogger.info(TAG, "execute ignore exception code")
                }
                else -> {
                    DriveDbManager.updateDownloadStatus(
                            cException.code, this@runTask.driveFileId, driveClient.userId
                        )
                }
            }
        } catch (exception: Exception) {
            // Any other exception, including a NullPointerException from a missing header user id,
            // is reported and stored with the fixed code -1001.
            DriveLogger.error("Drive_$TAG", "execute Exception: $exception")
            // 上报当前下载状态
            reportDownloadFile(
                downloadBean = this,
                code = -1001,
                message = "execute Exception ${exception.message}",
                totalDownloadTime = System.currentTimeMillis() - startTime
            )
            DriveDbManager.updateDownloadStatus(-1001, this@runTask.driveFileId, driveClient.userId)
        } finally {
            DriveLogger.info(
                TAG,
                "DriveDownloadFileTask.execute: Disconnecting from HiHonorPowerKitManager"
            )
            HiHonorPowerKitManager.getInstance(driveClient.context).disConnectionPowerKitService()
            // Removes the listener that downloadDriveFile adds. This runs on every path, including
            // those where it was never added.
            KvSqliteHandler.getListenerHolder().removeListener(this@DriveDownloadFileTask)
        }
        return false
    }

    /**
     * Chooses the download path. A fileType other than FILE_TYPE_IMAGE (2) downloads the source
     * content. Images download the sync thumbnail unless isUiDownloadThumbnail is set; in that
     * case the UI thumbnail is fetched from fresh metadata.
     */
    private suspend fun downloadDriveFile(downloadBean: DriveDownloadBean): Boolean {
        DriveLogger.info(TAG, "downloadDriveFile start downloadInfo.fileName = ${downloadBean.fileName}")
        if (downloadBean.fileType != FILE_TYPE_IMAGE) {
            // Requests the basic, content attachment and thumbnail attachment fields of the file.
            val driveFile = DriveNetworkApi.getCloudFilesByFileId(
                downloadBean.driveFileId, ATTACHMENT_CONTENT_THUMBNAIL, 0
            )
            if (driveFile == null) {
                DriveLogger.error("Drive_$TAG", "downloadDriveFile driveFile is null")
                // Missing metadata is stored as status 60001 and ends with false, which runTask
                // does not report.
                DriveDbManager.updateDownloadStatus(60001, downloadBean.driveFileId, driveClient.userId)
                return false
            }
            driveFile.driveFileId?.let { fileId ->
                DriveLogger.info(TAG, "downloadDriveFile driveFileId = $fileId")
                // A missing record or contentId gives 0, which means there is no earlier content
                // to clean up.
                val oldContentId = DriveDbManager.getDownloadRecord(fileId, driveClient.userId)?.contentId ?: 0L
                // 云端内容已变化时删除旧内容的下载缓存
                if (oldContentId != 0L && driveFile.attachment?.content?.attachmentId != oldContentId) {
                    DriveLogger.info(
                        TAG,
                        "downloadDriveFile delete old contentId = $oldContentId, current contentId = ${driveFile.attachment?.content?.attachmentId}"
                    )
                    // Example: stored contentId 5 and cloud attachmentId 7 differ, so the CFS
                    // download entry for content 5 is deleted. A null current attachmentId also
                    // differs from a nonzero old one and triggers this cleanup.
                    CfsManager.deleteExpiredDownload(CloudAppUtils.buildCloudDiskPath(driveClient.userId, fileId, oldContentId))
                    val contentCachePath = CloudAppUtils.getDownloadCachePath(fileId) + File.separator + oldContentId
                    // The parent of the file's cache path plus oldContentId is the file's cache
                    // directory. Deleting it removes cached blocks for every content of this file.
                    val parentFile = File(contentCachePath).parentFile
                    // The deleteRecursively call runs while this log message is built, so the
                    // deletion happens as part of logging.
                    DriveLogger.info(
                        TAG,
                        "delete expired download blocks file: ${parentFile?.deleteRecursively()}\uff0c contentCachePath: $contentCachePath"
                    )
                }
            }
            // Stores the current content attachment id, or 0 when there is none, together with the
            // current time.
            val attachmentId = driveFile.attachment?.content?.attachmentId ?: 0L
            DriveDbManager.getFileDao().updateDownloadAttachment(
                driveClient.userId, downloadBean.driveFileId, attachmentId, System.currentTimeMillis()
            )
            // Registered only on the source path, just before the transfer, so downloadProgress
            // receives its callbacks; runTask's finally removes it.
            KvSqliteHandler.getListenerHolder().addListener(this)
            return downloadSourceFile(downloadBean, driveFile)
        } else if (!downloadBean.isUiDownloadThumbnail) {
            // The sync thumbnail path builds its request from the bean alone and fetches no
            // metadata.
            return downloadSyncThumbnailFile(downloadBean)
        }
        val driveFile = DriveNetworkApi.getCloudFilesByFileId(
            downloadBean.driveFileId, ATTACHMENT_CONTENT_THUMBNAIL, 0
        )
        if (driveFile != null) {
            // contentHash names the thumbnail file when it is non-empty; otherwise the file name
            // is used.
            return downloadUIThumbnailFile(driveFile, downloadBean.contentHash)
        }
        // Missing metadata on this path returns false without storing a status.
        return false
    }

    /**
     * 下载源文件
     *
     * @param bean 下载文件所需的参数
     * @param driveFile 文件信息
     * @return 返回下载文件的结果
     */
    private suspend fun downloadSourceFile(bean: DriveDownloadBean, driveFile: DriveFile): Boolean {
        // Returns true only after the transfer succeeds. Missing attachments and stored errors
        // give false, and other failures surface as CException.
        val userId = driveClient.userId
        DriveLogger.info(TAG, "downloadSourceFile start downloading file.name = ${driveFile.name}")
        val attachmentId = driveFile.attachment?.content?.attachmentId
        // Without a content attachment there is nothing to download. Status 20002 is stored when
        // the file id is known, and false is returned.
        if (attachmentId == null) {
            DriveLogger.info(TAG, "downloadSourceFile attachmentId null")
            driveFile.driveFileId?.let { driveFileId ->
                DriveDbManager.updateDownloadStatus(20002, driveFileId, userId)
            }
            DriveLogger.info(TAG, "downloadSourceFile end file.name = ${driveFile.name}")
            return false
        }
        bean.attachmentId = attachmentId
        // A null result means no user key was available. It becomes CException 40002, which
        // runTask reports and stores.
        val downloadInfo = createDownloadFileInfo(driveFile, attachmentId)
            ?: throw CException(
                40002, "downloadSourceFile downloadInfo is null"
            )
        downloadInfo.fileName = driveFile.name
        downloadInfo.shareId = driveFile.attachment?.content?.cfsVUserId
        downloadInfo.cfsFileId = driveFile.attachment?.content?.cfsFileId
        // Sets the field that downloadProgress filters on before the transfer starts, so progress
        // callbacks for this file are accepted.
        driveFile.driveFileId?.let { fileId -> driveFileId = fileId }
        // The key is the file id as text, and a null id becomes the string "null". This call
        // returns only when errorCode is CFS_SUCCESS; any failure arrives as a CException.
        downloadObsFile(driveFile.driveFileId.toString(), downloadInfo)
        // 下载分享文件目录的原图需要特殊处理
        if (SHARE_FOLDER_DOWNLOAD_IMAGE_SOURCE == bean.downloadSource) {
            if (downloadInfo.errorCode == CFS_SUCCESS) {
                DriveLogger.info(
                    TAG,
                    "downloadSourceFile end downloading file.name = " + driveFile.name + ", downloadSource = " + bean.downloadSource
                )
                return true
            } else {
                throw CException(
                    downloadInfo.errorCode, "downloadSourceFile msg: ${downloadInfo.errorMsg}"
                )
            }
        } else {
            DriveLogger.info(TAG, "updateFileCachePath start")
            val driveFileId = downloadInfo.driveId
            if (driveFileId != null) {
                if (downloadInfo.errorCode == CFS_SUCCESS) {
                    // The stored path is localPath plus fileName; e.g. cache dir /c/9/7/ and name
                    // a.pdf give /c/9/7/a.pdf.
                    DriveDbManager.updateCachePath(
                        driveFileId, userId, downloadInfo.localPath + downloadInfo.fileName
                    )
                    return true
                } else {
                    DriveDbManager.updateDownloadStatus(
                        downloadInfo.errorCode, driveFileId, userId
                    )
                    DriveLogger.info(TAG, "updateFileCachePath end")
                    return false
                }
            } else {
                DriveLogger.info(TAG, "updateFileCachePath end")
                return false
            }
        }
    }

    /**
     * 下载当前目录所有同步缩略图的文件
     *
     * @param bean 下载文件所需的参数
     * @return 返回下载文件的结果
     */
    private suspend fun downloadSyncThumbnailFile(bean: DriveDownloadBean): Boolean {
        DriveLogger.info(TAG, "downloadSyncThumbnailFile start file.name = ${bean.fileName}")
        val list = ArrayList<FileDownloadInfo>()
        // Null when no user key exists, which leaves the list empty and the result false.
        val downloadInfo = createDownloadThumbnailFileInfo(bean)
        if (downloadInfo != null) {
            list.add(downloadInfo)
        }
        DriveLogger.info(
            TAG, "downloadThumbnailFile start downloading fileCount=${list.size}"
        )
        if (list.isEmpty()) {
            return false
        }
        val cfsManager = CfsManager.getInstance(driveClient.context)
        // Uses the attachmentId already present on the bean as the task key, since this path
        // fetches no metadata.
        val key = bean.attachmentId.toString()
        DriveLogger.info("CfsManager", "downloadThumbDriveFiles  start and key: $key")
        // Queues the list in the CFS manager's task map under this key. updateThumbnailPath then
        // reads errorCode and metaData from the same entries.
        cfsManager.addDownloadFileTask(cfsManager.downloadTaskMap, key, list)
        return updateThumbnailPath(list)
    }

    /**
     * 下载缩略图文件
     *
     * @param driveFile 文件信息
     * @param sourceId 缩略图文件名，为空时使用文件名
     * @return 返回下载文件的结果
     */
    private suspend fun downloadUIThumbnailFile(driveFile: DriveFile, sourceId: String): Boolean {
        DriveLogger.info(TAG, "downloadUIThumbnailFile start file.name = ${driveFile.name}")
        val list = ArrayList<FileDownloadInfo>()
        // The UI thumbnail uses the thumbnail attachment, not the content attachment used for
        // source downloads.
        val attachmentId = driveFile.attachment?.thumbnail?.attachmentId
        if (attachmentId == null) {
            DriveLogger.info(TAG, "downloadThumbnailFile end file.name = ${driveFile.name}")
            return false
        }
        val downloadInfo = createDownloadFileInfo(driveFile, attachmentId)
        if (downloadInfo != null) {
            downloadInfo.shareId = driveFile.attachment?.thumbnail?.cfsVUserId
            downloadInfo.cfsFileId = driveFile.attachment?.thumbnail?.cfsFileId
            //文件名后统一加上.jpg
            downloadInfo.fileName = sourceId.ifEmpty { driveFile.name } + JPG_FILE
            list.add(downloadInfo)
        }
        DriveLogger.info(
            TAG, "downloadThumbnailFile start downloading fileCount=${list.size}"
        )
        if (list.isEmpty()) {
            return false
        }
        val cfsManager = CfsManager.getInstance(driveClient.context)
        val key = attachmentId.toString()
        DriveLogger.info("CfsManager", "downloadThumbDriveFiles  start and key: $key")
        cfsManager.addDownloadFileTask(cfsManager.downloadTaskMap, key, list)
        return updateThumbnailPath(list)
    }

    /**
     * 更新缩略图文件路径
     *
     * @param list 下载的缩略图文件列表
     * @return 返回是否更新成功
     */
    private fun updateThumbnailPath(list: List<FileDownloadInfo>): Boolean {
        DriveLogger.info(TAG, "updateThumbnailPath start")
        try {
            // Returns true at the first entry that is split and stored, so later entries are not
            // processed.
            for (downloadInfo in list) {
                if (downloadInfo.errorCode == CFS_SUCCESS) {
                    if (CollectionUtils.isNotEmpty(downloadInfo.metaData)) {
                        // metaData is parsed as a JSON map. Gson commonly yields Double for
                        // numbers, so each numeric type is narrowed to Int. A missing key or any
                        // other type leaves 0 and skips the split.
                        val thumbnailInfo = GsonUtil.GsonToMaps<Any>(downloadInfo.metaData)
                        var smallLength = 0
                        when (val value = thumbnailInfo?.get("smallLength")) {
                            is Int -> smallLength = value
                            is Long -> smallLength = value.toInt()

                            is Double -> smallLength = value.toInt()

                            is Float -> smallLength = value.toInt()

                            else -> {}
                        }
                        if (smallLength > 0) {
                            DriveLogger.info(
                                TAG,
                                "updateThumbnailPath download thumbnail files success, start split file"
                            )
                            // Example: localPath /c/9/7/ and fileName abc.jpg give /c/9/7/abc.jpg,
                            // /c/9/7/thumbnail_abc.jpg and /c/9/7/lcd_abc.jpg.
                            val srcPath = downloadInfo.localPath + downloadInfo.fileName
                            val destPath =
                                downloadInfo.localPath + KEY_THUMBNAIL_PREFIX + downloadInfo.fileName
                            val lcdPath = downloadInfo.localPath + LCD_PATH + downloadInfo.fileName
                            // Splits the downloaded source into the thumbnail and lcd files at
                            // smallLength and returns whether it succeeded.
                            val resultCode =
                                ImageSplitter.splitFileForUpload(
                                    smallLength, srcPath, destPath, lcdPath
                                )
                            if (resultCode) {
                                val affectedNum = DriveDbManager.getFileDao().updateThumbNailPath(
                                    driveClient.userId, downloadInfo.driveId, lcdPath, destPath
                                )
                                // The source file is deleted only after at least one row was
                                // updated, so a failed update keeps the downloaded file.
                                if (affectedNum > 0) {
                                    // 更新数据库数据成功之后，删除源文件
                                    File(srcPath).delete()
                                    return true
                                }
                            }
                        }
                    }
                }
            }
        } catch (exception: Exception) {
            // Any exception while parsing, splitting or updating is logged and turned into a false
            // result.
            DriveLogger.error("Drive_$TAG", "updateThumbnailPath Exception: $exception")
        }
        DriveLogger.info(TAG, "updateThumbnailPath end")
        return false
    }

    /**
     * 下载文件
     *
     * @param key 下载任务标识
     * @param downloadInfo 下载文件所需要的参数
     */
    private suspend fun downloadObsFile(key: String, downloadInfo: FileDownloadInfo) {
        // Runs up to the configured retry count and waits 2 s after every attempt that does not
        // break, including attempts skipped for lack of network. With 3 failing attempts this
        // means 3 tries and 6 s of delay.
        val maxRetryCount = DriveConfigProvider.getMaxUploadRetryCount()
        for (retryCount in 0 until maxRetryCount) {
            val networkAvailable = CloudAppUtils.isNetworkValidated(CommonUtils4.context)
            DriveLogger.info(TAG, "networkAvailable:$networkAvailable")
            if (networkAvailable) {
                try {
                    CfsManager.getInstance(driveClient.context)
                        .downloadDriveFile(downloadInfo, key)
                    DriveLogger.info(
                        TAG,
                        "downloadObsFile finish taskRetryCount: ${retryCount}, code: ${downloadInfo.errorCode}, " + "name: ${downloadInfo.fileName}, cloudPath: ${downloadInfo.cloudPath}"
                    )
                    if (CFS_SUCCESS == downloadInfo.errorCode) {
                        break
                    }
                } catch (cException: CException) {
                    LogUtil2.logErrorWithThrowable(
                        "Drive_$TAG", "downloadObsFile error: ${downloadInfo.errorCode}, retry=$retryCount", cException
                    )
                    // Code 14024 is rethrown at once as 32040, which ends the retries; any other
                    // CException is logged and the loop continues.
                    if (cException.code == 14024) {
                        throw CException(
                            32040, cException.message
                        )
                    }
                }
            } else {
                DriveLogger.info(TAG, "retry=$retryCount, network unavailable")
            }
            delay(2000)
        }
        // After the loop, failure is thrown as 32100 if the network is not validated at that
        // moment, or otherwise as the CFS errorCode itself.
        if (CFS_SUCCESS != downloadInfo.errorCode) {
            if (!CloudAppUtils.isNetworkValidated(CommonUtils4.context)) {
                throw CException(
                    32100,
                    "downloadObsFile not netWork error code: ${downloadInfo.errorCode}, msg: ${downloadInfo.errorMsg}"
                )
            }
            throw CException(
                downloadInfo.errorCode, "downloadObsFile msg: ${downloadInfo.errorMsg}"
            )
        }
    }

    /**
     * 构建下载所需参数
     *
     * @param driveFile 文件信息
     * @param attachmentId 文件标识
     * @return 返回下载所需要的参数
     */
    private suspend fun createDownloadFileInfo(
        driveFile: DriveFile, attachmentId: Long
    ): FileDownloadInfo? {
        // Returns null when there is no user key; callers treat that as a failure.
        val userKey = UserKeyManager.getUserKey()
        if (userKey != null) {
            val userId = AccountSpUtil.getString(
                driveClient.context, "headerUserId"
            )
            val downloadInfo = FileDownloadInfo()
            // Example: header user u1, file 9 and attachment 7 give /drive/u1/cloudDisk/9/7.
            downloadInfo.cloudPath =
                "/drive/" + userId + "/cloudDisk/" + driveFile.driveFileId + "/" + attachmentId
            downloadInfo.type = CLOUD_TYPE_BACKUP_DRIVE
            downloadInfo.dataCategory = PACKAGE_NAME
            downloadInfo.packageNames = ArrayList<String>().apply { add(PACKAGE_NAME) }
            downloadInfo.fileId = driveFile.driveFileId
            downloadInfo.driveId = driveFile.driveFileId
            downloadInfo.localPath =
                CloudAppUtils.getDownloadCachePath(driveFile.driveFileId) + File.separator + attachmentId + File.separator
            downloadInfo.driveKey = userKey
            // dataCategory was set to PACKAGE_NAME above; this later assignment is the value kept.
            downloadInfo.dataCategory = CLOUD_TYPE_BACKUP_CLOUDDISK
            downloadInfo.localId = driveFile.localId
            return downloadInfo
        } else {
            DriveLogger.error("Drive_$TAG", "createDownloadFileInfo userKey null")
            return null
        }
    }

    /**
     * 构建下缩略图载所需参数
     *
     * @param downloadBean 文件信息
     * @return 返回下载所需要的参数
     */
    private suspend fun createDownloadThumbnailFileInfo(downloadBean: DriveDownloadBean): FileDownloadInfo? {
        val userKey = UserKeyManager.getUserKey()
        // The thumbnail is named by contentHash when present, otherwise by fileName, with .jpg
        // appended below.
        val fileName = if (downloadBean.contentHash.isEmpty()) {
            downloadBean.fileName
        } else {
            downloadBean.contentHash
        }
        if (userKey != null) {
            val userId = AccountSpUtil.getString(
                driveClient.context, "headerUserId"
            )
            val downloadInfo = FileDownloadInfo()
            downloadInfo.fileName = fileName + JPG_FILE
            // userId!! throws NullPointerException when the header user id is missing, and runTask
            // handles it as a generic Exception with code -1001.
            downloadInfo.cloudPath = CloudAppUtils.buildCloudDiskPath(
                userId!!, downloadBean.driveFileId, downloadBean.attachmentId
            )
            downloadInfo.type = CLOUD_TYPE_BACKUP_DRIVE
            downloadInfo.dataCategory = PACKAGE_NAME
            downloadInfo.packageNames = ArrayList<String>().apply { add(PACKAGE_NAME) }
            downloadInfo.fileId = downloadBean.driveFileId
            downloadInfo.driveId = downloadBean.driveFileId
            downloadInfo.localPath =
                CloudAppUtils.getDownloadCachePath(downloadBean.driveFileId) + File.separator + downloadBean.attachmentId + File.separator
            downloadInfo.driveKey = userKey
            // shareId and cfsFileId come from the bean, since this path has no fetched metadata to
            // read them from.
            downloadInfo.shareId = downloadBean.shareId
            downloadInfo.cfsFileId = downloadBean.cfsFileId
            return downloadInfo
        } else {
            DriveLogger.error("Drive_$TAG", "createDownloadFileInfo userKey null")
            return null
        }
    }


    /**
     * 通知下载任务进度
     *
     * @param progress 返回下载任务进度实体类
     */
    override fun downloadProgress(progress: FileInfoHolder) {
        // Called as a TransferListener for every transfer the listener holder reports, not only
        // this task's transfer.
        DriveLogger.info(
            TAG, "downloadProgress " + "driveFileId: " + progress.appName + ", currentSize: " + progress.currentSize
        )
        // appName carries the file id as text; e.g. appName 12 while driveFileId is 9 is ignored.
        if (progress.appName != driveFileId.toString()) {
            return
        }
        // 进度有更新时再更新进数据库进度
        if (progress.currentSize > reportedSize) {
            DriveDbManager.getFileDao().updateProgress(
                driveClient.userId, progress.currentSize, progress.appName
            )
            reportedSize = progress.currentSize
        }
    }

    companion object {
        private const val TAG = "DriveDownloadFileTask"
        private const val ERROR_CODE_SUCCESS = 0
        private const val ERROR_CODE_CANCELLED = -1000
        private const val IGNORE_EXCEPTION_CODE = 10101
        private const val SHARE_FOLDER_DOWNLOAD_IMAGE_SOURCE = 1
        private const val CFS_SUCCESS = 0
        private const val FILE_TYPE_IMAGE = 2
        /**
         * Field selection sent with every metadata request: basic info plus the content and
         * thumbnail attachments.
         */
        private const val ATTACHMENT_CONTENT_THUMBNAIL = "basic,attachment.content,attachment.thumbnail"
        private const val KEY_THUMBNAIL_PREFIX = "thumbnail_"
        private const val LCD_PATH = "lcd_"
        private const val JPG_FILE = ".jpg"
        private const val CLOUD_TYPE_BACKUP_DRIVE = "drive"
        private const val CLOUD_TYPE_BACKUP_CLOUDDISK = "cloudDisk"
        private const val PACKAGE_NAME = "com.hihonor.hncloud.drive"

        /**
         * 下载文件结果上报接口
         * @param downloadBean 下载文件所需参数信息
         * @param code 下载结果状态码
         * @param message 描述信息
         * @param totalDownloadTime 文件下载花费的总体时间
         */
        fun reportDownloadFile(
            downloadBean: DriveDownloadBean,
            code: Int,
            message: String?,
            totalDownloadTime: Long
        ) {
            // Lives in the companion, so it needs no task instance. It logs the bean fields, then
            // forwards them with the code, message and elapsed time.
            DriveLogger.info(
                TAG,
                "driveDownloadFileReport " + "start fileName = " + downloadBean.fileName + ", localId = " + downloadBean.localId + ", parentId = " + downloadBean.parentId + ", driveFileId = " + downloadBean.driveFileId + ", code = " + code + ", message = " + message
            )
            // Sends one file event tagged DownloadFileTask. The category comes from the MIME type
            // derived from the file name.
            SpaceNetRepository.reportFileEvent(
                "DownloadFileTask",
                downloadBean.fileName,
                downloadBean.fileType.toString(),
                downloadBean.localId,
                downloadBean.driveFileId,
                downloadBean.parentId,
                totalDownloadTime,
                code,
                message,
                downloadBean.fileSize,
                FileTypeRegistry.categoryNameOfMimeType(FileTypeRegistry.mimeTypeOf(downloadBean.fileName))
            )
        }
    }
}
