/*
 * Recycle bin screens reuse the inherited selection and select-mode state under other names. They
 * send restore and delete requests through DriveDefaultTaskRepository with this model's token and
 * leave select mode after each request. The delete and recover state flows pass only states that
 * carry the same token, so results of other screens' requests are dropped. toUIEntity builds a bin
 * row from a DriveFileInfo with its check mark and its transfer progress.
 */
package com.hihonor.hncloud.drive.ui.vm

import androidx.lifecycle.SavedStateHandle
import com.hihonor.hncloud.drive.data.repository.DriveDefaultTaskRepository
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo
import unnamed.DriveDownloadInfo
import unnamed.DriveUploadRecord

/**
 * A recycle bin screen: what is in the bin, and restoring or deleting for good what the user
 * chose, with the results of this screen's own requests.
 */
abstract class BaseRecycleViewModel(savedStateHandle: SavedStateHandle) : DriveFileListViewModel(savedStateHandle) {
    val selectedFlow get() = selectedItemsFlow
    val editFlow get() = selectModeFlow
    val offsetTable get() = savedStateHandle
    var mutableFiles: List<CloudDriveFileUIEntity> = emptyList()
    val deleteStateFlow = DriveDefaultTaskRepository.deleteState.filter { it.token == token }
    val recoverStateFlow = DriveDefaultTaskRepository.recoverState.filter { it.token == token }

    abstract fun getFilesUIState(): StateFlow<Any>

    fun getUiStateFlow(): StateFlow<Any> = getFilesUIState()

    fun restoreFiles(pageName: String, files: List<CloudDriveFileUIEntity>) {
        DriveDefaultTaskRepository.recoverFile(token, token, pageName, files)
        // exitSelectMode also clears the selection; restoreSelected and deleteSelected have
        // already read the selection as their argument before this runs.
        exitSelectMode()
    }

    fun restoreSelected(pageName: String) = restoreFiles(pageName, getSelectedItems())

    fun deleteSelected(pageName: String) = deleteFiles(pageName, "button_drive_recycle_delete", getSelectedItems())

    fun deleteFiles(pageName: String, modelName: String, files: List<CloudDriveFileUIEntity>) {
        DriveDefaultTaskRepository.deleteFile(token, token, modelName, files)
        exitSelectMode()
    }

    /**
     * Sends whatever mutableFiles holds, and that list stays empty unless something assigns it.
     */
    override fun deleteAllFiles() = deleteFiles("", "button_drive_recycle_delete_all", mutableFiles)

    fun onDeleteAllCanceled() {
        savedStateHandle["dialog_delete_all"] = false
    }

    /** A bin entry; the file's upload (drive_upload row) or else download (drive_download row) gives its progress. */
    fun toUIEntity(info: DriveFileInfo, selected: Map<String, Any?>, localTasks: Any?, downloadTasks: Any?): CloudDriveFileUIEntity {
        // When both an upload record and a download row match, the upload's sizes and status win;
        // total and current each fall back separately from the upload to the download, then to 0.
        val up = (localTasks as? List<*>)?.filterIsInstance<DriveUploadRecord>()?.firstOrNull { it.localId == info.localId }
        val down = (downloadTasks as? List<*>)?.filterIsInstance<DriveDownloadInfo>()?.firstOrNull { it.fileId == info.fileId }
        val total = up?.totalSize ?: down?.totalSize ?: 0L
        val current = up?.currentSize ?: down?.currentSize ?: 0L
        // Example: current 50 and total 200 give 50 * 100 / 200 = 25, using Long integer division
        // before toInt; a total of 0 gives 0.
        return BaseDriveFileViewModel.toUiEntity(info).copy(
            isChecked = selected.containsKey(info.localId),
            isRecycled = true,
            uploadStatus = up?.status ?: 0,
            progress = if (total > 0) (current * 100 / total).toInt() else 0,
        )
    }

    companion object {
        /** Stops a delete for good that is running. */
        @JvmStatic
        fun cancelDeleteTask() {
            DriveDefaultTaskRepository.cancelDeleteTask()
        }
    }
}
