package com.hihonor.hncloud.drive.task.impl.recycler

import com.hihonor.hncloud.drive.task.impl.event.FileRecycleProgressEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.first
import unnamed.DriveDbManager
import unnamed.DriveLogger
import unnamed.RecycleItem
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

/** The flows the Java recycle tasks return: the run, its error handling, then the completion step. */
object RecycleFlows {
    @JvmStatic
    fun hardRecycleFlow(task: DriveHardRecycleTask, input: List<RecycleItem>): Flow<FileRecycleProgressEvent> =
        flow { runHardRecycle(task, input) }.catch { handleHardRecycleError(task, input, it) }.onCompletion { task.logHardRecycleCompletion(it) }

    @JvmStatic
    fun softRecycleFlow(task: DriveSoftRecycleTask, input: List<RecycleItem>): Flow<FileRecycleProgressEvent> =
        flow { DriveSoftRecycleRun(task, input).invoke(this) }
            .catch { DriveSoftRecycleErrorHandler(task, input).invoke(this, it) }
            .onCompletion { DriveSoftRecycleCompletionLog(task).invoke(it) }
}

/** Deletes for good what lay in the recycle bin for the 30 days the bin shows as its retention; progress goes to the delete collector. */
suspend fun DriveHardRecycleTask.doAutoDeleteTask(token: String) {
    val expiry = LocalDate.now().minusDays(30)
    val items = DriveDbManager.getFileDao().getRecycleFileInfoFlow(fileStore.userId).first()
        .filter { !Instant.ofEpochMilli(it.localModifyTime).atZone(ZoneId.systemDefault()).toLocalDate().isAfter(expiry) }
        .map { RecycleItem(it.localId, it.fileId, it.fileName, it.fileType, it.fileSize, it.isDirectory == 1) }
    DriveLogger.logWarn("DriveHardRecycleTask", "$token - auto delete of ${items.size} expired files")
    createRecycleFlow(items).collect(deleteCollector as FlowCollector<Any?>)
}
