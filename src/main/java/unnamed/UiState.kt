package unnamed

import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity

/** What a drive file list shows. */
interface UiState

/** The folder has no files. */
object EmptyListState : UiState

/** The files could not be read. */
object ErrorState : UiState

class ListState(@JvmField val items: List<CloudDriveFileUIEntity>) : UiState
