/*
 * Opens, shares and downloads cloud-drive files for the UI, working from file rows loaded by id.
 * Each entry point (openOrDownloadFile, otherApplicationsOpen, share, downloadSelectedFile) uses
 * the cached copy when one is available. Otherwise it routes into startDownload, where
 * requestDownload checks network, the mobile-data preference and free space before it recreates
 * download records and queues beans with DriveSaveFileManager. Outcomes the UI must show are
 * emitted as events on uiEventFlow rather than returned. Two further flows carry the files to
 * watch in the background and the batches whose progress the UI follows, and abortDownload cancels
 * tasks, deletes records of uncached files and clears the background list.
 */
package com.hihonor.hncloud.drive.data.repository

import unnamed.DriveLogger

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import androidx.core.content.FileProvider
import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking
import com.hihonor.hncloud.base.common.AccountSpUtil
import com.hihonor.hncloud.drive.R
import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo
import com.hihonor.hncloud.drive.data.source.DrivePreferencesDataSource
import com.hihonor.hncloud.drive.manager.CloudDriveManager
import com.hihonor.hncloud.drive.manager.DriveDownloadManager
import com.hihonor.hncloud.drive.manager.DriveSaveFileManager
import com.hihonor.hncloud.drive.task.impl.TaskHelper
import com.hihonor.hncloud.drive.ui.DrivePreViewActivity
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity
import java.io.File
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import unnamed.ActivityLauncher
import unnamed.CommonUtils4
import unnamed.DeviceUtils
import unnamed.DownloadProgressChanged
import unnamed.DriveDownloadBean
import unnamed.DriveDownloadInfo
import unnamed.DriveDbManager
import unnamed.CoroutineScopes
import unnamed.FileDownloadOpenModel
import unnamed.FileInfoList
import unnamed.FileInfoQuery
import unnamed.FileTypeRegistry
import unnamed.DriveFileTask
import unnamed.MobileNetworkState
import unnamed.NetworkUtils
import unnamed.OpenOtherFileDialog
import unnamed.PageTracker
import unnamed.CloudAppUtils
import unnamed.SharedHelper
import unnamed.ShowToastEvent
import unnamed.SqlTask
import unnamed.LocalSpaceState
import unnamed.orZero

object DriveDownloadOpenRepository {
    private const val TAG = "DriveDownloadOpenRepository"
    /**
     * Cap on the number of files one download selection may expand to; collectDownloadFiles and
     * downloadSelectedFile compare counts against it with a strict greater-than.
     */
    private const val DOWNLOAD_FILE_SELECT_LIMIT_COUNT = 10000
    /**
     * Upper bound on files one share call accepts; selecting 101 files is refused with a toast
     * that carries this number.
     */
    private const val MAX_SHARE_COUNT = 100
    /**
     * Free space in bytes (500 × 1024 × 1024) that both space checks add to the sizes being
     * downloaded before comparing with available storage.
     */
    private const val DRIVE_CACHE_LIMIT = 524288000L

    /**
     * A default MutableSharedFlow has no replay and no buffer, so emit suspends until every
     * current collector takes the event, and an event emitted while nobody collects is lost.
     */
    private val _uiEvent = MutableSharedFlow<Any>()
    /**
     * Exposes the same instance as _uiEvent; collectors receive ShowToastEvent,
     * OpenOtherFileDialog, MobileNetworkState, LocalSpaceState and DownloadProgressChanged
     * objects, hence the Any type.
     */
    val uiEventFlow = _uiEvent

    /**
     * Holds the batch most recently accepted by requestDownload.
     */
    private var _downloadOpenModel: FileListDownloadOpenModel? = null

    /**
     * Files whose downloads are watched in the background; startDownload merges into it with
     * compareAndSet and resetOpenDownload empties it. As a StateFlow it conflates, so a list equal
     * to the current one is not re-emitted.
     */
    private val _bgFileDownloadObserveTrigger = MutableStateFlow<List<FileDownloadOpenModel>>(emptyList())
    /**
     * flatMapLatest over a one-item flow re-emits each list unchanged; the inner flow completes at
     * once, so a newer list has nothing pending to cancel.
     */
    val bgFileDownloadObserve = _bgFileDownloadObserveTrigger.flatMapLatest { infos ->
        flow { emit(infos) }
    }

    /**
     * Receives one FileInfoList for each started batch that still has uncached files; with no
     * buffer, emit suspends until collectors take it.
     */
    private val _downloadProgressTrigger = MutableSharedFlow<FileInfoList>()
    val downloadProgressObserve = _downloadProgressTrigger.flatMapLatest { item ->
        flow { emit(item) }
    }

    /**
     * FileProvider maps the path to a content URI under the authority "<package>.provider";
     * getUriForFile throws IllegalArgumentException when the file lies outside the provider's
     * configured paths.
     */
    fun getFileUri(context: Context, filePath: String): Uri {
        val externalFile = File(filePath)
        return FileProvider.getUriForFile(
            context, context.packageName + ".provider", externalFile
        )
    }

