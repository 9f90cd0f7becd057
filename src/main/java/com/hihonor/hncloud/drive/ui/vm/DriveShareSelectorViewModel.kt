package com.hihonor.hncloud.drive.ui.vm

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.hihonor.hncloud.drive.data.repository.DriveDefaultTaskRepository
import com.hihonor.hncloud.drive.data.source.DrivePreferencesDataSource
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import com.hihonor.hncloud.drive.R
import unnamed.CommonUtils4

/** The folder list of the share-into-drive screen: the shared files go to the folder shown. */
class DriveShareSelectorViewModel(savedStateHandle: SavedStateHandle) : DriveFileListViewModel(savedStateHandle) {

    val dirStackState get() = dirStack
    val folderStack get() = dirStack
    val refreshFlow get() = rootIdFlow
    var isDriveInit = false
    var isLoading = false
    var recordLoadTime = true
    var shareTarget = ""
    var cachedFiles: MutableList<CloudDriveFileUIEntity> = ArrayList()

    init {
        viewModelScope.launch {
            DrivePreferencesDataSource.getCloudRootId().first { it != -1L }
            isDriveInit = true
        }
    }

    fun currentDirLocalId(): String = getCurrentDirLocalId()

    fun getCurrentFolderId(): Long? = getParentId()

    fun getCurrentFolderPath(): String = dirStack.value.drop(1).joinToString("/", "/") { it.fileName }

    fun onFilesLoaded(files: List<CloudDriveFileUIEntity>) {
        submitFiles(files)
    }

    /** The list is about to show: the load has ended. */
    fun prepareDisplay(context: Context) {
        isLoading = false
    }

    fun refresh() {
        isLoading = true
        triggerContentSync(this, "share_refresh")
    }

    fun refreshFiles(context: Context) = reloadFileList()

    /** The folder chosen for the shared files is kept as the pick path the upload reads. */
    /** Number after the default new-folder name: 0 while no folder has the plain name, else one above the highest taken. */
    val maxSuffix: Int
        get() {
            val base = CommonUtils4.context.getString(R.string.cloud_drive_select_create_file)
            val taken = cachedFiles.filter { it.isDir && it.fileName.startsWith(base) }
                .mapNotNull { it.fileName.removePrefix(base).let { n -> if (n.isEmpty()) 0 else n.toIntOrNull() } }
            return if (0 !in taken) 0 else taken.max() + 1
        }

    /** The shared files (EXTRA_STREAM of ACTION_SEND / ACTION_SEND_MULTIPLE) are uploaded into the folder shown. */
    fun handleShareIntent(intent: Intent, folderId: Long?, folderPath: String, target: String, selectCount: Int) {
        savePickPath(currentDirLocalId(), folderId)
        val uris = if (intent.action == Intent.ACTION_SEND_MULTIPLE) intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM).orEmpty()
            else listOfNotNull(intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        DriveDefaultTaskRepository.createFile(uris, folderId ?: return, currentDirLocalId(), "", selectCount, true)
    }
}
