/*
 * Runs delete, auto-delete, recycle and recover jobs on a shared coroutine scope and republishes
 * each task's progress events as RecycleResult values on hot shared flows. Each job builds a task
 * and, except in auto delete, stores it in its delegated property. It then collects the task's
 * flow through a mapper that stamps the caller's token before the event is wrapped and emitted.
 * These flows have no replay or buffer, so each emit waits for current subscribers, and values
 * sent when there are none are lost. Exceptions are logged and end the job.
 */
package com.hihonor.hncloud.drive.data.repository.internal

import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity
import com.hihonor.hncloud.drive.task.impl.recycler.DriveHardRecycleTask
import com.hihonor.hncloud.drive.task.impl.recycler.DriveRecoverRecycleTask
import com.hihonor.hncloud.drive.task.impl.recycler.DriveSoftRecycleTask
import com.hihonor.hncloud.drive.task.impl.recycler.doAutoDeleteTask
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import unnamed.CoroutineScopes
import unnamed.DriveConfigConverter
import unnamed.DeleteItem
import unnamed.FileTypeRegistry
import unnamed.RecycleItem
import unnamed.SelectedItem
import unnamed.TaskDelegate

/**
 * 回收站数据仓库实现。
 *
 * 负责删除、恢复与批量回收三类事件流，
 * 并把底层任务状态映射为外部协议模型。
 */
internal class DriveRecycleRepository {

    /** 删除任务缓存。 */
    @get:JvmName("deleteTaskCached") private var deleteTask: DriveHardRecycleTask by TaskDelegate(15)

    /** 回收任务缓存。 */
    private var recycleTask: DriveSoftRecycleTask by TaskDelegate(15)

    /** 恢复任务缓存。 */
    @JvmField val recoverTaskDelegate = TaskDelegate<DriveRecoverRecycleTask>(15)
    /**
     * Reads and writes of recoverTask go through the public recoverTaskDelegate, so holders of
     * that field share the delegate object that backs this property.
     */
    private var recoverTask: DriveRecoverRecycleTask by recoverTaskDelegate

    /** 删除事件流。 */
    private val deleteEvents = MutableSharedFlow<RecycleResult>()
    /** 删除事件流。 */
    val deleteFlow = MutableSharedFlow<RecycleResult>()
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
    // The task is also kept in the deleteTask property, so getDeleteTask() and a cancel reach it.
    val deleteTask = DriveHardRecycleTask(traceId ?: "", fileName ?: "").also { this@DriveRecycleRepository.deleteTask = it }
    // A null fileList gives an empty item list. Each item's type code is derived from its file
    // name.
    val items = fileList.orEmpty().map { RecycleItem(it.localId, it.fileId, it.fileName, FileTypeRegistry.typeCodeOf(it.fileName), it.fileSize, it.isDir) }
    // Cancelling the returned Job throws CancellationException from collect, which this catch also
    // takes and logs.
    try {
        // Each progress event, the last one included, goes to deleteEvents and deleteFlow.
        deleteTask.createRecycleFlow(items).collect(DeleteFileProgressMapper({ RecycleResult(it.token, it).let { r -> deleteEvents.emit(r); deleteFlow.emit(r) } }, token))
    } catch (ex: Exception) {
        // A failure is only logged.
        DriveConfigConverter.logWarn("DriveRecycleRepository", "deleteFile ex $ex")
    }
}

/**
 * Auto delete uses a task from DriveHardRecycleTask.of() and does not store it, so getDeleteTask()
 * does not return it.
 */
fun deleteFileAuto(token: String): Job = CoroutineScopes.scope.launch {
    val deleteTask = DriveHardRecycleTask.of()
    try {
        // The two mappers are subscribed first, then the start event is emitted, then the task
        // runs. DeleteFileEventMapper is given deleteFlow and RecoverFileEventMapper recoverFlow,
        // both under this token.
        deleteTask.autoDeleteSubscribe(
            DeleteFileEventMapper(deleteFlow, token),
            RecoverFileEventMapper(recoverFlow, token)
        )
        // The start event goes straight to deleteFlow without any mapper and suspends until
        // current subscribers take it.
        deleteFlow.emit(RecycleResult(token, DeleteStart(token, 0, 0,isAuto = true)))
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
fun recycleFile(token: String, traceId: String, fileList: List<RecycleItem>): Job =
    CoroutineScopes.scope.launch {
        // Unlike deleteFile and recoverFile, the token is also passed into the task itself, and
        // traceId must be non-null.
        val recycleTask = DriveSoftRecycleTask(token, traceId, "multiple_recycle").also { this@DriveRecycleRepository.recycleTask = it }
        try {
            recycleTask.createRecycleFlow(fileList).collect(RecycleFileProgressMapper({ recycleFlow.emit(RecycleResult(it.token, it)) }, token))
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
    fileList: List<CloudDriveFileUIEntity>
): Job = CoroutineScopes.scope.launch {
    val recoverTask = DriveRecoverRecycleTask(traceId ?: "", toLocalId ?: "").also { this@DriveRecycleRepository.recoverTask = it }
    try {
        // Each UI entity becomes a SelectedItem whose directory flag is 1 for folders and 0 for
        // files.
        recoverTask.createRecoverFlow(fileList.map { SelectedItem(it.localId, it.fileId, if (it.isDir) 1 else 0) })
            .collect(RecoverFileProgressMapper({ recoverFlow.emit(RecycleResult(it.token, it)) }, token))
    } catch (ex: Exception) {
        DriveConfigConverter.logWarn("DriveRecycleRepository", "deleteFile ex $ex")
    }
}
}