    /**
     * Opens a file by id, or downloads it first. When no row matches, getDriveFilesInfoById emits
     * the not-found toast and this returns.
     */
    suspend fun openOrDownloadFile(
        context: Context,
        fileId: String,
        openModuleName: String,
        startFromBeginning: Boolean,
        page: String,
    ) {
        val currentFile = getDriveFilesInfoById(listOf(fileId), showEmptyToast = true).firstOrNull() ?: return
        val fileIdLong = currentFile.fileId
        // The download record is looked up only for rows that have a server id, so download stays
        // null for local-only rows.
        val download = fileIdLong?.let {
            val userId: String = AccountSpUtil.getString(CommonUtils4.context, "headerUserId")
            DriveDbManager.getDownloadRecord(it, userId)
        }
        // Conditions are checked top to bottom: upload status wins over the cache path, and the
        // download record is consulted only when both fall through. For example uploadStatus 2
        // with an empty cachePath and a record of status 1 gives 6.
        val openState = when {
            currentFile.uploadStatus == -1 || currentFile.uploadStatus == 0 -> 2
            currentFile.uploadStatus == 1 -> 3
            currentFile.uploadStatus == 3 -> 4
            currentFile.cachePath.isNotEmpty() -> 1
            download == null -> 8
            else -> when (download.status) {
                0 -> 5
                1 -> 6
                3 -> 7
                else -> 1
            }
        }
        // && binds tighter than ||, so this returns early either for a row with no server id and
        // no usable cache, or whenever the state is 6, whatever the cache says.
        if (fileIdLong == null && !currentFile.isCachedFileAvailable() || openState == 6) {
            DriveLogger.logWarn(
                TAG, "openOrDownloadFile: fileId is null or downloading," +
                        " filename: ${currentFile.fileName}"
            )
            // A toast is shown only when isUnUploadedFileAvailable is set; which message is shown
            // depends on whether opSubType carries flag 64.
            if (currentFile.isUnUploadedFileAvailable) {
                if (DriveFileInfo.hasOpSubType(currentFile.opSubType, 64)) {
                    _uiEvent.emit(ShowToastEvent(R.string.cloud_drive_toast_file_state_error, null))
                } else {
                    _uiEvent.emit(ShowToastEvent(R.string.drive_toast_failed_file, null))
                }
            }
            return
        }
        // The cached branch launches a viewer and always returns, so no download starts even when
        // a download record exists.
        if (currentFile.isCachedFileAvailable()) {
            val cachePath = currentFile.cachePath
            val file = File(cachePath)
            val uri = SharedHelper.getFileUri(context, cachePath)
            val mimeType = FileTypeRegistry.mimeTypeOf(file.name)
            // Non-image types go to outside apps; images use the in-app preview in the else
            // branch.
            if (!mimeType.startsWith("image/")) {
                var opened = false
                // The fileservice preview route needs all three: mime category 3, enough space for
                // a copy of fileSize, and the com.hihonor.fileservice package installed. Otherwise
                // the generic ACTION_VIEW route is tried.
                if (FileTypeRegistry.categoryOf(
                        FileTypeRegistry.mimeTypes.getOrDefault(mimeType, FileTypeRegistry.DEFAULT_TYPE).typeCode
                    ) == 3 &&
                    TaskHelper.hasEnoughSpace(currentFile.fileSize) &&
                    DeviceUtils.isPackageInstalled(context, "com.hihonor.fileservice")
                ) {
                    // The preview activity receives a copy placed under the drive's public path;
                    // an empty result means the copy failed, opened stays false, and the fallback
                    // dialog follows.
                    val externalPath = TaskHelper.copyFile(
                        currentFile.parentLocalId, currentFile.localId, currentFile.fileName,
                        currentFile.cachePath, CloudAppUtils.getHnCloudDrivePath(), currentFile.fileSize,
                    )
                    if (externalPath.isNotEmpty()) {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.setClassName(
                            "com.hihonor.fileservice",
                            "com.hihonor.fileservice.filepreview.view.PreviewActivity",
                        )
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                        // Name and path are each put under two key spellings, so a reader of
                        // either key finds them.
                        intent.putExtra("File_Name", currentFile.fileName)
                        intent.putExtra("FILE_NAME", currentFile.fileName)
                        intent.putExtra("File_Path", externalPath)
                        intent.putExtra("FILE_PATH", externalPath)
                        // The data URI points at the private cache file, with the read and write
                        // grants added above.
                        intent.data = uri
                        ActivityLauncher.safeStartActivity(context, intent)
                        // opened is set right after safeStartActivity, without checking whether
                        // any component started.
                        opened = true
                    } else {
                        DriveLogger.logDebug("FileOpenHelper", "copy file failed, filePath: $externalPath")
                    }
                } else {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setDataAndType(uri, mimeType)
                    // Assigning flags replaces rather than adds, leaving only the read grant.
                    intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    // With flags 0 the query is not limited to default-category activities; an
                    // empty list means no app declares ACTION_VIEW for this type and URI.
                    val resolveInfoList = context.packageManager.queryIntentActivities(intent, 0)
                    DriveLogger.logWarn("FileOpenHelper", "resolveInfoList: $resolveInfoList")
                    if (resolveInfoList.isNotEmpty()) {
                        ActivityLauncher.safeStartActivity(context, intent)
                        opened = true
                    }
                }
                // Fallback: offers other apps through OpenOtherFileDialog, tracks a failed open
                // and returns before the keep-alive request.
                if (!opened) {
                    _uiEvent.emit(OpenOtherFileDialog(SharedHelper.getFileUri(context, currentFile.cachePath)))
                    val localId = currentFile.localId
                    val fileCategory = FileTypeRegistry.categoryNameOfMimeType(FileTypeRegistry.mimeTypeOf(currentFile.fileName))
                    val params = LinkedHashMap<String, String>()
                    params["localId"] = localId
                    params["fileCategory"] = fileCategory
                    params["edit"] = "0"
                    params["openResult"] = "fail"
                    params["failMeg"] = "can not handle intent externally"
                    PageTracker.trackClick(openModuleName, "drive_file_click", params)
                    return
                }
            } else {
                DriveLogger.logInfo("DrivePreViewActivity", "launch")
                // The preview activity gets a CloudDriveFileUIEntity built from the row under
                // KEY_PREVIEW_OBJECT; every image opened this way is tracked as a success below.
                val bundle = Bundle()
                bundle.putParcelable(
                    "KEY_PREVIEW_OBJECT",
                    CloudDriveFileUIEntity(
                        currentFile.localId, currentFile.fileId, currentFile.fileName, false,
                        currentFile.fileCategory, currentFile.fileType, currentFile.modifyTime,
                        currentFile.fileSize, "", currentFile.parentId, currentFile.parentLocalId,
                        currentFile.srcPath, currentFile.thumbnailPath, currentFile.lcdPath,
                        currentFile.cachePath, false, null,
                        metaData = currentFile.metaData,
                    ),
                )
                val intent = Intent(context, DrivePreViewActivity::class.java)
                intent.putExtras(bundle)
                ActivityLauncher.safeStartActivity(context, intent)
            }
            DriveLogger.logWarn(TAG, "openOrDownloadFile: requestFileOpenKeepAlive")
            // Reached after every successful launch, image or not, before the click is tracked as
            // success.
            CloudDriveManager.requestFileOpenKeepAlive()
            val localId = currentFile.localId
            val fileCategory = FileTypeRegistry.categoryNameOfMimeType(FileTypeRegistry.mimeTypeOf(currentFile.fileName))
            val params = LinkedHashMap<String, String>()
            params["localId"] = localId
            params["fileCategory"] = fileCategory
            params["edit"] = "0"
            params["openResult"] = "success"
            params["failMeg"] = ""
            PageTracker.trackClick(openModuleName, "drive_file_click", params)
            return
        }
        // With no usable cache the file is downloaded with status 2. Because startDownload skips
        // the first file for status 2, this single file is not added to background observation,
        // only to the progress flow.
        DriveLogger.logWarn(TAG, "openOrDownloadFile: startDownload, filename: ${currentFile.fileName}")
        startDownload(
            listOf(currentFile),
            2,
            startFromBeginning,
            isFromAutoStart = false,
            downloadPage = page,
        )
    }

