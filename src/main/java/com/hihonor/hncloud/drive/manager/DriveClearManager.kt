/*
 * Deletes expired upload and download cache files for the signed-in account on a background
 * coroutine, at most once per configured number of days. startCacheCleaning launches clearCache in
 * the shared dispatcher scope and keeps the resulting job in cleaningJob, so a second call is
 * ignored while a run is still active. clearCache pages through expired upload records and then
 * expired download records, deleting each file and updating its database rows. It then stores the
 * clear time and reports an analytics event with the deleted count and freed bytes. An IOException
 * or a cancellation is reported as a separate event that carries the partial totals.
 */
package com.hihonor.hncloud.drive.manager

import android.text.TextUtils
import com.hihonor.hncloud.drive.data.db.DriveBatchIterator
import com.hihonor.hncloud.drive.data.source.DrivePreferencesDataSource
import java.io.File
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import unnamed.LogUtil2
import com.hihonor.hncloud.base.common.AccountSpUtil
import unnamed.CommonUtils4
import unnamed.CloudAppUtils
import unnamed.CommonUtils
import unnamed.CfsManager
import unnamed.DispatcherProvider
import unnamed.DriveConfigProvider
import unnamed.DriveDbManager
import unnamed.DriveLogger
import unnamed.ExceptionLogger
import unnamed.ExpiredDownloadFileInfo
import unnamed.FileSupport
import unnamed.HiAnalyticsUtil
import unnamed.PathPrefixMatcher
import unnamed.ReportInitState
import unnamed.ShareCloudTools

object DriveClearManager {

    private const val TAG = "DriveClearManager"

    /**
     * Holds the job from the latest startCacheCleaning call. A new run starts only when this is
     * null or the previous job has completed.
     */
    var cleaningJob: Job? = null

    /**
     * 开始清理过期缓存
     */
    fun startCacheCleaning() {
        if (cleaningJob != null && cleaningJob!!.isCompleted == false) {
            DriveLogger.logWarn(TAG, "startCacheCleaning: cacheCleaningJob is running")
            return
        }
        // Cancelling this job makes the next ensureActive call in clearCache throw, which sends
        // the run to the cancellation branch.
        cleaningJob = DispatcherProvider.scope.launch { clearCache() }
    }

    /**
     * Clears the stored cache path for the record first, then deletes the download record. Both
     * results are only logged, so a failure in either step does not stop the cleaning loop.
     */
    fun deleteExpiredDownload(fileInfo: ExpiredDownloadFileInfo) {
        val toEmpty = DriveDbManager.getDownloadDao().updateCachePathToEmpty(fileInfo.userId, fileInfo.fileId, fileInfo.cachePath)
        val deleteDownloadFile = DriveDbManager.getDownloadDao().deleteDownloadFile(fileInfo.userId, fileInfo.fileId)
        DriveLogger.logInfo(TAG, "delete expired download file toEmpty = $toEmpty, deleteDownloadFile = $deleteDownloadFile")
    }

    /**
     * Waits one fixed 2-second delay when the report component is not ready, without checking
     * again. Callers report the event afterwards whether or not it has become ready.
     */
    suspend fun checkReportIsInitFinish() {
        ExceptionLogger.logState("checkReportIsInitFinish isInitFinish = ", TAG, ReportInitState.isInitFinish)
        if (!ReportInitState.isInitFinish) {
            // Give the report component time to finish initializing
            delay(2000L)
            ExceptionLogger.logState("checkReportIsInitFinish delay end isInitFinish = ", TAG, ReportInitState.isInitFinish)
        }
    }

