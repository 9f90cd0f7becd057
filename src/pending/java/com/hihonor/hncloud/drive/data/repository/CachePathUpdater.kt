/*
 * For each collected file, finds the cached item with the same fileId, writes the new cachePath
 * into that item's file in place, empties DriveDownloadStore.fileListState and emits the item
 * wrapped in FileItemState; emits null when nothing matches.
 */
package com.hihonor.hncloud.drive.data.repository

import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import unnamed.DriveFileItem
import unnamed.FileItemState

class CachePathUpdater(
    private val downstream: FlowCollector<FileItemState?>,
    private val cachedFiles: List<DriveFileItem>
) : FlowCollector<DriveFileInfo> {
    override suspend fun emit(value: DriveFileInfo) {
        val updatedFile = cachedFiles.find { it.file.fileId == value.fileId }
        val itemState = updatedFile?.apply {
            // 更新内存中的 DriveFileInfo 对象
            file.cachePath = value.cachePath
            DriveDownloadStore.fileListState.update { emptyList() }
        }?.let { FileItemState(it) }
        downstream.emit(itemState)
    }
}