    /**
     * Opens the cached file through SharedHelper.openFile, or downloads it with status 4 when no
     * cache is available.
     */
    suspend fun otherApplicationsOpen(context: Context, fileId: String, openModuleName: String, downloadPage: String) {
        val list = getDriveFilesInfoById(listOf(fileId), true)
        if (list.isEmpty()) {
            DriveLogger.logInfo(TAG, "otherApplicationsOpen item is null")
            return
        }
        val currentFile = list[0]
        val fileIdLong = currentFile.fileId
        val fileName = currentFile.fileName
        DriveLogger.logWarn(TAG, "otherApplicationsOpen:  fileId: $fileIdLong, filename: $fileName")
        // A row without a server id can only be opened from cache; otherwise a state-error toast
        // is shown and nothing else happens.
        if (currentFile.fileId == null && !currentFile.isCachedFileAvailable()) {
            _uiEvent.emit(ShowToastEvent(R.string.cloud_drive_toast_file_state_error, null))
            return
        }
        if (currentFile.isCachedFileAvailable()) {
            val uri = getFileUri(context, currentFile.cachePath)
            // An empty mime type falls back to application/octet-stream, which then also decides
            // the category below.
            val mimeTypeInfo = FileTypeRegistry
                .mimeTypeOf(currentFile.fileName)
                .ifEmpty {
                    "application/octet-stream"
                }
            val category = FileTypeRegistry.categoryOf(
                FileTypeRegistry.mimeTypes.getOrDefault(mimeTypeInfo, FileTypeRegistry.DEFAULT_TYPE).typeCode
            )
            // Unlike openOrDownloadFile, the fileservice package is not checked. For category 3
            // with enough space a copy is made and its path passed on, and when the copy fails the
            // empty path is still passed to openFile.
            if (category == 3 && TaskHelper.hasEnoughSpace(currentFile.fileSize)) {
                val externalPath =
                    TaskHelper.copyFile(
                        currentFile.parentLocalId, currentFile.localId, currentFile.fileName,
                        currentFile.cachePath, CloudAppUtils.getHnCloudDrivePath(), currentFile.fileSize,
                    )
                if (externalPath.isEmpty()) {
                    DriveLogger.logDebug(
                        TAG,
                        "copy file failed, filePath: $externalPath",
                    )
                }
                SharedHelper.openFile(
                    context, uri, mimeTypeInfo, currentFile.fileName,
                    externalPath
                )
            } else {
                // Other categories pass empty strings for both the name and the external path.
                SharedHelper.openFile(
                    context, uri, mimeTypeInfo, "",
                    ""
                )
            }
            // Tracked as a page view of the other-applications dialog, tagged with the mime
            // category name.
            PageTracker.trackPageView(
                openModuleName,
                "OtherApplicationsDialog",
                "",
                "",
                mapOf(
                    "fileCategory" to FileTypeRegistry.categoryNameOfMimeType(mimeTypeInfo),
                ),
            )
        } else {
            // Status 4 also skips the single file in background observation, as status 2 does.
            startDownload(listOf(currentFile), 4, false, false, downloadPage)
        }
    }

