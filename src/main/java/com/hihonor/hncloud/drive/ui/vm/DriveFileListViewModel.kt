package com.hihonor.hncloud.drive.ui.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import com.hihonor.hncloud.base.common.AccountSpUtil
import com.hihonor.hncloud.drive.annotation.DriveFileStatus
import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo
import com.hihonor.hncloud.drive.data.repository.DriveDownloadOpenRepository
import com.hihonor.hncloud.drive.data.source.DrivePreferencesDataSource
import com.hihonor.hncloud.drive.manager.DriveSyncManager
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity
import com.hihonor.hncloud.drive.ui.model.DirNavViewData
import com.hihonor.secure.android.common.intent.SafeIntent
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import unnamed.CommonUtils4
import unnamed.DirNavigator
import unnamed.DriveDbManager
import unnamed.DriveFileSorter
import unnamed.EmptyListState
import unnamed.ListState
import unnamed.UiState

/**
 * A drive folder screen: the files of the folder shown, sorted and marked with the selection, the
 * folder path with its history, and the events the screen turns into dialogs and toasts.
 */
@OptIn(ExperimentalCoroutinesApi::class)
open class DriveFileListViewModel(savedStateHandle: SavedStateHandle) : BaseDriveListViewModel(savedStateHandle) {

    /** The files of the folder shown, paged; the home screen pages over its own query. */
    open val pages: Flow<PagingData<DriveFileInfo>> = emptyFlow()

    val dialogFlow = MutableStateFlow<UiState>(EmptyListState)
    /** The view mode the screen lays the files out in (0 list rows, else grid cells), as the span lookup reads it. */
    val dataLiveData get() = viewModeLiveData
    /** Emits when the selection changes. */
    val isGalleryApp: Flow<Map<String, CloudDriveFileUIEntity>> get() = selectedItemsFlow
    /** Emits when the select mode turns on or off. */
    val asSegment: Flow<Boolean> get() = selectModeFlow
    /** The file-creation events (loading, errors, done) of this screen. */
    val rootIdFlow = MutableSharedFlow<Any>()
    val browseStateFlow = MutableSharedFlow<Pair<String, Long>>(replay = 1)
    val selectionStateFlow = MutableSharedFlow<String?>()
    val actionStateFlow = MutableSharedFlow<Any>()
    val silentEventFlow = MutableSharedFlow<Any>()
    val fileEventFlow = MutableSharedFlow<Any>()
    val dialogTipsFlow = MutableSharedFlow<Any>()
    val dialogLiveData = MutableLiveData<Any?>()
    val mobileNetworkViewEvent get() = mobileNetworkLiveData
    val openOtherFileViewEvent get() = openOtherFileLiveData
    val preserveSelectionFlow = MutableStateFlow(false)
    val scrollPositionMap get() = scrollPositions
    val dirHistory = ArrayList<DirNavViewData>()
    val resolveType get() = sortState

    var firstLoadPending = false
    var autoRefreshed = false
    var currentFiles: List<CloudDriveFileUIEntity> = emptyList()
    var currentSortOrder = sortState
    var fileItems: List<CloudDriveFileUIEntity> = emptyList()
    val fileList: List<CloudDriveFileUIEntity> get() = fileItems
    var cacheState = Pair(false, false)
    private var targetDir: DirNavViewData? = null
    /** Counts the intents read: the file flow starts over with what the screen's intent set (a category). */
    private val intentsRead = MutableStateFlow(0)

    init {
        viewModelScope.launch {
            val rootId = DrivePreferencesDataSource.getCloudRootId().first { it != -1L }
            val root = DirNavViewData("drive$rootId", rootId, "")
            if (dirStack.value.isEmpty()) dirStack.value = listOf(root)
            browseStateFlow.emit(Pair(root.localId, rootId))
        }
        combine(dirStack.filterNotNull(), intentsRead) { dirs, _ -> dirs }.flatMapLatest { buildFileFlow() }.flatMapLatest { files ->
            combine(selectedItemsFlow, DrivePreferencesDataSource.getSortOrder()) { selected, sort -> files.sortedWith(DriveFileSorter(sort.first, sort.second)).map { toUiEntity(it).copy(isChecked = selected.containsKey(it.localId),
                fileStatus = if (it.isUploading) DriveFileStatus.UPLOADING else DriveFileStatus.SYNC_COMPLETE) } }
        }.onEach { submitFiles(it) }.launchIn(viewModelScope)
        dirStack.onEach { DirNavigator.dirNavFlow.value = it.lastOrNull() }.launchIn(viewModelScope)
    }

    /** The files of the folder shown; the browse screen narrows it to a category. */
    open fun buildFileFlow(): Flow<List<DriveFileInfo>> {
        val dir = getCurrentDir() ?: return flowOf(emptyList())
        return DriveDbManager.observeDirFiles(userId(), dir) as Flow<List<DriveFileInfo>>
    }

    fun fileListFlow(): Flow<List<DriveFileInfo>> = buildFileFlow()

