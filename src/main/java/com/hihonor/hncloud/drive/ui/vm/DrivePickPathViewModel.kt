/*
 * Keeps a stack of folder entries for a folder picker, seeded with the drive root once the stored
 * root id is known; enterDirectory pushes, gotoParent pops, and the top entry is mirrored into
 * dirStackView. pickPathFlow streams the base class's file state through
 * DrivePickPathFilesCollector, and check results go to the saved state under "maxFolderLevel".
 */
package com.hihonor.hncloud.drive.ui.vm

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo
import com.hihonor.hncloud.drive.data.source.DrivePreferencesDataSource
import com.hihonor.hncloud.drive.manager.DriveSyncManager
import com.hihonor.hncloud.drive.ui.DrivePickPathActivity
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity
import com.hihonor.hncloud.drive.ui.model.DirNavViewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import unnamed.FilesLoadingState
import unnamed.FilesUiState

/** The folder picker of copy, move and upload: walks the drive's folders and checks the chosen target. */
class DrivePickPathViewModel(savedStateHandle: SavedStateHandle) : BaseDriveListViewModel(savedStateHandle) {

    enum class ValidationResult { FOLDER_INVALID, FILE_INVALID, VALID }

    /**
     * These are public aliases of base-class state; pathStates and scrollPositionMap both return
     * the same scrollPositions.
     */
    val navigationStack get() = dirStack
    val dirStackView = MutableStateFlow(DirNavViewData("", null, ""))
    val pickStateFlow get() = selectedItemsFlow
    val refreshFlow = MutableSharedFlow<Any>()
    val sheetExpanded = MutableStateFlow(false)
    val scrollPositionMap get() = scrollPositions
    val pathStates get() = scrollPositions
    var firstLoadPending = true
    var isDirNavigating = false
    var sortOrderIndex = 0
    var fileList: List<CloudDriveFileUIEntity> = emptyList()

    init {
        viewModelScope.launch {
            // Waits for the first stored root id other than -1.
            val rootId = DrivePreferencesDataSource.getCloudRootId().first { it != -1L }
            // Seeds only an empty stack, so a stack that already holds entries is kept; a root id
            // of 42 gives the entry "drive42".
            if (dirStack.value.isEmpty()) dirStack.value = listOf(DirNavViewData("drive$rootId", rootId, ""))
        }
        // Mirrors the top entry; an empty stack leaves the previous value in place, which starts
        // as the blank entry.
        dirStack.onEach { it.lastOrNull()?.let { dir -> dirStackView.value = dir } }.launchIn(viewModelScope)
    }

    fun pickPathFlow(): Flow<Any> = getFilesUIState(true).let { f -> flow { f.collect(DrivePickPathFilesCollector(this, this@DrivePickPathViewModel)) } }

    suspend fun mapper(list: Any?): Any {
        var out: Any = FilesLoadingState
        // The collector keeps only the last value the mapper emits; if nothing is emitted, the
        // result stays FilesLoadingState.
        DriveFileUiMapper(FlowCollector { out = it }, this).emit(list as List<DriveFileInfo>)
        return out
    }

    fun toFilesUIState(state: Any): FilesUiState = state as FilesUiState

    fun submitFileList(list: List<CloudDriveFileUIEntity>) {
        isDirNavigating = false
    }

    fun getDirLocalId(): String = getCurrentKey()

    fun getDirStackSize(): Int = getDirStackLayer()

    fun getFolderLevel(): Int = getDirStackLayer()

    fun getTargetFolder(): DirNavViewData? = getCurrentDir()

    fun getSavedScrollPosition(): Pair<Int, Int> = getSavedPosition()

    fun updateDirLocalIds(localIds: List<String>) = updateNavLocalIds(localIds)

    fun enterDirectory(dir: DirNavViewData) {
        // A new list is assigned rather than changing the old one, so dirStack collectors see the
        // push.
        dirStack.value = dirStack.value + dir
    }

    /** Goes up one folder; false when the picker already shows the root. */
    fun gotoParent(currentLocalId: String?): Boolean {
        // A stack of zero or one entries counts as the root; for example, [root, A, B] becomes
        // [root, A] and returns true, while [root] is kept and returns false.
        if (dirStack.value.size <= 1) return false
        dirStack.value = dirStack.value.dropLast(1)
        return true
    }

    /** Asks for a sync of the drive, which refills the folder shown. */
    fun refreshFileList(activity: DrivePickPathActivity) {
        DriveSyncManager.requestSync("pick_path_refresh", false, true)
    }

    fun postValidationResult(result: Int) = setMaxFolderLevelState(result)

    fun setMaxFolderLevelState(state: Int) {
        // postValue can be called off the main thread, and several posts before delivery collapse
        // to the last; the key starts at 0 in the saved state.
        savedStateHandle.getLiveData("maxFolderLevel", 0).postValue(state)
    }
}