    /**
     * Validates and queues downloads, then publishes which files to observe; fileStatus is passed
     * through to requestDownload, to each FileDownloadOpenModel and to the progress list.
     */
    suspend fun startDownload(
        files: List<DriveFileInfo>,
        fileStatus: Int,
        startFromBeginning: Boolean,
        isFromAutoStart: Boolean,
        downloadPage: String,
    ) {
        // When not resuming from the beginning, existing tasks for these files are cancelled
        // first; abortDownload also empties the background-observe list, so the merge below starts
        // from an empty list.
        if (!startFromBeginning) {
            abortDownload(files)
        }
        // Keeps any file with a server id or a cache path; only rows with neither are dropped.
        val validFiles = files.filter { file ->
            file.cachePath.isEmpty() && file.fileId != null || file.cachePath.isNotEmpty()
        }
        if (validFiles.isEmpty()) {
            return
        }
        DriveLogger.logWarn(TAG, "startDownload validFiles: ${validFiles.map { it.fileName }}")
        val downloadStarted = requestDownload(
            ArrayList(validFiles), fileStatus, startFromBeginning,
            isFromAutoStart,
        )
        // Nothing is published when requestDownload refused the batch for no network, a
        // mobile-data prompt or low space.
        if (downloadStarted) {
            if (fileStatus != 1) {
                // Statuses 3 and 5 observe every file; other statuses skip the first one. Status 3
                // with files A and B observes both, while status 2 with A alone leaves an empty
                // list and the merge is skipped.
                val observeFiles = if (fileStatus != 3 && fileStatus != 5) {
                    validFiles.drop(1)
                } else {
                    validFiles
                }
                observeFiles.takeIf {
                    it.isNotEmpty()
                }?.let { remaining ->
                    val newModels = remaining.map {
                        FileDownloadOpenModel(it, fileStatus)
                    }
                    DriveLogger.logWarn(TAG, "startDownload newModels: ${newModels.map { it.file.fileName }}")
                    var success: Boolean
                    // A retried read-modify-write: compareAndSet fails if another caller replaced
                    // the list after it was read, and the loop then recomputes from the fresh
                    // value.
                    do {
                        val oldFiles = _bgFileDownloadObserveTrigger.value
                        // Old entries for the same files are removed so each file appears once,
                        // with its new model appended at the end; matching uses fileId, or
                        // cachePath for rows without one.
                        val existingIds = newModels.map { it.file.fileId }.toSet()
                        val existingCachePaths = newModels.filter { it.file.fileId == null }
                            .map { it.file.cachePath }.toSet()
                        val listWithoutExisting = oldFiles.filterNot {
                            if (it.file.fileId != null) {
                                it.file.fileId in existingIds
                            } else {
                                it.file.cachePath in existingCachePaths
                            }
                        }
                        DriveLogger.logWarn(TAG, "startDownload listWithoutExisting: ${listWithoutExisting.map { it.file.fileName }}")
                        val newFiles = listWithoutExisting + newModels
                        success = _bgFileDownloadObserveTrigger.compareAndSet(oldFiles, newFiles)
                    } while (!success)
                }
            }
            // Despite its name, this list holds the files without an available cache, the only
            // ones with progress to follow.
            val alreadyCachedFiles = validFiles.filterNot {
                it.isCachedFileAvailable()
            }
            if (alreadyCachedFiles.isNotEmpty()) {
                DriveLogger.logWarn(
                    TAG,
                    "startDownload observe progress: ${alreadyCachedFiles.map { it.fileName }}",
                )
                _downloadProgressTrigger.emit(FileInfoList(alreadyCachedFiles, fileStatus, downloadPage))
            }
        }
    }