    fun submitFiles(list: List<CloudDriveFileUIEntity>) {
        currentFiles = list
        fileItems = list
        val items = ArrayList<Any>(list)
        generateList(items)
        dialogFlow.value = ListState(items.filterIsInstance<CloudDriveFileUIEntity>())
        val selected = getSelectedItems()
        cacheState = Pair(selected.any { it.cachePath.isNotEmpty() }, selected.none { it.isDir })
    }

    /** Adds what a screen shows around the files, such as headers; nothing by default. */
    open fun generateList(items: ArrayList<Any>) {}

    open fun setHomePageLoadState() {}

    /** An item of the list other than a file: its item type, title and, for headers, the file state. */
    fun createListItem(itemType: Int, title: Int = 0, fileRenderType: Int = 0): CloudDriveFileUIEntity =
        CloudDriveFileUIEntity(
            localId = "item_$itemType", fileName = "", isDir = false, fileCategory = 0, fileType = 0,
            modifyTime = 0, fileSize = 0, itemType = itemType, titleId = title, uiStatus = fileRenderType,
        )

    open fun applyIntentArgs(intent: SafeIntent) {}

    fun parseIntent(intent: SafeIntent) {
        applyIntentArgs(intent)
        intentsRead.value++
    }

    fun userId(): String = AccountSpUtil.getString(CommonUtils4.context, "headerUserId")

    fun getCurrentDirLocalId(): String = getCurrentKey()

    fun getCurrentDirFileId(): Long? = getParentId()

    /** The folder a page is opened at (any depth): its path, with the names, comes from the database. */
    fun updateParentFolder(localId: String, fileId: Long) = openTargetDir(localId, fileId)

    fun enterDir(dir: DirNavViewData) {
        dirHistory.add(dir)
        dirStack.value = dirStack.value + dir
    }

    fun enterDir(localId: String, fileId: Long?, fileName: String) = enterDir(DirNavViewData(localId, fileId, fileName))

    /** Goes up one folder; false at the root. */
    fun backToParentDir(history: List<DirNavViewData> = dirHistory): Boolean {
        if (dirStack.value.size <= 1) return false
        dirStack.value = dirStack.value.dropLast(1)
        if (history.isNotEmpty() && history === dirHistory) dirHistory.removeAt(dirHistory.size - 1)
        return true
    }

    fun recordTargetDir(localId: String, fileId: Long?) {
        targetDir = DirNavViewData(localId, fileId, "")
    }

    /** Shows the folder whose path ends at the given one, rebuilding the path from the database. */
    fun openTargetDir(localId: String, fileId: Long?) {
        viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            val path = ArrayList<DirNavViewData>()
            var info = if (fileId != null && fileId > 0) DriveDbManager.getFileInfoById(fileId, userId()) else DriveDbManager.getFileInfoByLocalId(userId(), localId)
            while (info != null) {
                path.add(0, DirNavViewData(info.localId, info.fileId, info.fileName))
                info = info.parentId?.let { DriveDbManager.getFileInfoById(it, userId()) }
            }
            dirStack.value = dirStack.value.take(1) + path.drop(1)
        }
    }

    fun setDstFile(localId: String, fileId: Long?) = openTargetDir(localId, fileId)

    fun openFile(context: Context, localId: String, pageName: String, startFromBeginning: Boolean) =
        openOrDownloadFile(context, localId, pageName, startFromBeginning)

    fun openWithOtherApplications(context: Context, localId: String, pageName: String) = otherApplicationsOpen(context, localId, pageName)

    /** How many files and how many folders are selected. */
    fun getSelectionState(): Pair<Int, Int> = getSelectedItems().partition { !it.isDir }.let { Pair(it.first.size, it.second.size) }

    fun checkFiles(files: List<*>): Boolean = checkFileListNotEmpty(files)

    fun isOverScrollBlocked(): Boolean = isSelectMode()

    fun hasDialog(): Boolean = dialogLiveData.value != null

    fun reloadFileList() {
        dirStack.value = dirStack.value.toList()
    }

    fun onMoveDialogDismissed() {
        exitSelectMode()
    }

    /** Asks for a sync of the drive with the cloud, for the given screen. */
    fun triggerContentSync(repository: Any, source: String) {
        autoRefreshed = true
        DriveSyncManager.requestSync(source, false, true)
    }

    companion object {
        @JvmStatic
        fun refreshData(viewModel: DriveFileListViewModel) {
            viewModel.triggerContentSync(viewModel, "home_refresh")
        }

        /** A category was chosen: the list leaves select mode before the category screen opens. */
        @JvmStatic
        fun handleCategoryClick(viewModel: DriveFileListViewModel) {
            viewModel.exitSelectMode()
        }
    }

    /** Cancels the queued or running downloads of these files. */
    fun cancelDownload(localIds: List<String>) {
        viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            DriveDownloadOpenRepository.abortDownload(DriveDownloadOpenRepository.getDriveFilesInfoById(localIds, false))
        }
    }
}
