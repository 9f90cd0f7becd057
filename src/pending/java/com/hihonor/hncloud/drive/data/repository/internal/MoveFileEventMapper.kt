package com.hihonor.hncloud.drive.data.repository.internal

import kotlinx.coroutines.flow.FlowCollector
import unnamed.CancelResult
import unnamed.DriveMoveFileParams
import unnamed.ErrorEvent
import unnamed.ErrorResult
import unnamed.ExceedLevelResult
import unnamed.FailureWithToken
import unnamed.FileTransferRequest
import unnamed.FileUploadingResult
import unnamed.FileUploadingState
import unnamed.FolderLevelExceededEvent
import unnamed.IsLoadErrorResult
import unnamed.ProgressResult
import unnamed.SuccessResult
import unnamed.TransferEvent
import unnamed.TransferProgress
import unnamed.TransferSucceeded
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
    private val fileList: List<MoveFileParam>,
    private val request: FileTransferRequest
) : FlowCollector<TransferEvent> {
    /**
     * Every task event yields exactly one downstream result. Any unlisted event type becomes
     * ErrorResult with code 3, using the request token rather than the event's.
     */
    override suspend fun emit(value: TransferEvent) {
        downstream.emit(
            when (value) {
                is TransferSucceeded ->
                    SuccessResult(
                        token = value.token,
                        targetLocalID = params.targetLocalId,
                        targetFileID = params.targetFileId,
                        isStartActivity = value.isStartActivity
                    )
                is TransferProgress -> {
                    // Once the owner sets cancelled, each later progress event becomes a
                    // CancelResult under the request token, not the event token.
                    if (!owner.cancelled) {
                        ProgressResult(
                            percent = if (value.percentTask > 0) {
                                // A positive task percentage is used as is. Otherwise the
                                // percentage comes from byte counts, divided before toFloat, so 50
                                // of 200 gives 25.0 and 1 of 3 gives 33.0.
                                value.percentTask
                            } else {
                                ((value.completedSize * 100) / value.totalSize).toFloat()
                            },
                            fontSize = value.completedSizeText,
                            totalSize = value.totalSizeText,
                            token = value.token,
                            totalCount = fileList.size,
                            fileName = request.fileName,
                            isStartActivity = request.fileLevel == 0
                        )
                    } else {
                        // The token comes from the request, not from the progress event.
                        CancelResult(token = request.token)
                    }
                }
                is FailureWithToken -> ErrorResult(value.token, 1)
                is ErrorEvent -> IsLoadErrorResult(
                    code = value.errorCode,
                    token = value.token,
                    sizeData = value.fileCount
                )
                is FolderLevelExceededEvent ->
                    ExceedLevelResult(token = value.token, allSize = value.fileCount)
                is FileUploadingState ->
                    FileUploadingResult(token = value.token, allSize = value.fileCount)
                else -> ErrorResult(request.token, 3)
            }
        )
    }
}
