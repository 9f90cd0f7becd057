/*
 * Keeps a drive list screen's state in flows and LiveData, and two collectors started in init copy
 * the view mode and sort order from DrivePreferencesDataSource. The folder shown is the last entry
 * of dirStack. The current key, parent id, folder name and saved scroll position are all read from
 * that entry, and fall back to empty, null or (0, 0) when the stack is empty. The selection is a
 * map keyed by localId with a separate all-selected flag, and many methods are aliases that
 * forward to one implementation.
 */
package com.hihonor.hncloud.drive.ui.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.hihonor.hncloud.drive.data.source.DrivePreferencesDataSource
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity
import com.hihonor.hncloud.drive.ui.model.DirNavViewData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * A drive list screen's state: the folder path it stands in, the multi-select selection, the view
 * mode and sort order, and the scroll position kept per folder.
 */
abstract class BaseDriveListViewModel(savedStateHandle: SavedStateHandle) : BaseDriveFileViewModel(savedStateHandle) {

    /** The folders from the root down to the one shown. */
    val dirStack = MutableStateFlow<List<DirNavViewData>>(emptyList())
    /**
     * Keyed by the value getCurrentKey returns, so an empty stack and a folder without a localId
     * share the empty-string key.
     */
    val scrollPositions = HashMap<String, Pair<Int, Int>>()
    val selectModeFlow = MutableStateFlow(false)
    /**
     * Keyed by localId, so adding an item whose localId is already selected replaces that entry
     * instead of adding a second one.
     */
    val selectedItemsFlow = MutableStateFlow<Map<String, CloudDriveFileUIEntity>>(emptyMap())
    /**
     * Set only by selectAll, clearAllSelection and setAllSelected; addSelected and removeSelected
     * do not recompute it from the map.
     */
    val allSelectedLiveData = MutableLiveData(false)
    val viewModeLiveData = MutableLiveData(DrivePreferencesDataSource.Default.VIEW_STYLE)
    /**
     * Holds (category, rule). It starts at the defaults and the preference collector in init
     * overwrites it, so setSortOrder compares against the last stored value.
     */
    var sortState = Pair(DrivePreferencesDataSource.Default.SORT_CATEGORY, DrivePreferencesDataSource.Default.SORT_RULE)
    val dialogState = MutableLiveData<Any?>()
    val uploadConfirmDialogEvent = MutableLiveData<Long>()
    val messageFlow = MutableStateFlow<Int?>(null)

    init {
        // setViewMode and setSortOrder only write the preferences; the new values come back to
        // viewModeLiveData and sortState through these collectors, which stop when viewModelScope
        // ends.
        viewModelScope.launch { DrivePreferencesDataSource.getViewStyle().collect { viewModeLiveData.value = it } }
        viewModelScope.launch { DrivePreferencesDataSource.getSortOrder().collect { sortState = it } }
    }

    fun getCurrentDir(): DirNavViewData? = dirStack.value.lastOrNull()

    fun getCurrentKey(): String = getCurrentDir()?.localId.orEmpty()

    fun currentKey(): String = getCurrentKey()

    fun getSavedPosition(): Pair<Int, Int> = scrollPositions[getCurrentKey()] ?: Pair(0, 0)

    fun getParentId(): Long? = getCurrentDir()?.fileId

    fun getParentFolderName(): String = getCurrentDir()?.fileName.orEmpty()

    fun getDirStackLayer(): Int = dirStack.value.size

    fun getCallerActivityName(): String = javaClass.simpleName

    /** The local ids of the folders on the path shown. */
    var navLocalIds: List<String> = emptyList()

    fun updateNavLocalIds(localIds: List<String>) {
        navLocalIds = localIds
    }

    fun isSelectMode(): Boolean = selectModeFlow.value

    fun isSelectionMode(): Boolean = isSelectMode()

    fun isMultiSelectMode(): Boolean = isSelectMode()

    fun isMultiMode(): Boolean = isSelectMode()

    fun enterSelectMode() {
        selectModeFlow.value = true
    }

    fun exitSelectMode() {
        // The selection map and the all-selected flag are emptied before the mode flag turns
        // false.
        clearAllSelection()
        selectModeFlow.value = false
    }

    fun exitSelectionMode() = exitSelectMode()

    fun exitMultiSelect() = exitSelectMode()

    fun exitMultiSelectMode() = exitSelectMode()

    fun exitMultiMode() = exitSelectMode()

    fun getSelectedItems(): List<CloudDriveFileUIEntity> = selectedItemsFlow.value.values.toList()

    fun getSelectedList(): List<CloudDriveFileUIEntity> = getSelectedItems()

    fun getSelectedFiles(): List<CloudDriveFileUIEntity> = getSelectedItems()

    fun selectedFiles(): List<CloudDriveFileUIEntity> = getSelectedItems()

    fun addSelected(items: List<CloudDriveFileUIEntity>) {
        selectedItemsFlow.value = selectedItemsFlow.value + items.associateBy { it.localId }
    }

    fun removeSelected(items: List<CloudDriveFileUIEntity>) {
        selectedItemsFlow.value = selectedItemsFlow.value - items.map { it.localId }.toSet()
    }

    fun selectAll(items: List<CloudDriveFileUIEntity>) {
        selectedItemsFlow.value = items.associateBy { it.localId }
        allSelectedLiveData.value = true
    }

    fun clearAllSelection() {
        selectedItemsFlow.value = emptyMap()
        allSelectedLiveData.value = false
    }

    fun clearSelection() = clearAllSelection()

    fun setAllSelected(allSelected: Boolean) {
        allSelectedLiveData.value = allSelected
    }

    fun setViewMode(viewMode: Int) {
        viewModelScope.launch { DrivePreferencesDataSource.setViewStyle(viewMode) }
    }

    /** A category bit (2 name, 4 time, 8 size, 16 type); choosing the current one flips the rule. */
    fun setSortOrder(category: Int) {
        // Example: with sortState (4, 0), choosing 4 gives (4, 1), and choosing 4 again gives (4,
        // 0); choosing 8 gives (8, 0) and keeps the rule. The rule becomes 1 minus the rule, so it
        // toggles between 0 and 1.
        val rule = if (sortState.first == category) 1 - sortState.second else sortState.second
        // sortState is not set here; it changes only when the stored order comes back through
        // getSortOrder.
        viewModelScope.launch { DrivePreferencesDataSource.setSortOrder(Pair(category, rule)) }
    }

    /** Told when an action was refused because another drive task is running. */
    open fun onTaskRunning() {
        exitSelectMode()
    }

    open fun deleteAllFiles() {}

    companion object {
        @Volatile
        var exceedsMaxSizeHandled = false

        @JvmStatic
        fun markExceedsMaxSizeHandled() {
            exceedsMaxSizeHandled = true
        }
    }
}