    /**
     * True only when the network type is 0 and the stored preference disallows mobile data;
     * callers then emit MobileNetworkState instead of downloading.
     */
    private suspend fun shouldConfirmMobileCondition(): Boolean {
        val isMobileNetwork = NetworkUtils.getNetworkType(CommonUtils4.context) == 0
        val mobileNetworkEnabled = DrivePreferencesDataSource.getMobileNetworkEnabled()
        return isMobileNetwork && !mobileNetworkEnabled
    }

    fun releaseSelectedFile(fileList: List<DriveFileInfo>) {
        CoroutineScopes.scope.launch {
            DriveLogger.logInfo(TAG, "${fileList.size} enter releaseSelectedFile")
        }
    }

    /**
     * Also called at the end of abortDownload; emptying the list ends background observation of
     * every file.
     */
    fun resetOpenDownload() {
        DriveLogger.logInfo(
            TAG,
            "resetOpenDownload called. _bgFileDownloadObserveTrigger.value is now: ${_bgFileDownloadObserveTrigger.value.map { it.file.fileName + " " + it.action }}",
        )
        _bgFileDownloadObserveTrigger.value = emptyList()
    }

    /**
     * Cancels or unqueues the given files' download tasks, deletes the download records of those
     * not cached, then clears the background-observe list. The database work runs blocking on the
     * calling thread.
     */
    fun abortDownload(fileList: List<DriveFileInfo>) {
        val fileNames = fileList.map { it.fileName }
        DriveLogger.logWarn(TAG, "abortDownload fileList: $fileNames")
        fileList.filter { it.fileId != null }.forEach { fileInfo ->
            val fileId = fileInfo.fileId!!
            val driveDownloadBean = DriveDownloadBean(
                fileId,
                null,
                fileInfo.fileName,
                null,
                null,
                null,
                fileInfo.parentId,
                fileInfo.localId,
                fileInfo.fileSize,
                fileInfo.fileType,
                false,
                0L,
                0,
                "",
                0,
            )
            // The lookup and removal happen under the manager's monitor, so code holding the same
            // lock sees them as one step.
            synchronized(DriveSaveFileManager.INSTANCE) {
                val waitingKey = "0_$fileId"
                val runningKey = "1_$fileId"
                val downloadTasks = DriveSaveFileManager.downloadTasks
                // With no running entry the manager's cancel is called; with a running entry only
                // the waiting entry is removed and the running task is left alone.
                if (downloadTasks[runningKey] == null) {
                    DriveDownloadManager.instance.cancel(driveDownloadBean)
                } else {
                    downloadTasks.remove(waitingKey)
                }
            }
        }

        // !! throws NullPointerException if no user id is stored, before any record is deleted.
        val userId = AccountSpUtil.getString(CommonUtils4.context, "headerUserId")!!
        val fileIds = fileList.mapNotNull { it.fileId }
        val fileInfoDao = DriveDbManager.getFileDao()
        val builder = StringBuilder()
        builder.append("SELECT * FROM drive_file_info WHERE user_id = ? AND file_id in (")
        // appendPlaceholders writes one "?" per id, comma-separated; three ids give "file_id in
        // (?,?,?) ", bound in order to the ids.
        appendPlaceholders(builder, fileIds.size)
        val sql = builder.append(") ").toString()
        @Suppress("UNCHECKED_CAST")
        val storedFiles = performBlocking(
            fileInfoDao.database, true, false,
            FileInfoQuery(fileInfoDao, sql, userId, ArrayList(fileIds), 4),
        ) as List<DriveFileInfo>

        // Cached files keep their download records; only uncached ones are deleted.
        storedFiles.filterNot { it.isCachedFileAvailable() }.forEach { fileInfo ->
            fileInfo.fileId?.let { id ->
                DriveDbManager.getDownloadDao().deleteDownloadFile(userId, id)
            }
        }
        resetOpenDownload()
    }

