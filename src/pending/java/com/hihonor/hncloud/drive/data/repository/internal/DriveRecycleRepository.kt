package com.hihonor.hncloud.drive.data.repository.internal

import com.hihonor.hncloud.backup.bean.DeleteResult

import com.hihonor.hncloud.drive.task.impl.recycler.DriveHardRecycleTask
import com.hihonor.hncloud.drive.task.impl.recycler.DriveRecoverRecycleTask
import com.hihonor.hncloud.drive.task.impl.recycler.DriveSoftRecycleTask
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import unnamed.CoroutineScopes
import unnamed.DriveConfigConverter
import unnamed.DeleteItem
import unnamed.TaskDelegate

/**
 * 回收站数据仓库实现。
 *
 * 负责删除、恢复与批量回收三类事件流，
 * 并把底层任务状态映射为外部协议模型。
 */
internal class DriveRecycleRepository {

    /** 删除任务缓存。 */
    private var deleteTask: DriveHardRecycleTask by TaskDelegate(15)

    /** 回收任务缓存。 */
    private var recycleTask: DriveSoftRecycleTask by TaskDelegate(15)

    /** 恢复任务缓存。 */
    private var recoverTask: DriveRecoverRecycleTask by TaskDelegate(15)

    /** 删除事件流。 */
    private val deleteEvents = MutableSharedFlow<RecycleResult>()
    /** 删除事件流。 */
    val deleteFlow = MutableSharedFlow<DeleteResult>()
    /**
     * These flows have no replay or buffer. emit suspends until every current collector takes the
     * value, and the value is lost when nobody is collecting.
     */
    val deleteFlowWrapper = deleteFlow.asSharedFlow()

    /** 回收事件流。 */
    private val recycleFlow = MutableSharedFlow<RecycleResult>()
    val recycleFlowWrapper = recycleFlow.asSharedFlow()

    /** 恢复事件流。 */
    private val recoverFlow = MutableSharedFlow<RecycleResult>()
    val recoverFlowWrapper = recoverFlow.asSharedFlow()

/**
 * 执行文件删除任务。
 *
 * @param token 当前操作令牌。
 * @param traceId 链路追踪标识。
 * @return 当前任务的取消句柄。
 */
fun deleteFile(
    token: String,
    traceId: String?,
    fileList: List<DeleteItem>?,
    fileName: String?
): Job = CoroutineScopes.scope.launch {
    // This local val shadows the deleteTask property. The function works only with the instance
    // from of(), not the one getDeleteTask() returns.
    val deleteTask = DriveHardRecycleTask.of()
    deleteTask.deleteFileTask(token, traceId, fileList, fileName)
    try {
        // deleteSubscribe is reached only after the progress stream completes. Progress goes to
        // the private deleteEvents flow.
        deleteTask.subscribe.collect(DeleteFileProgressMapper({ deleteEvents.emit(RecycleResult(it.token, it)) }, token))
        deleteTask.deleteSubscribe(DeleteFileEventMapper(deleteFlow, token))
    } catch (ex: Exception) {
        // If either step fails, the failure is only logged and no result is emitted on deleteFlow.
        DriveConfigConverter.logWarn("DriveRecycleRepository", "deleteFile ex $ex")
    }
}

fun deleteFileAuto(token: String): Job = CoroutineScopes.scope.launch {
    val deleteTask = DriveHardRecycleTask.of()
    try {
        // Both result mappers are registered before DeleteStart is emitted and before the task
        // runs, so results from this run already have a path out. Recovery results go to
        // recoverFlow.
        deleteTask.autoDeleteSubscribe(
            DeleteFileEventMapper(deleteFlow, token),
            RecoverFileEventMapper(recoverFlow, token)
        )
        // Zero counts with isAuto = true mark the start of an automatic run.
        deleteFlow.emit(DeleteStart(token, 0, 0,isAuto = true))
        deleteTask.doAutoDeleteTask(token)
    } catch (ex: Exception) {
        DriveConfigConverter.logWarn("DriveRecycleRepository", "deleteFile ex $ex")
    }
}

/**
 * 获取删除任务缓存实例。
 */
fun getDeleteTask(): DriveHardRecycleTask = deleteTask

/**
 * 执行文件回收任务。
 *
 * @param token 当前操作令牌。
 * @param traceId 链路追踪标识。
 * @param fileList 待回收文件参数列表。
 * @return 当前任务的取消句柄。
 */
fun recycleFile(token: String, traceId: String, fileList: List<FileRecycleListParam>): Job =
    CoroutineScopes.scope.launch {
        // The file name is fixed to "multiple_recycle" no matter how many files are in the list.
        val recycleTask = DriveSoftRecycleTask.of()
        recycleTask.recycleFileTask(
            traceId = traceId,
            commonInfo = tokenToCommonInfo(token),
            fileName = "multiple_recycle",
            recycleList = fileList
        )
        try {
            recycleTask.subscribe.collect(RecycleFileProgressMapper({ recycleFlow.emit(RecycleResult(it.token, it)) }, token))
            recycleTask.recycleSubscribe(
                object : FlowCollector<FileRecycleResult?> {
                    override suspend fun emit(value: FileRecycleResult?) {
                        // Only RecycleSucceeded is forwarded. Any other result, including null,
                        // emits nothing on recycleFlow.
                        if (value is RecycleSucceeded) {
                            recycleFlow.emit(RecycleResult(token, value))
                        }
                    }
                }
            )
        } catch (ex: Exception) {
            DriveConfigConverter.logWarn("DriveRecycleRepository", "deleteFile ex $ex")
        }
    }

/**
 * 执行文件恢复任务。
 *
 * @param token 当前操作令牌。
 * @param traceId 链路追踪标识。
 * @param toLocalId 目标恢复本地目录 ID。
 * @param fileList 待恢复文件参数列表。
 * @return 当前任务的取消句柄。
 */
fun recoverFile(
    token: String,
    traceId: String?,
    toLocalId: String?,
    fileList: List<FileRecycleListParam>
): Job = CoroutineScopes.scope.launch {
    val recoverTask = DriveRecoverRecycleTask.of()
    recoverTask.recoverFileTask(
        traceId = traceId,
        commonInfo = tokenToCommonInfo(token),
        fileName = "multiple_recycle",
        toLocalId = toLocalId,
        recoverList = fileList
    )
    try {
        recoverTask.subscribe.collect(RecoverFileProgressMapper({ recoverFlow.emit(RecycleResult(it.token, it)) }, token))
        recoverTask.recoverSubscribe(
            object : FlowCollector<FileRestoreResult?> {
                override suspend fun emit(value: FileRestoreResult?) {
                    // Only RestoreSucceeded is forwarded. Any other result, including null, emits
                    // nothing on recoverFlow.
                    if (value is RestoreSucceeded) {
                        recoverFlow.emit(RecycleResult(token, value))
                    }
                }
            }
        )
    } catch (ex: Exception) {
        DriveConfigConverter.logWarn("DriveRecycleRepository", "deleteFile ex $ex")
    }
}
}
