package unnamed

import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity

/** What a drive folder list shows: still loading, or the files read at a time. */
sealed interface FilesUiState

object FilesLoadingState : FilesUiState

data class FilesLoaded(val items: List<CloudDriveFileUIEntity>, val timestamp: Long) : FilesUiState
