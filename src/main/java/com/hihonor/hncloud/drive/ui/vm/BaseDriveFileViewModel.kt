/*
 * Base view model for drive file screens that tags each instance with a random token and keeps
 * only the events from shared repositories that carry that token. Task results from
 * DriveDefaultTaskRepository and download/open events from DriveDownloadOpenRepository are
 * re-shared in viewModelScope. User actions launch repository calls, mostly on Dispatchers.IO, and
 * pass the token so the results come back to this instance. Dialog state lives in the
 * SavedStateHandle as LiveData under string keys. Conflict and upload answers are handed to
 * whoever is waiting on the holders' pending decisions.
 */
package com.hihonor.hncloud.drive.ui.vm

import android.content.Context

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.hihonor.hncloud.drive.R
import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo
import com.hihonor.hncloud.drive.data.repository.DriveDefaultTaskRepository
import com.hihonor.hncloud.drive.data.repository.DriveDownloadOpenRepository
import com.hihonor.hncloud.drive.data.repository.DriveViewRepository
import com.hihonor.hncloud.drive.data.repository.FirstCachedFileCollector
import com.hihonor.hncloud.drive.data.source.DrivePreferencesDataSource
import com.hihonor.hncloud.drive.data.repository.FileListDownloadProgressModel
import com.hihonor.hncloud.drive.manager.DriveSaveFileManager
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity
import com.hihonor.hncloud.drive.ui.model.DriveSoftConfirmState
import com.hihonor.hncloud.drive.ui.model.FileDetailData

import java.util.ArrayList
import java.util.UUID

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch

import unnamed.CommonUtils4
import unnamed.ConflictDecisionHolder
import unnamed.CryptoUtils2
import unnamed.DownloadIdleState
import unnamed.DriveConflictDecision
import unnamed.DriveDbManager
import unnamed.DriveLogger
import unnamed.FileListEmpty
import unnamed.TransferListener
import unnamed.UploadDecisionHolder

/**
 * Abstract base that screen view models extend; it also implements TransferListener, so the
 * members here serve every subclass.
 */
