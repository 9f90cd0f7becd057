/*
 * Logs each collected list and emits the first file whose cached copy is available, or null when
 * the list is empty or no file qualifies.
 */
package com.hihonor.hncloud.drive.data.repository

import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo
import kotlinx.coroutines.flow.FlowCollector
import unnamed.DriveLogger

private const val TAG = "DriveDownloadOpenRepository"

class FirstCachedFileCollector(private val downstream: FlowCollector<DriveFileInfo?>) :
    FlowCollector<List<DriveFileInfo>> {
    override suspend fun emit(value: List<DriveFileInfo>) {
        DriveLogger.i(TAG, "fileOpenState: $value")
        val availableFile = value.firstOrNull { it.isCachedFileAvailable() }
        downstream.emit(availableFile)
    }
}
