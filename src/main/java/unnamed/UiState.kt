package unnamed

import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity

/** What a drive file list shows. */
interface UiState

/** No list yet: the files are loading (an empty folder is an empty ListState). */
object EmptyListState : UiState

/** The files could not be read. */
object ErrorState : UiState

class ListState(@JvmField val items: List<CloudDriveFileUIEntity>) : UiState