    /**
     * Returns true once the batch passed every check and its uncached files with a server id were
     * queued; returns false after emitting the event that explains the refusal.
     */
    private suspend fun requestDownload(
        files: ArrayList<DriveFileInfo>,
        status: Int,
        startFromBeginning: Boolean,
        isFromAutoStart: Boolean,
    ): Boolean {
        if (!NetworkUtils.isNetworkConnected(CommonUtils4.context)) {
            _uiEvent.emit(ShowToastEvent(R.string.backup_toast_no_network_failed, null))
            return false
        }

        if (!NetworkUtils.isNetworkAvailable(CommonUtils4.context)) {
            _uiEvent.emit(ShowToastEvent(R.string.cloud_drive_toast_network_not_avaliable, null))
            return false
        }

        // The progress model sums raw fileSize values without the × 1024 used for the space check,
        // and takes its name from the first file, relying on files being non-empty as
        // startDownload ensures.
        val task = FileListDownloadOpenModel(files, status, startFromBeginning)
        val fileProgressModel = FileListDownloadProgressModel(
            files.map { it.localId },
            files.sumOf { it.fileSize }, files.first().fileName, status, startFromBeginning,
        )

        // Auto-started downloads skip the mobile-data prompt.
        if (!isFromAutoStart) {
            if (shouldConfirmMobileCondition()) {
                _uiEvent.emit(MobileNetworkState(fileProgressModel))
                return false
            }
        }

        // Already cached files are excluded, since they need no new space. File sizes are in
        // kilobytes; the space check counts bytes.
        val totalDownloadSize = files.filterNot { file -> file.isCachedFileAvailable() }
            .sumOf { it.fileSize } * 1024
        val userId: String = AccountSpUtil.getString(CommonUtils4.context, "headerUserId")
        // Only records with status 1 count toward space already committed; for this one-element
        // list appendPlaceholders yields "status IN (?)".
        val statusList = listOf(1)
        val downloadDao = DriveDbManager.getDownloadDao()
        val builder = StringBuilder()
        builder.append("SELECT SUM(total_size) FROM drive_download WHERE user_id = ? AND status IN (")
        appendPlaceholders(builder, statusList.size)
        val sql = builder.append(")").toString()
        // SUM over no rows gives null, which orZero turns into 0.
        val currentSize = (performBlocking(
            downloadDao.database, true, false,
            SqlTask(sql, 2, userId, statusList),
        ) as Long?).orZero()
        DriveLogger.logWarn(
            TAG,
            "downloadSourceFiles currentSize: $currentSize, " +
                    "downloadSize: $totalDownloadSize",
        )
        // Available storage must exceed the reserve plus queued (status 1) totals plus this batch.
        // With current 0 and download 102400 (100 KB), at least 524390401 must be available.
        if (DeviceUtils.getAvailableStorage().orZero() <=
            DRIVE_CACHE_LIMIT.orZero() + (currentSize + totalDownloadSize)
        ) {
            _uiEvent.emit(LocalSpaceState(R.string.drive_toast_local_space_not_enough_cached))
            return false
        }

        // When resuming from the beginning, no DownloadProgressChanged is emitted.
        if (!startFromBeginning) {
            _uiEvent.emit(
                DownloadProgressChanged(fileProgressModel),
            )
        }
        _downloadOpenModel = task
        val downloadBeans = ArrayList<DriveDownloadBean>()
        // Cached files and files without a server id produce no record and no bean.
        files.filterNot { it.isCachedFileAvailable() }.forEach { info ->
            val fileId = info.fileId ?: return@forEach
            val recordUserId = AccountSpUtil.getString(CommonUtils4.context, "headerUserId")!!
            // The old record is read before deletion so its contentId can carry over into the new
            // record.
            val oldRecord = DriveDbManager.getDownloadRecord(fileId, recordUserId)
            DriveDbManager.getDownloadDao().deleteDownloadFile(recordUserId, fileId)
            val oldTaskId = oldRecord?.contentId
            if (info.fileId != null) {
                // Re-create the download record, keeping the previous task id
                val recordFileId = info.fileId!!
                // parentId must be non-null here; !! throws otherwise.
                val parentId = info.parentId!!
                val fileType = info.fileType
                val fileName = info.fileName
                val fileSha256 = info.fileSha256
                // Records name <filesDir>/cache/Download/ as the download folder.
                val downloadPath = CommonUtils4.context.filesDir.path + File.separator + "cache" + File.separator + "Download" + File.separator
                // Record totals are in bytes, fileSize × 1024, matching the SUM(total_size) check
                // above.
                val totalSize = info.fileSize * 1024
                val createTime = System.currentTimeMillis()
                val ownerUserId: String = AccountSpUtil.getString(CommonUtils4.context, "headerUserId")
                val record = DriveDownloadInfo(
                    0L, ownerUserId, recordFileId, oldTaskId ?: 0L, parentId, fileName, fileType,
                    totalSize, 0L, System.currentTimeMillis(), createTime, fileSha256, 0, 0,
                    downloadPath, 0, 0,
                )
                val recordDao = DriveDbManager.getDownloadDao()
                recordDao.insertDownload(record)
            }
            // The bean passes fileSize unscaled, and 1 in the position where abortDownload passes
            // fileType.
            downloadBeans.add(
                DriveDownloadBean(
                    fileId, null, info.fileName, null, null, null, info.parentId, info.localId,
                    info.fileSize, 1, false, 0L, 0, "", 0,
                )
            )
        }
        // An empty list is not handed over, yet the method still returns true.
        if (downloadBeans.isNotEmpty()) {
            DriveSaveFileManager.INSTANCE.addDownloadList(downloadBeans)
        }
        return true
    }

