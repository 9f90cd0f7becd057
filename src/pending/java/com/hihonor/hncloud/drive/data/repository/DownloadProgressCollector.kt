/*
 * Turns each list of download records into one state for downstream, using the expected files and
 * the action and token in the download state. The cases are checked in order, so an error on any
 * record wins over progress. When every record has status 4, the state is empty; otherwise
 * progress is computed.
 */
package com.hihonor.hncloud.drive.data.repository

import com.hihonor.hncloud.drive.R
import unnamed.DownloadMessage
import unnamed.DriveDownloadInfo
import unnamed.DriveLogger
import unnamed.EmptyState
import unnamed.FileInfoList
import kotlinx.coroutines.flow.FlowCollector
import unnamed.ProgressValue

/**
 * Collector that maps the download info list to a progress state.
 */
class DownloadProgressCollector(
    val downstream: FlowCollector<Any?>,
    val downloadState: FileInfoList
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val downloadInfoList = value as List<DriveDownloadInfo>
        val fileInfoList = downloadState.fileInfos
        val action = downloadState.action
        val token = downloadState.token

        // With expected files but no records yet, the result is zero progress rather than the
        // empty state, so this case must come first.
        val target = when {
            fileInfoList.isNotEmpty() && downloadInfoList.isEmpty() -> {
                ProgressValue(0f)
            }
            downloadInfoList.isEmpty() -> {
                EmptyState
            }
            // Cloud file not found error (60001)
            downloadInfoList.any { it.errorCode == 60001 } -> {
                DownloadMessage(action, R.string.cloud_drive_toast_cloudfile_not_found_error, token)
            }
            downloadInfoList.any { it.status == 3 } -> {
                DownloadMessage(action, R.string.cloud_drive_toast_download_fail, token)
            }
            downloadInfoList.firstOrNull { it.status != 4 } == null -> {
                EmptyState
            }
            else -> {
                // The file sizes are scaled by 1024 before comparing with currentSize; for
                // example, files of 512 and 1536 give 2048 * 1024 = 2097152.
                val totalSize = fileInfoList.sumOf { it.fileSize } * (1024)
                val downloadedSize = downloadInfoList.sumOf { it.currentSize }
                DriveLogger.w(
                    "DriveDownloadOpenRepository",
                    "calculateProgressState totalSize: $totalSize, downloadedSize: $downloadedSize"
                )

                // Dividing only when totalSize is positive avoids NaN or infinity, and the clamp
                // keeps 3000 downloaded of 2048 at 1f.
                val progress = if (totalSize > 0) {
                    (downloadedSize.toFloat() / totalSize).coerceIn(0f, 1f)
                } else {
                    0f
                }
                ProgressValue(progress)
            }
        }

        downstream.emit(target)
    }
}
