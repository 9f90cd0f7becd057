package com.hihonor.hncloud.drive.data.repository.internal

import com.hihonor.hncloud.drive.task.impl.event.FileRecycleProgressEvent
import kotlinx.coroutines.flow.FlowCollector

/** Passes each event of an automatic delete run on as a RecycleResult under the screen's token. */
open class DeleteFileEventMapper(private val downstream: FlowCollector<RecycleResult>, private val token: String) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is FileRecycleProgressEvent) value.token = token
        downstream.emit(RecycleResult(token, value))
    }
}

/** The same for the recover results of that run. */
class RecoverFileEventMapper(downstream: FlowCollector<RecycleResult>, token: String) : DeleteFileEventMapper(downstream, token)

/** Start of a delete run; isAuto marks the automatic clean-up of the recycle bin. */
data class DeleteStart(@JvmField val token: String, @JvmField val successCount: Int, @JvmField val failCount: Int, @JvmField val isAuto: Boolean)
