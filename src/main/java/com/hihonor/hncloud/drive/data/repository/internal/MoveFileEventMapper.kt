/*
 * Turns each move task event into a matching result and emits it downstream. End states become
 * success carrying the target folder's ids from params. Progress becomes a percentage unless the
 * owning MoveFileRunner has been flagged cancelled. Failure, summary, folder-depth and uploading
 * states keep their event's token and count. Any other event becomes an error result carrying the
 * request's token.
 */
package com.hihonor.hncloud.drive.data.repository.internal

import kotlinx.coroutines.flow.FlowCollector
import unnamed.CancelledToken
import unnamed.DriveMoveFileParams
import unnamed.DriveSelectPathParams
import unnamed.CopyMoveErrorResult
import unnamed.FailureWithToken
import unnamed.FileResultSummary
import unnamed.FileUploading
import unnamed.FileUploadingState
import unnamed.FolderLevelExceeded
import unnamed.FolderLevelExceededState
import unnamed.ProgressResult
import unnamed.SuccessResult
import unnamed.TaskEndState
import unnamed.TransferProgress
import unnamed.TransferResult
import unnamed.TokenHolder

/**
 * 将任务层事件映射为外部 [MoveResult]。
 *
 * 该映射器主要承担两件事：
 * - 针对移动场景补齐目标目录相关字段（如 targetLocalID/targetFileID）
 * - 统一完成 `percentTask / (completedSize*100)/totalSize` 的进度百分比转换
 *
 * @param downstream 下游收集器。
 * @param request 移动请求，提供 token/name/level 等透传数据。
 */
internal class MoveFileEventMapper(
    private val downstream: FlowCollector<TokenHolder>,
    private val params: DriveMoveFileParams,
    private val owner: MoveFileRunner,
    private val fileList: List<*>,
    private val request: DriveSelectPathParams
) : FlowCollector<Any> {
    /**
     * Nothing is filtered: each value, of any type, produces exactly one downstream emit, which
     * suspends until the downstream accepts it.
     */
    override suspend fun emit(value: Any) {
        downstream.emit(
            when (value) {
                is TaskEndState ->
                    SuccessResult(
                        value.token,
                        params.targetLocalId,
                        params.targetFileId,
                        value.isStartActivity
                    )
                is TransferProgress -> {
                    // The runner's cancelled flag is read on every progress event. Once it is set,
                    // progress events become a cancellation result carrying the request's token
                    // rather than the event's.
                    if (!owner.cancelled) {
                        // totalCount is the size of the requested list, not a count from the
                        // event, and isStartActivity is true only at file level 0.
                        ProgressResult(
                            percent = if (value.percentTask > 0) {
                                // A positive task percentage is used as is. Otherwise the
                                // percentage comes from byte counts (0 when the total is 0), divided
                                // before toFloat, so 50 of 200 gives 25.0 and 1 of 3 gives 33.0.
                                value.percentTask
                            } else if (value.totalSize > 0) {
                                ((value.completedSize * 100) / value.totalSize).toFloat()
                            } else {
                                0f
                            },
                            fontSize = value.completedSizeText,
                            totalSize = value.totalSizeText,
                            token = value.token,
                            totalCount = fileList.size,
                            fileName = request.fileName,
                            isStartActivity = request.fileLevel == 0
                        )
                    } else {
                        CancelledToken(request.token, 0)
                    }
                }
                is FailureWithToken -> CopyMoveErrorResult(value.token, 1)
                is FileResultSummary -> TransferResult(value.token, value.failCount)
                is FolderLevelExceededState ->
                    FolderLevelExceeded(value.token, value.fileCount)
                is FileUploadingState ->
                    FileUploading(value.token, value.fileCount)
                else -> CopyMoveErrorResult(request.token, 3)
            }
        )
    }
}
