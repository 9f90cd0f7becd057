/*
 * Turns a sync-state number into a flow of UI states. The values 0, 2 and 3 map to fixed states.
 * Any other value shows syncing and switches to the combined file flow. combineFiles joins the
 * file list with upload tasks, download states, the sort order, the selection and a
 * preserve-selection flag. Each time it combines them, it updates currentFiles, submits the list,
 * records the sort order and builds a FilesLoadedState.
 */
package com.hihonor.hncloud.drive.ui.vm

import com.hihonor.hncloud.base.common.AccountSpUtil
import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo
import com.hihonor.hncloud.drive.data.source.DrivePreferencesDataSource
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import unnamed.ContextProvider
import unnamed.DriveDbManager
import unnamed.DriveFileSorter
import unnamed.ExceptionLogger
import unnamed.FilesLoadedState
import unnamed.SyncFinishedState
import unnamed.SyncInitState
import unnamed.SyncUnauthorizedState
import unnamed.UploadTaskRepository
import unnamed.ValueFlow

internal suspend fun DriveFileListViewModel.collectUiState(
    collector: FlowCollector<Any>,
    syncState: Int,
) {
    ExceptionLogger.logWithValue(syncState, "getFilesUIState syncState:", "DriveFileListViewModel")
    when (syncState) {
        0 -> ValueFlow(SyncInitState, 3)
        2 -> ValueFlow(SyncFinishedState, 3)
        3 -> ValueFlow(SyncUnauthorizedState, 3)
        else -> {
            showSyncing()
            // flatMapLatest cancels the combine built for the previous file list when a new list
            // arrives, so only the newest files feed the UI state.
            fileListFlow().flatMapLatest { combineFiles(it) }
        }
    }.let { collector.emitAll(it) }
}

/**
 * Combines the files with the upload, download, sort order and selection flows into the UI state.
 */
private fun DriveFileListViewModel.combineFiles(
    files: List<DriveFileInfo>,
): Flow<FilesLoadedState> {
    // Localid 分组
    val fileKey = files.map { file -> file.localId }
    // Only files with a non-null fileId are watched for downloads, so this list can be shorter
    // than fileKey.
    val downloadFileKey = files.mapNotNull { file -> file.fileId }
    val uploadDirect = UploadTaskRepository.observeUploadTasks(fileKey)

    // Observe the download states of the files that have a file id
    val downloadKey = DriveDbManager.observeDownloads(
        AccountSpUtil.getString(ContextProvider.appContext, "headerUserId"), downloadFileKey,
    ).let { delter ->
        kotlinx.coroutines.flow.d.t(
            kotlinx.coroutines.flow.o(delter),
            kotlinx.coroutines.flow.d.u(kotlinx.coroutines.flow.d.j(delter, 1)),
        )
    }
    // combine emits only after each of the five flows has emitted at least once, then again
    // whenever any of them changes.
    return combine(
        uploadDirect,
        downloadKey,
        DrivePreferencesDataSource.sortOrder,
        selectedItemsFlow,
        preserveSelectionFlow,
    ) { uploadIds, downloadMap, sortOrder, selectedMap, preSelect ->
        // Reuse the current entries while the selection is kept, otherwise rebuild them from the sorted files
        val sortedData: MutableList<CloudDriveFileUIEntity> = if (preSelect) {
            // On this path files, sort order and transfer states are not reread. Only the checked
            // flag is refreshed on copies of the last submitted entries.
            currentFiles.map { driveFileUiEntity ->
                driveFileUiEntity.copy()
                    .apply { checked = selectedMap.containsKey(driveFileUiEntity.localId) }
            }
        } else {
            val list =
                files.sortedWith(DriveFileSorter(sortOrder.first, sortOrder.second))
            list.map { item ->
                item.toUiEntity(
                    selectedItems = selectedMap,
                    scene = 9,
                    uploadId = uploadIds,
                    downloadId = downloadMap,
                )
            }
        }.toMutableList()

        // Stored as a read-only snapshot, so a later preserve-selection pass starts from exactly
        // what was submitted here.
        currentFiles = sortedData.toList()
        submitFiles(sortedData)

        currentSortOrder = sortOrder
        ExceptionLogger.logWithValue(
            sortedData.size, "getFilesUIState data size:", "DriveFileListViewModel",
        )
        // Only the first emission after a load carries a timestamp
        val firstLoadTime = if (firstLoadPending) {
            // Cleared here, so later sort, selection or transfer changes report 0L until
            // collectFilesFlow sets the flag again.
            firstLoadPending = false
            System.currentTimeMillis()
        } else 0L
        FilesLoadedState(
            files = sortedData,
            firstLoadTime = firstLoadTime,
        )
    }
}