    /**
     * Shares cached files through a chooser; if any file is uncached, the whole selection is
     * downloaded with status 3 instead.
     */
    suspend fun share(context: Context, fileIds: List<String>, downloadPage: String) {
        val currentFiles = getDriveFilesInfoById(fileIds, true)
        if (currentFiles.isEmpty()) {
            return
        }
        if (currentFiles.size > MAX_SHARE_COUNT) {
            _uiEvent.emit(ShowToastEvent(R.string.cloud_drive_toast_share_limit, MAX_SHARE_COUNT))
            return
        }
        // A single row with neither a server id nor a usable cache aborts the entire share.
        for (file in currentFiles) {
            if (file.fileId == null && !file.isCachedFileAvailable()) {
                _uiEvent.emit(ShowToastEvent(R.string.cloud_drive_toast_file_state_error, null))
                return
            }
        }
        val needDownloadFiles = currentFiles.filterNot { it.isCachedFileAvailable() }
        if (needDownloadFiles.isEmpty()) {
            // needDownloadFiles is empty, so every file is cached; the cachePath filter keeps only
            // rows with a path.
            val cacheFiles = currentFiles.filter { it.cachePath.isNotEmpty() }
            val uriList = cacheFiles.map { file ->
                getFileUri(context, file.cachePath)
            }
            val intent: Intent = if (uriList.isEmpty()) {
                Intent(Intent.ACTION_SEND).apply { type = "*/*" }
            } else if (uriList.size == 1) {
                Intent(Intent.ACTION_SEND).apply {
                    val mimeTypeInfo = FileTypeRegistry
                        .mimeTypeOf(currentFiles[0].fileName)
                        .ifEmpty {
                            "application/octet-stream"
                        }
                    type = mimeTypeInfo
                    putExtra(Intent.EXTRA_STREAM, uriList[0])
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
            } else {
                Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                    type = "*/*"
                    putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList<Uri>(uriList))
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
            }
            // The exclusion list is built by matching the inner intent, not the chooser.
            val chooser = Intent.createChooser(intent, "share")
            intent.let { safe ->
                // Keep this app's own activities out of the chooser
                val safeActivities = context
                    .packageManager
                    .queryIntentActivities(
                        safe,
                        PackageManager.MATCH_DEFAULT_ONLY,
                    ).filter {
                        context.packageName == it.activityInfo.packageName
                    }.map {
                        ComponentName(it.activityInfo.packageName, it.activityInfo.name)
                    }.toTypedArray()
                // EXTRA_EXCLUDE_COMPONENTS is added only when at least one of this app's
                // activities matched.
                val excludeComponents = safeActivities.takeIf { it.isNotEmpty() }
                excludeComponents?.let {
                    chooser.putExtra(Intent.EXTRA_EXCLUDE_COMPONENTS, it)
                }
            }
            ActivityLauncher.safeStartActivity(context, chooser)
        } else {
            // Status 3 makes startDownload observe every file, including the first.
            startDownload(currentFiles, 3, false, false, downloadPage)
        }
    }

    /**
     * The ids are passed to listFilesByLocalIds; an empty result emits the not-found toast only
     * when showEmptyToast is set.
     */
    suspend fun getDriveFilesInfoById(
        fileIds: List<String>,
        showEmptyToast: Boolean,
    ): List<DriveFileInfo> {
        val files = DriveDbManager.listFilesByLocalIds(fileIds)
        DriveLogger.logInfo(TAG, "getDriveFilesInfoById: ${files.map { it.fileName }}")
        if (files.isEmpty() && showEmptyToast) {
            _uiEvent.emit(ShowToastEvent(R.string.cloud_drive_toast_file_not_found_error, null))
        }
        return files
    }

    /**
     * Expands a selection into plain files. The pair's first value is false, with an empty list,
     * when the limit is exceeded; otherwise it is true with the files in traversal order.
     */
    fun collectDownloadFiles(fileList: List<DriveFileInfo>): Pair<Boolean, List<DriveFileInfo>> {
        val downloadFiles = mutableListOf<DriveFileInfo>()
        for (item in fileList) {
            if (item.isDirectory == 0) {
                downloadFiles.add(item)
                // The check follows the add, so the limit itself is allowed: 10000 plain files
                // pass and the 10001st fails.
                if (downloadFiles.size > DOWNLOAD_FILE_SELECT_LIMIT_COUNT) {
                    return Pair(false, emptyList())
                }
            } else {
                // A folder's budget is whatever remains of the limit; a folder met after 10000
                // files are collected fails at once.
                val maxResults = DOWNLOAD_FILE_SELECT_LIMIT_COUNT - downloadFiles.size
                if (maxResults <= 0) {
                    return Pair(false, emptyList())
                }
                val folderId = item.fileId
                val folderFiles = if (folderId != null) {
                    // removeLast makes the deque a stack, so folders are walked depth-first, each
                    // one querying the database for its children.
                    val containedFiles = ArrayDeque<Long>()
                    containedFiles.addLast(folderId)
                    val foundFiles = mutableListOf<DriveFileInfo>()
                    // The search stops once found exceeds the budget by one. With 9998 files
                    // already collected the budget is 2, collection stops at 3, and 3 > 2 fails
                    // the whole selection.
                    while (containedFiles.isNotEmpty() && foundFiles.size <= maxResults) {
                        val currentFolderId = containedFiles.removeLast()
                        val userId: String = AccountSpUtil.getString(CommonUtils4.context, "headerUserId")
                        val fileInfoDao = DriveDbManager.getFileDao()
                        @Suppress("UNCHECKED_CAST")
                        val fileList = performBlocking(
                            fileInfoDao.database, true, true,
                            DriveFileTask(fileInfoDao, userId, currentFolderId, "", 5),
                        ) as List<DriveFileInfo>
                        for (file in fileList) {
                            if (foundFiles.size > maxResults) {
                                break
                            }
                            val subFolderId = file.fileId
                            // Subfolders are queued rather than added; only non-directory entries
                            // are counted.
                            if (file.isDirectory == 1 && subFolderId != null) {
                                containedFiles.addLast(subFolderId)
                                continue
                            }
                            foundFiles.add(file)
                        }
                    }
                    foundFiles
                } else {
                    // A folder without a server id contributes no files.
                    emptyList()
                }
                if (folderFiles.size > maxResults) {
                    return Pair(false, emptyList())
                } else {
                    downloadFiles.addAll(folderFiles)
                }
            }
        }
        return Pair(true, downloadFiles)
    }

