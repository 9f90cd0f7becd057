/*
 * Turns each loaded batch of drive file records into UI entities for a pick-path screen. Each
 * batch is sorted with DriveFileSorter and mapped one-to-one into CloudDriveFileUIEntity. The
 * result is then stored on the view model and submitted to it, and only after that passed
 * downstream in FilesLoaded, so the view model holds the list before collectors see it.
 */
package com.hihonor.hncloud.drive.ui.vm

import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity
import kotlinx.coroutines.flow.FlowCollector
import unnamed.DriveFileSorter
import unnamed.FilesLoaded

class DriveFileUiMapper(
    private val upstream: FlowCollector<FilesLoaded>,
    private val viewModel: DrivePickPathViewModel
) :
    FlowCollector<List<DriveFileInfo>> {
    override suspend fun emit(value: List<DriveFileInfo>) {
        // sortedWith returns a new sorted list and leaves the incoming list unchanged.
        val sorted = value.sortedWith(
            DriveFileSorter(
                4,
                1
            )
        )
        // isDir is true only when isDirectory equals 1, and modifyTime comes from localModifyTime.
        val viewData = sorted.map {
            CloudDriveFileUIEntity(
                localId = it.localId,
                fileId = it.fileId,
                fileName = it.fileName,
                isDir = it.isDirectory == 1,
                fileType = it.fileType,
                fileCategory = it.fileCategory,
                modifyTime = it.localModifyTime,
                fileSize = it.fileSize,
                detail = BaseDriveFileViewModel.buildFileSubtitle(it),
                fileParentId = it.parentId,
                fileParentLocalId = it.parentLocalId,
                srcPath = it.srcPath,
                thumbnailPath = it.thumbnailPath,
                lcdPath = it.lcdPath,
                cachePath = it.cachePath,
                fileStatus = 1,
                opSubType = it.opSubType,
                metaData = it.metaData
            )
        }
        val result = ArrayList(viewData)
        // toList gives fileList its own copy, separate from the list that is submitted and emitted
        // below.
        viewModel.fileList = result.toList()
        viewModel.submitFileList(result)
        upstream.emit(
            FilesLoaded(
                result,
                timestamp = 0L,
            )
        )
    }
}
