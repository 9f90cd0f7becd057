package com.hihonor.hncloud.drive.ui.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.hihonor.hncloud.drive.data.repository.DriveFileSearchRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import unnamed.DriveSearchUiStates
import unnamed.SearchUiEntity
import unnamed.SearchSuccessState

/**
 * Drive search: the typed text (kept in the saved state as "search_query") searched under a
 * folder, per file category; with no text, the folder's recent files.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class DriveSearchViewModel(savedStateHandle: SavedStateHandle) : DriveFileListViewModel(savedStateHandle) {
    val searchKeyword: StateFlow<String> = savedStateHandle.getStateFlow("search_query", "")
    val isScrolling = MutableStateFlow(false)
    /** The next result waits a little, so a closing keyboard does not jump the list. */
    var delayNextResult = false
    /** Emits when the selection changes, so the check boxes are redrawn. */
    val uiEvent: Flow<Unit> = selectedItemsFlow.map { }
    val uiEventLiveData = MutableLiveData<Any?>()

    fun isScrollLocked(): Boolean = isScrolling.value

    fun isSearchActive(): Boolean = searchKeyword.value.isNotEmpty()

    fun clearSearch() {
        savedStateHandle["search_query"] = ""
    }

    fun getSearchResult(keywords: ArrayList<String>, fileType: Int, parentId: Long?, parentLocalId: String): Flow<Any> =
        searchKeyword.flatMapLatest { key ->
            flow {
                emit(DriveSearchUiStates.LOADING)
                val files = if (key.isEmpty()) {
                    DriveFileSearchRepository.getFolderRecentSearchResultList(fileType, parentId, parentLocalId).first()
                } else {
                    DriveFileSearchRepository.getFolderSearchResultList(fileType, parentId, parentLocalId, ArrayList(keywords + key)).first()
                }
                emit(SearchSuccessState(SearchUiEntity(ArrayList(files.map { toUiEntity(it) }), key.isNotEmpty())))
            }
        }
}
