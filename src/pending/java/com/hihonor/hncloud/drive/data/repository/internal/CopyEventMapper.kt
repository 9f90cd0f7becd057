package com.hihonor.hncloud.drive.data.repository.internal

import kotlinx.coroutines.flow.FlowCollector
import unnamed.AccessToken
import unnamed.CopyTaskState
import unnamed.CopyTaskSuccess
import unnamed.DriveLogger
import unnamed.DriveSelectPathParams
import unnamed.ErrorResult2
import unnamed.FailureWithToken
import unnamed.FileUploading
import unnamed.FileUploadingState
import unnamed.FolderLevelExceeded
import unnamed.LocalSpaceNotEnough
import unnamed.SuccessResult
import unnamed.TokenCodeEvent
import unnamed.TokenCodeResult
import unnamed.TokenEvent
import unnamed.TokenResult
import unnamed.TransferProgress
import unnamed.TokenHolder

/**
 * Converts each CopyTaskState into exactly one UI event and forwards it to downstream.
 */
class CopyEventMapper(
    private val downstream : FlowCollector<TokenHolder>,
    private val copyParams : DriveSelectPathParams,
) : FlowCollector<CopyTaskState> {

    override suspend fun emit(value : CopyTaskState) {
        // FailureWithToken maps to ErrorResult2 code 1. Any state not matched here maps to code 3.
        when (value) {
            is CopyTaskSuccess     -> SuccessResult(
                value.result,
                copyParams.targetFileName,
                copyParams.targetParentFileId,
                value.data
            )

            is FailureWithToken    -> ErrorResult2(value.cloudCode, 1)
            is TransferProgress    -> {
                DriveLogger.logInfo(
                    "DriveCopyRepository",
                    "copyFile progress token:" + value.fileTransferToken
                )
                // Uses progressValue when positive, otherwise fileSize * 100 / totalSize. For
                // example, 50 of 200 gives 25.
                val progress =
                    if (value.progressValue > 0.0f) value.progressValue else (value.fileSize * 100 / value.totalSize).toFloat()
                FileUploading(
                    progress,
                    value.unfinishedCount,
                    value.finishedCount,
                    value.fileTransferToken,
                    copyParams.pathHasReadyList.size,
                    copyParams.copyFileTotalNum,
                    copyParams.isRecycle == 0
                )
            }

            is LocalSpaceNotEnough -> FolderLevelExceeded(
                value.processDuplicate,
                value.bundle,
                value.await2
            )

            is AccessToken         -> FileUploadingState(value.token, value.totalData)
            is TokenEvent          -> TokenResult(value.token)
            is TokenCodeEvent      -> TokenCodeResult(value.token, value.code)
            else                   -> ErrorResult2(value.token, 3)
        }.also {
            downstream.emit(it)
        }
    }
}
