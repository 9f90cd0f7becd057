/*
 * Starts a move on a shared coroutine scope. It copies the request's files into
 * DriveMoveFileParams, builds a new DriveMoveFileTask with the shared conflict waiter, and
 * collects the task's events through MoveFileEventMapper into moveEvents. The mapper reads this
 * runner's cancelled flag on each progress event, so the flag must be set on the same runner that
 * launched the move.
 */
package com.hihonor.hncloud.drive.data.repository.internal

import com.hihonor.hncloud.drive.task.impl.DriveMoveFileTask
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import unnamed.ConflictDecisionHolder
import unnamed.CoroutineScopes
import unnamed.DriveConfigConverter
import unnamed.DriveMoveFileParams
import unnamed.DriveSelectPathParams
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

    /**
     * moveEvents has no replay or buffer, so each mapped result waits for current subscribers and
     * is lost if none are collecting.
     */
    val moveEventsWrapper = moveEvents.asSharedFlow()

    @JvmField val taskHolder = TaskDelegate<DriveMoveFileTask>(15)

    private var task: DriveMoveFileTask by taskHolder

    /**
     * 是否已取消当前移动任务。
     */
    @JvmField var cancelled: Boolean = false

    /**
     * 提交文件移动任务。
     *
     * @param request 移动请求对象。
     * @return 当前任务的取消句柄。
     */
    fun create(request: DriveSelectPathParams): Job {
        // Runs on the shared scope. The returned Job lets the caller cancel it.
        return CoroutineScopes.scope.launch {
            val fileList = request.fileList
            // The folder the request names is the target of the whole move.
            val params = DriveMoveFileParams(
                ArrayList(fileList), request.fileId, request.fileLevel, request.localId, request.token, request.traceId
            )
            // Each create stores a new task through taskHolder, replacing the previous assignment.
            task = DriveMoveFileTask(ConflictDecisionHolder.waiter)
            try {
                task(params).collect(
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
