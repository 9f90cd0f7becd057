package com.hihonor.hncloud.drive.task.impl.recycler

import com.hihonor.hncloud.drive.task.impl.event.FileRecycleProgressEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import unnamed.RecycleItem

/** The flows the Java recycle tasks return: the run, its error handling, then the completion step. */
object RecycleFlows {
    @JvmStatic
    fun hardRecycleFlow(task: DriveHardRecycleTask, input: List<RecycleItem>): Flow<FileRecycleProgressEvent> =
        flow { runHardRecycle(task, input) }.catch { handleHardRecycleError(task, input, it) }.onCompletion { task.logHardRecycleCompletion(it) }

    @JvmStatic
    fun softRecycleFlow(task: DriveSoftRecycleTask, input: List<RecycleItem>): Flow<FileRecycleProgressEvent> =
        flow { DriveSoftRecycleTaskInvoke1(task, input).invoke(this) }
            .catch { DriveSoftRecycleTaskInvoke2(task, input).invoke(this, it) }
            .onCompletion { DriveSoftRecycleTaskInvoke3(task).invoke(it) }
}