    /**
     * Queues a multi-file download by handing status-1 beans straight to the manager, with no
     * download records and no background observation; showMobilePrompt true skips the mobile-data
     * check.
     */
    suspend fun downloadSelectedFile(fileIds: List<String>, showMobilePrompt: Boolean) {
        val selectList = getDriveFilesInfoById(fileIds, showEmptyToast = true)
        DriveLogger.logWarn(TAG, "downloadSelectedFile: selectList: ${selectList.map { it.fileName }}")
        if (selectList.isEmpty()) {
            return
        }
        if (!collectDownloadFiles(selectList).first) {
            _uiEvent.emit(
                ShowToastEvent(R.string.cloud_drive_select_limit_tip, DOWNLOAD_FILE_SELECT_LIMIT_COUNT),
            )
            return
        }
        val downloadFiles = collectDownloadFiles(selectList).second
        if (downloadFiles.isEmpty()) {
            return
        }
        if (!NetworkUtils.isNetworkConnected(CommonUtils4.context)) {
            _uiEvent.emit(ShowToastEvent(R.string.backup_toast_no_network_failed, null))
            return
        }
        if (!NetworkUtils.isNetworkAvailable(CommonUtils4.context)) {
            _uiEvent.emit(ShowToastEvent(R.string.cloud_drive_toast_network_not_avaliable, null))
            return
        }
        val fileProgressModel = downloadFiles.let {
            FileListDownloadProgressModel(
                it.map { file -> file.localId },
                it.sumOf { file -> file.fileSize },
                it.first().fileName,
                1,
                true,
            )
        }
        if (!showMobilePrompt) {
            if (shouldConfirmMobileCondition()) {
                _uiEvent.emit(MobileNetworkState(fileProgressModel))
                return
            }
        }
        // Unlike requestDownload, sizes already queued are not added here, and cached files are
        // counted too.
        val downloadSize = downloadFiles.sumOf { it.fileSize } * 1024
        DriveLogger.logWarn(TAG, "downloadSelectedFile downloadSize: $downloadSize")
        if (DeviceUtils.getAvailableStorage().orZero() <=
            DRIVE_CACHE_LIMIT.orZero() + downloadSize
        ) {
            _uiEvent.emit(LocalSpaceState(R.string.drive_toast_local_space_not_enough_download))
            return
        }

        // Files without a server id are dropped from the queue without a toast.
        val downloadBeans = downloadFiles
            .mapNotNull {
                it.fileId?.let { fileLongId ->
                    DriveDownloadBean(
                        fileLongId, null, it.fileName, null, null, null, it.parentId, it.localId,
                        it.fileSize, 1, false, 0L, 1, "", 0,
                    )
                }
            }
        if (downloadBeans.isEmpty()) {
            return
        }
        // Counts this batch plus every entry in downloadTasks; 9000 tasks and 1500 new beans give
        // 10500, which exceeds 10000 and is refused.
        val size = downloadBeans.size + DriveSaveFileManager.downloadTasks.size
        if (size > DOWNLOAD_FILE_SELECT_LIMIT_COUNT) {
            _uiEvent.emit(
                ShowToastEvent(
                    R.string.cloud_drive_select_limit_tip,
                    DOWNLOAD_FILE_SELECT_LIMIT_COUNT,
                ),
            )
            return
        }
        // The toast is emitted before queuing; with no buffer on _uiEvent this suspends until
        // collectors take it.
        _uiEvent.emit(ShowToastEvent(R.string.cloud_drive_toast_downloading, null))
        DriveSaveFileManager.INSTANCE.addDownloadList(downloadBeans)
    }
}