abstract class BaseDriveFileViewModel(@JvmField val savedStateHandle: SavedStateHandle) : ViewModel(),
    TransferListener {

    companion object {

        /**
         * Only categories 4 and 6 get a subtitle; every other category gets an empty string.
         * Category 4 shows the formatted duration only when duration is above 0. Category 6 needs
         * both package name and version to be non-empty. For example, "a.b" with "1.0" gives "a.b
         * - " followed by version_append filled with "1.0".
         */
        fun buildFileSubtitle(driveFileInfo: DriveFileInfo): String {
            return when (driveFileInfo.fileCategory) {
                4 -> {
                    driveFileInfo.duration.takeIf { it > 0 }?.let {
                        CryptoUtils2.formatDuration(it)
                    }.orEmpty()
                }

                6 -> {
                    val pkg = driveFileInfo.apkPackageName.orEmpty()
                    val ver = driveFileInfo.apkVersion.orEmpty()
                    if (pkg.isNotEmpty() && ver.isNotEmpty()) {
                        "$pkg - ${CommonUtils4.context.getString(R.string.version_append, ver)}"
                    } else ""
                }

                else -> ""
            }
        }

        /**
         * isDir is true only when isDirectory equals 1. fileStatus is always 1 whatever the source
         * row holds, and modifyTime comes from localModifyTime, not the remote time.
         */
        fun toUiEntity(file: DriveFileInfo): CloudDriveFileUIEntity {
            return CloudDriveFileUIEntity(
                localId = file.localId,
                fileId = file.fileId,
                fileName = file.fileName,
                isDir = file.isDirectory == 1,
                fileCategory = file.fileCategory,
                fileType = file.fileType,
                modifyTime = file.localModifyTime,
                fileSize = file.fileSize,
                detail = buildFileSubtitle(file),
                fileParentId = file.parentId,
                fileParentLocalId = file.parentLocalId,
                srcPath = file.srcPath,
                thumbnailPath = file.thumbnailPath,
                lcdPath = file.lcdPath,
                cachePath = file.cachePath,
                fileStatus = 1,
                opSubType = file.opSubType,
                createTime = file.createTime,
                metaData = file.metaData
            )
        }

        /**
         * Cancels the running copy job, if one exists, and then sets the shared copying flag to
         * true. Both values live on the repository object, so every screen sees the change.
         */
        fun cancelPendingTask() {
            DriveDefaultTaskRepository.copyTasks.copyJob?.cancel()
            DriveDefaultTaskRepository.copyTasks.copying = true
        }
    }

    /**
     * One UUID per view model instance. The shared repository flows serve all screens, so
     * filtering on this token keeps one screen from reacting to another's results.
     */
    @JvmField
    val token = UUID.randomUUID().toString()
    val openOtherFileLiveData = savedStateHandle.getLiveData<Any?>("openOtherFile")
    val dialogDetailLiveData = savedStateHandle.getLiveData<FileDetailData?>("dialogDetail")
    @JvmField
    val mobileNetworkLiveData = savedStateHandle.getLiveData<Any?>("mobileNetwork")
    val downloadProgressLiveData = savedStateHandle.getLiveData<FileListDownloadProgressModel?>("downloadProgress")
    /**
     * Replays the latest matching state to late subscribers. Upstream collection stops once no
     * collector remains.
     */
    val fileListState =
        DriveDefaultTaskRepository.recoverState
            .filter { it.token == token }
            .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 1)
    /**
     * Not shared, so each collector subscribes to recoverState separately and gets no replay from
     * this view model.
     */
    val fileListFlow = DriveDefaultTaskRepository.recoverState
        .filter { it.token == token }
        .map { it.result }
    val fileSecondaryState =
        DriveDefaultTaskRepository.recycleState
            .filter { it.token == token }
            .shareIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(),
                1
            )
    val fileTertiaryState =
        DriveDefaultTaskRepository.moveState
            .filter { it.token == token }
            .shareIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(),
                1
            )
    /**
     * Unlike the other task states, this one is collected eagerly with no replay. Copy events that
     * arrive while nothing is collecting are dropped, not kept for later.
     */
    val fileQuaternaryState =
        DriveDefaultTaskRepository.copyState
            .filter { it.token == token }
            .shareIn(
            viewModelScope,
            SharingStarted.Eagerly,
            0)

    /**
     * Reads false until taskActiveFlow emits its first value.
     */
    val uploadEnabledState = DriveDefaultTaskRepository.taskActiveFlow
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Both are exposed as the repository's own flows, without token filtering or re-sharing.
     */
    val uploadTaskFlow = DriveDefaultTaskRepository.downloadProgressState
    val conflictFlow = DriveDefaultTaskRepository.uploadProgressState

    val downloadStateFlow =
        DriveDownloadOpenRepository.uiEventFlow.shareIn(
            viewModelScope,
            SharingStarted.Eagerly,
            0
        )

    val managerStateFlow =
        DriveSaveFileManager.downloadState.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            null
        )

    /**
     * The 1000 ms stop timeout keeps the upstream alive across a brief gap in subscribers, such as
     * an Activity being recreated.
     */
    val progressStateFlow = DriveDownloadOpenRepository
        .bgFileDownloadObserve
        .shareIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(1.toDuration(DurationUnit.SECONDS).inWholeMilliseconds),
            0
        )

    /**
     * Starts as DownloadIdleState until the repository emits a value.
     */
    val repositoryStateFlow = DriveDownloadOpenRepository
        .downloadProgressObserve
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            DownloadIdleState
        )

    /**
     * The open that follows a download a file tap of this screen started (action 2): the file, once the download has
     * put it in the cache. Not replayed, so a screen that comes back does not open it again.
     */
    val fileOpenState = DriveDownloadOpenRepository.downloadProgressObserve
        .filter { it.token == token && it.action == 2 }
        .flatMapLatest { batch ->
            val file = batch.fileInfos.first()
            // flatMapLatest cancels the previous lookup when a new batch arrives. first() throws
            // if a batch has no files. The folder query is narrowed to the row with the same
            // localId, and take(1) ends the query after the first non-null result.
            DriveDbManager.getFileDao().allFile(file.parentId, file.userId, file.parentLocalId)
                .transform { files -> FirstCachedFileCollector(this).emit(files.filter { it.localId == file.localId }) }
                .filterNotNull().take(1)
        }

    /**
     * Setting dialogCheck uses the LiveData value setter, so callers must be on the main thread.
     * FileListEmpty carries the token so only this screen's observer acts on it.
     */
    fun checkFileListNotEmpty(fileList: List<*>): Boolean {
        if (fileList.isEmpty()) {
            DriveLogger.logWarn(
                "BaseDriveFileViewModel",
                "checkState file list is empty"
            )
            savedStateHandle.getLiveData<FileListEmpty>("dialogCheck")
                .value = FileListEmpty(token)
            return false
        }
        return true
    }

    fun updateDownloadProgress(list: FileListDownloadProgressModel?) {
        // Direct value assignment, so this must be called on the main thread.
        downloadProgressLiveData.value = list
    }

    fun updateFile() {
        viewModelScope.launch(Dispatchers.IO) {
            DriveDefaultTaskRepository.updateFile()
        }
    }

    /**
     * Runs on IO; mobileAllowed is passed through so the repository can decide whether to use
     * mobile data.
     */
    fun downloadSelectedFile(selectList: List<String>, mobileAllowed: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            DriveDownloadOpenRepository.downloadSelectedFile(
                selectList,
                mobileAllowed
            )
        }
    }

    /**
     * Looks up the file infos for the ids on the IO thread first, then starts the download with
     * the token so progress events match this screen.
     */
    fun startDownload(
        fileLocalIdList: List<String>,
        delay: Int,
        showLoading: Boolean
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            DriveDownloadOpenRepository.startDownload(
                DriveDownloadOpenRepository.getDriveFilesInfoById(fileLocalIdList, false),
                delay,
                showLoading,
                true,
                token
            )
        }
    }

    fun openOrDownloadFile(
        context: Context?,
        localId: String,
        pageName: String,
        isBackground: Boolean
    ) {
        // A null context only logs and returns, so no download or open is started.
        if (context == null) {
            DriveLogger.logDebug(
                "BaseDriveFileViewModel",
                "context is null"
            )
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            DriveDownloadOpenRepository.openOrDownloadFile(
                context,
                localId,
                pageName,
                isBackground,
                token
            )
        }
    }

    /**
     * Runs on the main dispatcher. The pending decision is read under the waiter's lock, but it is
     * completed outside the lock. clearDecision runs even when nothing was pending, so a late tap
     * is ignored and leaves nothing queued.
     */
    fun onUserDecision(resolution: Int, applyToAll: Boolean) {
        viewModelScope.launch {
            DriveLogger.logWarn(
                "BaseDriveFileViewModel",
                "onUserDecision: $resolution, $applyToAll"
            )
            val waiter = ConflictDecisionHolder.waiter
            val decision = DriveConflictDecision(resolution, token, applyToAll)
            val pending = synchronized(waiter) { waiter.pendingDecision }
            pending?.complete(decision)
            waiter.clearDecision()
        }
    }

    /**
     * Same pattern as onUserDecision, but the decision is a plain Boolean.
     */
    fun onUserUploadDecision(agree: Boolean) {
        viewModelScope.launch {
            val waiter = UploadDecisionHolder.waiter
            val pending = synchronized(waiter) { waiter.pendingDecision }
            pending?.complete(agree)
            waiter.clearDecision()
        }
    }

    fun otherApplicationsOpen(context: Context, localId: String, pageName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            DriveDownloadOpenRepository.otherApplicationsOpen(
                context,
                localId,
                pageName,
                token
            )
        }
    }

    /**
     * The data source takes size before localId, the reverse of this method's parameter order.
     */
    fun savePickPath(localId: String, size: Long?) {
        viewModelScope.launch {
            DrivePreferencesDataSource.savePickPath(size, localId)
        }
    }

    /**
     * Writing to the handle key publishes to any LiveData obtained for "dialogSoftRecycle". The
     * first flag is fixed to true and the third to false.
     */
    fun showSoftRecycleDialog(
        traceId: String,
        pageName: String,
        list: List<CloudDriveFileUIEntity>,
        showLoading: Boolean
    ) {
        viewModelScope.launch {
            savedStateHandle["dialogSoftRecycle"] =
                DriveSoftConfirmState(true, list, false, traceId, pageName, token)
        }
    }

    /**
     * A null file clears the dialog at once on the caller's thread. Otherwise the detail is built
     * on IO and delivered with postValue, because setValue is not allowed off the main thread.
     */
    fun showOpenDetailDialog(context: Context, file: CloudDriveFileUIEntity?) {
        if (file == null) {
            dialogDetailLiveData.value = null
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            dialogDetailLiveData.postValue(DriveViewRepository.getFileDetailData(file, context))
        }
    }

    /**
     * The token lets share results or errors be routed back to this screen's collectors.
     */
    fun share(context: Context, fileList: ArrayList<String>) {
        viewModelScope.launch(Dispatchers.IO) {
            DriveDownloadOpenRepository.share(
                context,
                fileList,
                token
            )
        }
    }
}
