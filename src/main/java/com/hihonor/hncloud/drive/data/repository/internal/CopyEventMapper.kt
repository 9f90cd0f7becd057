/*
 * Adapts the TokenHolder events emitted by a copy task into the event types the UI consumes. It is
 * a FlowCollector placed between the task's flow and a downstream collector. emit picks one result
 * with a when expression and forwards it within the same call, so downstream receives events in
 * the order they arrive. copyParams supplies the target localId and fileId for success events, and
 * the file count, file name and level for progress events.
 */
package com.hihonor.hncloud.drive.data.repository.internal

import kotlinx.coroutines.flow.FlowCollector
import unnamed.DriveLogger
import unnamed.DriveSelectPathParams
import unnamed.CopyMoveErrorResult
import unnamed.FailureWithToken
import unnamed.FileResultSummary
import unnamed.FileUploading
import unnamed.FileUploadingState
import unnamed.FolderLevelExceeded
import unnamed.FolderLevelExceededState
import unnamed.LocalSpaceNotEnough
import unnamed.ProgressResult
import unnamed.SuccessResult
import unnamed.TaskEndState
import unnamed.TransferProgress
import unnamed.TransferResult
import unnamed.TokenHolder

/**
 * Converts each copy task event into exactly one UI event and forwards it to downstream.
 */
class CopyEventMapper(
    private val downstream : FlowCollector<TokenHolder>,
    private val copyParams : DriveSelectPathParams,
) : FlowCollector<TokenHolder> {

    /**
     * TaskEndState carries its token and isStartActivity into SuccessResult, together with the
     * target ids. LocalSpaceNotEnough is forwarded unchanged, without being wrapped.
     */
    override suspend fun emit(value : TokenHolder) {
        // FailureWithToken maps to CopyMoveErrorResult code 1. Any state not matched here maps to code 3.
        when (value) {
            is TaskEndState        -> SuccessResult(
                value.token,
                copyParams.localId,
                copyParams.fileId,
                value.isStartActivity
            )

            is FailureWithToken    -> CopyMoveErrorResult(value.token, 1)
            is TransferProgress    -> {
                DriveLogger.logInfo(
                    "DriveCopyRepository",
                    "copyFile progress token:" + value.token
                )
                // Uses percentTask when positive, otherwise completedSize * 100 / totalSize (0 when
                // the total is 0). For example, 50 of 200 gives 25.
                val progress =
                    if (value.percentTask > 0.0f) value.percentTask
                    else if (value.totalSize > 0) (value.completedSize * 100 / value.totalSize).toFloat() else 0f
                // The last argument is true only when the copy's fileLevel is 0.
                ProgressResult(
                    progress,
                    value.completedSizeText,
                    value.totalSizeText,
                    value.token,
                    copyParams.fileList.size,
                    copyParams.fileName,
                    copyParams.fileLevel == 0
                )
            }

            is FolderLevelExceededState -> FolderLevelExceeded(
                value.token,
                value.fileCount
            )

            is FileUploadingState  -> FileUploading(value.token, value.fileCount)
            is LocalSpaceNotEnough -> value
            is FileResultSummary   -> TransferResult(value.token, value.failCount)
            else                   -> CopyMoveErrorResult(value.token, 3)
        }.also {
            // Forwarding happens inside emit, so the upstream copy flow does not continue until
            // downstream has handled the event.
            downstream.emit(it)
        }
    }
}
