package com.hihonor.hncloud.drive.data.repository.internal

import com.hihonor.hncloud.drive.task.impl.DriveMoveFileTask
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import unnamed.CoroutineScopes
import unnamed.DriveConfigConverter
import unnamed.DriveMoveFileParams
import unnamed.FileTransferRequest
import unnamed.FlowWrapper
import unnamed.TaskDelegate
import unnamed.TokenHolder

/**
 * 文件移动任务执行器。
 *
 * 负责构建任务参数、订阅移动任务事件并转换为外部协议结果。
 */
internal class MoveFileRunner {
    /**
     * 文件移动事件流。
     */
    val moveEvents = MutableSharedFlow<TokenHolder>()

    val moveEventsWrapper = FlowWrapper(moveEvents)

    private var task: DriveMoveFileTask by TaskDelegate(15)

    /**
     * 是否已取消当前移动任务。
     */
    var cancelled: Boolean = false

    /**
     * 提交文件移动任务。
     *
     * @param request 移动请求对象。
     * @return 当前任务的取消句柄。
     */
    fun moveFile(request: FileTransferRequest): Job {
        // Runs on the shared scope. The returned Job lets the caller cancel it. Only the first
        // file entry supplies the target folder for the whole move.
        return CoroutineScopes.scope.launch {
            val fileList = request.fileList
            val downLocalId = ArrayList<Long>()
            // A target local ID that does not parse as a Long is dropped, which leaves
            // targetLocalId null.
            fileList.first().targetLocalID?.toLongOrNull()?.apply {
                downLocalId.add(this)
            }
            val downFileId = mutableListOf<String>()
            fileList.first().targetFileID?.apply {
                downFileId.add(this)
            }
            val params = DriveMoveFileParams(
                targetLocalId = downLocalId.firstOrNull(), targetFileId = downFileId.firstOrNull()
            )
            // The target folder params are set before the task starts, so the task already has
            // them when it runs.
            task.setParams(params)
            task.moveFileTask(request.token, request.getInfo(), request.fileName)
            try {
                // collect suspends until the task's event stream ends. A failure is only logged,
                // and no error result reaches moveEvents.
                task.subscribe.collect(
                    MoveFileEventMapper(
                        moveEvents, params,
                        this@MoveFileRunner,
                        request = request,
                        fileList = fileList
                    )
                )
            } catch (ex: Exception) {
                DriveConfigConverter.logWarn(
                    "MoveFileRunner",
                    "subscribe ex $ex"
                )
            }
        }
    }
}
