/*
 * Backs a recycle-bin search screen. The query lives in the SavedStateHandle, where
 * onSearchQueryChanged writes it and getFilesUIState observes it after debouncing and
 * deduplicating. Each new keyword cancels the previous database search. A non-empty keyword joins
 * the matching recycled files with their upload tasks, download records, the selection map and the
 * edit flag into a FilesLoaded list, while an empty keyword yields an empty list. The last built
 * list is kept in currentFiles so that selection-only updates can reuse it.
 */
package com.hihonor.hncloud.drive.ui.vm

import com.hihonor.android.hncloud.sync.util.LogUtil

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.hihonor.hncloud.base.common.AccountSpUtil
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlin.time.Duration.Companion.milliseconds
import unnamed.CommonUtils4
import unnamed.DriveDbManager
import unnamed.FilesUiState
import unnamed.FilesLoadingState
import unnamed.FilesLoaded
import unnamed.UploadTaskRepository

/**
 * Description:回收站列表搜索 ViewModel
 */
class DriveRecycleSearchViewModel(savedStateHandle: SavedStateHandle) :
    BaseRecycleViewModel(savedStateHandle) {
    /**
     * Backed by the "search_query" key with "" as default, so an empty search is the starting
     * state and the query is restored with the saved state.
     */
    private val searchQuery: StateFlow<String> =
        savedStateHandle.getStateFlow("search_query", "")
    /** True while the user drags the result list. */
    val scrolling = MutableStateFlow(false)

    private val _results = MutableLiveData<List<CloudDriveFileUIEntity>>()
    val results: LiveData<List<CloudDriveFileUIEntity>> = _results

    /**
     * Each call builds a new StateFlow that starts collecting at once in viewModelScope, runs
     * until the ViewModel is cleared, and begins as FilesLoadingState.
     */
    override fun getFilesUIState(): StateFlow<FilesUiState> {
        // Typing "a" then "ab" within 500 ms passes only "ab" downstream, and flatMapLatest drops
        // the inner flows of any earlier keyword.
        return searchQuery
            .debounce(SEARCH_DEBOUNCE_MS.milliseconds)
            .distinctUntilChanged()
            .flatMapLatest { keyword ->
                LogUtil.i(TAG, "searchResultFlow query:$keyword")
                // The user id is read once per keyword, so the file search uses the id current
                // when the keyword arrived.
                val userId = AccountSpUtil.getString(CommonUtils4.context, "headerUserId")
                // 转义 '/'、'%' 和 '_'
                val searchKey = keyword.replace("/", "//").replace("%", "/%").replace("_", "/_")
                // filesFlow is only collected for a non-empty keyword. The escaped key turns "a_b"
                // into "a/_b" and "5%" into "5/%".
                val filesFlow = DriveDbManager.getFileDao().searchRecycleFiles(userId, searchKey)
                // An empty keyword skips the loading state and emits an empty list with 0L
                // straight away.
                if (keyword.isEmpty()) {
                    flowOf(FilesLoaded(emptyList(), 0L))
                } else {
                    // Upload tasks are re-observed by localId each time the search result list
                    // changes.
                    val tasksFlow = filesFlow.flatMapLatest { files ->
                        UploadTaskRepository.observeUploadTasks(files.map { it.localId })
                    }
                    val recordsFlow = filesFlow.flatMapLatest { files ->
                        val fileIds = files.mapNotNull { it.fileId }
                        // The user id is read again on each file-list change, so download records
                        // follow the id current at that moment.
                        val recordsUserId = AccountSpUtil.getString(CommonUtils4.context, "headerUserId")
                        val records = DriveDbManager.observeDownloads(recordsUserId, fileIds)
                        // 首次结果立即发出，后续更新合并
                        merge(records.take(1), records.drop(1).conflate())
                    }
                    // combine emits only once all five sources have emitted, so the onStart
                    // FilesLoadingState stays shown until then.
                    combine(
                        filesFlow,
                        selectedFlow,
                        recordsFlow,
                        tasksFlow,
                        editFlow
                    ) { files, checkedMap, records, tasks, onlyUpdateChecked ->
                        val uiList = if (onlyUpdateChecked) {
                            // 仅刷新选中状态，复用当前列表
                            currentFiles.map { entity ->
                                entity.copy().apply { isChecked = checkedMap.containsKey(entity.localId) }
                            }.toMutableList()
                        } else {
                            // A full rebuild uses the fresh files, tasks and download records,
                            // unlike the selection-only branch.
                            files.map { info ->
                                toUIEntity(info, checkedMap, localTasks = tasks, downloadTasks = records)
                            }.toMutableList()
                        }
                        // An immutable copy is stored so that a later selection-only emission maps
                        // over this exact list.
                        currentFiles = uiList.toList()
                        val state: FilesUiState = FilesLoaded(uiList, 0L)
                        state
                    }
                        .onStart { emit(FilesLoadingState) }
                }
            }
            .stateIn(viewModelScope, SharingStarted.Eagerly, FilesLoadingState)
    }

    /** A new query; the results follow it after the typing pause. */
    fun onSearchQueryChanged(query: String) {
        // Writing this key updates searchQuery, which drives the flow in getFilesUIState.
        savedStateHandle["search_query"] = query
    }

    companion object {
        private const val TAG = "DriveRecycleSearchViewModel"
        /**
         * Pause in milliseconds that the query must hold before a search runs.
         */
        private const val SEARCH_DEBOUNCE_MS = 500L
    }
}