    /**
     * Returns without doing anything when no user id is stored, auto-clear is switched off, or the
     * last run is still within the clean period.
     */
    suspend fun clearCache() {
        val userId = AccountSpUtil.getString(CommonUtils4.context, "headerUserId")
        if (TextUtils.isEmpty(userId)) {
            DriveLogger.logWarn(TAG, "startCacheCleaning: userId is empty")
            return
        }
        val autoClearEnabled = DrivePreferencesDataSource.getAutoClearCacheEnabled()
        if (autoClearEnabled == false) {
            DriveLogger.logWarn(TAG, "startCacheCleaning: autoClearCacheEnabled is close")
            return
        }
        val autoCleanPeriod = DriveConfigProvider.getAutoCleanPeriod()
        val lastClearTime = DrivePreferencesDataSource.getAutoClearCacheTime()
        val currentTime = System.currentTimeMillis()
        DriveLogger.logInfo(TAG, "startCacheCleaning: autoCleanPeriod = $autoCleanPeriod, lastClearTime = $lastClearTime, currentTime = $currentTime")
        // Converts the period from days to milliseconds. For example, a period of 7 gives 86400 *
        // 7 * 1000 = 604,800,000 ms. If the last clear was 3 days ago, the difference is about
        // 259,200,000 ms, which is at or below the limit, so the run is skipped.
        val cleanPeriod = 86400 * autoCleanPeriod * 1000L
        if (currentTime - lastClearTime <= cleanPeriod) {
            return
        }
        // These totals span both the upload and download phases, and every reported event uses
        // them.
        var totalFreedSize = 0L
        var deleteUploadCount = 0
        var deleteDownloadCount = 0
        try {
            // DriveBatchIterator pulls expired rows page by page through offset and limit.
            // cleanPeriod is passed to the query as the expiry window.
            val uploadIterator = DriveBatchIterator { offset, limit ->
                DriveDbManager.queryExpiredUploadFiles(userId!!, cleanPeriod, offset, limit)
            }
            while (uploadIterator.hasNext()) {
                val uploadList = uploadIterator.next()
                DriveLogger.logInfo(TAG, "startCacheCleaning: delete upload size: ${uploadList.size}")
                // Throws CancellationException if the job was cancelled, which ends the run
                // between batches.
                coroutineContext.ensureActive()
                for (uploadInfo in uploadList) {
                    val uploadFile = File(uploadInfo.cachePath)
                    // The length is read before deleting, because a deleted file reports a length
                    // of 0.
                    val fileSize: Long = uploadFile.length()
                    DriveLogger.logDebug(TAG, "expired upload file: $uploadInfo,  file.length() = $fileSize")
                    // Resolving the canonical path can throw IOException, which ends the whole run
                    // in the IOException branch. Files outside this upload cache directory are
                    // never deleted. For those, only countUploadsByUser is called and logged, and
                    // they are not added to the totals.
                    val canonicalPath = File(CloudAppUtils.getUploadCachePath()).canonicalPath
                    if (!PathPrefixMatcher.isInPath(uploadInfo.cachePath, canonicalPath)) {
                        val deleteUploadFile = DriveDbManager.countUploadsByUser(uploadInfo.userId, uploadInfo.localId)
                        DriveLogger.logInfo(TAG, "delete expired upload file not upload path: $deleteUploadFile")
                        continue
                    }
                    val deleteFile = uploadFile.delete()
                    if (deleteFile) {
                        DriveLogger.logDebug(TAG, "delete expired upload file: ${CommonUtils.maskSecondHalf(uploadInfo.cachePath)}")
                        // After a successful delete, the matching record's cache path is cleared
                        // through the download DAO. The file then counts toward deleteUploadCount
                        // and totalFreedSize.
                        val toEmpty = DriveDbManager.getDownloadDao().updateCachePathToEmpty(uploadInfo.userId, uploadInfo.fileId, uploadInfo.cachePath)
                        val deleteUploadFile = DriveDbManager.countUploadsByUser(uploadInfo.userId, uploadInfo.localId)
                        deleteUploadCount++
                        totalFreedSize += fileSize
                        DriveLogger.logInfo(TAG, "delete expired upload file toEmpty = $toEmpty, deleteUploadFile = $deleteUploadFile")
                        coroutineContext.ensureActive()
                    } else {
                        // A failed delete is only logged. The record is left unchanged and nothing
                        // is counted.
                        val message = "delete expired upload file failed: ${CommonUtils.maskSecondHalf(uploadInfo.cachePath)}"
                        ShareCloudTools.logError("Drive_$TAG", message)
                    }
                }
            }
            DriveLogger.logInfo(TAG, "startCacheCleaning: delete upload Count  = $deleteUploadCount")

            val downloadIterator = DriveBatchIterator { offset, limit ->
                DriveDbManager.queryExpiredDownloadFiles(userId!!, cleanPeriod, offset, limit)
            }
            while (downloadIterator.hasNext()) {
                val downloadList = downloadIterator.next()
                DriveLogger.logInfo(TAG, "startCacheCleaning: delete download size: ${downloadList.size}")
                coroutineContext.ensureActive()
                for (downloadInfo in downloadList) {
                    // An empty cache path means the download is stored as content blocks under the
                    // file's download cache directory, not as a single file.
                    if (TextUtils.isEmpty(downloadInfo.cachePath)) {
                        // No single cache file: the download is stored as content blocks
                        val contentCachePath = CloudAppUtils.getDownloadCachePath(downloadInfo.fileId) + File.separator + downloadInfo.contentId
                        // The CFS entry, the block directory (removed recursively) and the
                        // database records are removed in turn. The parent folder is then deleted
                        // only if it is now empty. Block downloads are not added to
                        // deleteDownloadCount or totalFreedSize.
                        CfsManager.deleteExpiredDownload(CloudAppUtils.buildCloudDiskPath(userId!!, downloadInfo.fileId, downloadInfo.contentId))
                        val blocksFile = File(contentCachePath)
                        DriveLogger.logInfo(TAG, "delete expired download blocks file: ${blocksFile.deleteRecursively()}\uff0c contentCachePath: $contentCachePath")
                        deleteExpiredDownload(downloadInfo)
                        val blocksFolder = blocksFile.parentFile
                        if (blocksFolder != null && FileSupport.isEmptyDirectory(blocksFolder.toPath())) {
                            blocksFolder.delete()
                            DriveLogger.logDebug(TAG, "delete expired download blocks file folder: ${blocksFolder.name}")
                        }
                        coroutineContext.ensureActive()
                        continue
                    }
                    val file = File(downloadInfo.cachePath)
                    val fileSize = file.length()
                    DriveLogger.logDebug(TAG, "expired download file: $downloadInfo,  file.length() = $fileSize")
                    val deleteFile = file.delete()
                    if (deleteFile) {
                        DriveLogger.logDebug(TAG, "delete expired download file: ${CommonUtils.maskSecondHalf(downloadInfo.cachePath)}")
                        val fileFolder = file.parentFile
                        if (fileFolder != null) {
                            // File.delete only removes an empty directory, so this succeeds only
                            // when the deleted file was the folder's last entry.
                            val deleteFolder = fileFolder.delete()
                            DriveLogger.logDebug(TAG, "delete expired download file folder: ${fileFolder.name}, delete = $deleteFolder")
                        }
                        deleteExpiredDownload(downloadInfo)
                        deleteDownloadCount++
                        totalFreedSize += fileSize
                        coroutineContext.ensureActive()
                        // parentFile is worked out from the path, so it is still available after
                        // the file and folder have been deleted. The grandparent folder is removed
                        // only when it is empty.
                        val grandParentFolder = file.parentFile?.parentFile
                        if (grandParentFolder != null && FileSupport.isEmptyDirectory(grandParentFolder.toPath())) {
                            grandParentFolder.delete()
                            DriveLogger.logDebug(TAG, "delete expired download file folder: ${grandParentFolder.name}")
                        }
                    } else {
                        val message = "delete expired download file failed: ${CommonUtils.maskSecondHalf(downloadInfo.cachePath)}"
                        ShareCloudTools.logError("Drive_$TAG", message)
                    }
                }
            }

            // The clear time is saved only after both phases finish without an exception. A failed
            // or cancelled run therefore does not push the next run back by a full period.
            DrivePreferencesDataSource.setAutoClearCacheTime(System.currentTimeMillis())
            val deleteFileCount = deleteUploadCount + deleteDownloadCount
            DriveLogger.logInfo(TAG, "startCacheCleaning: delete download Count  = $deleteDownloadCount, totalCount  = $deleteFileCount")
            checkReportIsInitFinish()
            HiAnalyticsUtil.reportEvent(
                linkedMapOf(
                    "eventId" to "auto_drive_free_cache",
                    "count" to deleteFileCount.toString(),
                    "size" to totalFreedSize.toString()
                )
            )
        } catch (e: IOException) {
            // Reports the counts and bytes gathered before the failure. The clear time is not
            // updated, so the next call tries the whole cleaning again.
            LogUtil2.logErrorWithThrowable("Drive_$TAG", "clearCache IOException", e)
            checkReportIsInitFinish()
            HiAnalyticsUtil.reportEvent(
                linkedMapOf(
                    "eventId" to "auto_drive_free_cache_exception",
                    "count" to (deleteUploadCount + deleteDownloadCount).toString(),
                    "size" to totalFreedSize.toString(),
                    "errorMsg" to "clearCache IOException: ${e.message}"
                )
            )
        } catch (e: CancellationException) {
            // No checkReportIsInitFinish call here, since delay in a cancelled coroutine would
            // itself throw CancellationException before the event could be sent.
            LogUtil2.logErrorWithThrowable("Drive_$TAG", "clearCache cancel", e)
            HiAnalyticsUtil.reportEvent(
                linkedMapOf(
                    "eventId" to "auto_drive_free_cache_cancel",
                    "count" to (deleteUploadCount + deleteDownloadCount).toString(),
                    "size" to totalFreedSize.toString(),
                    "errorMsg" to "clearCache CancellationException: ${e.message}"
                )
            )
            // Rethrowing keeps the job cancelled instead of letting it complete normally.
            throw e
        }
    }
}
