/*
 * Turns a loaded DriveFileInfo list into sorted CloudDriveFileUIEntity rows for the share
 * selector, stores a copy on the view model, notifies it and emits FilesLoaded downstream. The
 * recordLoadTime flag gives only the first emission after it is set a real timestamp; others carry
 * 0.
 */
package com.hihonor.hncloud.drive.ui.vm

import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity
import unnamed.DriveFileSorter
import unnamed.FilesLoaded

/**
 * 分享选择目录-文件列表映射器
 *
 * 将 DriveFileInfo 列表排序后映射为 CloudDriveFileUIEntity，
 * 更新 ViewModel 中的文件列表后发出 FilesLoaded。
 */
class DriveShareSelectorFilesMapper(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<FilesLoaded>,
    private val viewModel: DriveShareSelectorViewModel,
) : kotlinx.coroutines.flow.FlowCollector<List<DriveFileInfo>> {

    override suspend fun emit(value: List<DriveFileInfo>) {
        // Sorting comes before mapping, so the entities keep the sorter's order.
        val sorted = value.sortedWith(
            DriveFileSorter(4, 1)
        )
        // A folder is an isDirectory of 1, and every row gets fileStatus 1.
        val entities = sorted.map { info ->
            CloudDriveFileUIEntity(
                localId = info.localId,
                fileId = info.fileId,
                fileName = info.fileName,
                isDir = info.isDirectory == 1,
                fileCategory = info.fileCategory,
                fileType = info.fileType,
                modifyTime = info.localModifyTime,
                fileSize = info.fileSize,
                detail = com.hihonor.hncloud.drive.ui.vm.BaseDriveFileViewModel.buildFileSubtitle(
                    info
                ),
                fileParentId = info.parentId,
                fileParentLocalId = info.parentLocalId,
                srcPath = info.srcPath,
                thumbnailPath = info.thumbnailPath,
                lcdPath = info.lcdPath,
                cachePath = info.cachePath,
                opSubType = info.opSubType,
                metaData = info.metaData,
                fileStatus = 1,
            )
        }.toMutableList()

        // cachedFiles gets its own copy, so later edits to it leave the emitted list unchanged.
        viewModel.cachedFiles = entities.toMutableList()

        viewModel.onFilesLoaded(entities)
        // The time is read here, after mapping, and the flag is cleared so later loads report 0L.
        val startTime = if (viewModel.recordLoadTime) {
            val time = System.currentTimeMillis()
            viewModel.recordLoadTime = false
            time
        } else 0L
        downstream.emit(FilesLoaded(entities, startTime))
    }
}
