/*
 * Wraps each collected file list, unchanged and including empty lists, in a FileListState and
 * emits it downstream.
 */
package com.hihonor.hncloud.drive.data.repository

import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo
import kotlinx.coroutines.flow.FlowCollector
import unnamed.FileListState

class FileListCollector(
    private val downstream: FlowCollector<FileListState?>,
) : FlowCollector<List<DriveFileInfo>> {
    override suspend fun emit(value: List<DriveFileInfo>) {
        downstream.emit(FileListState(value))
    }
}
