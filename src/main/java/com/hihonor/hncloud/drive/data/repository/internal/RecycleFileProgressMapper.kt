/*
 * Overwrites each recycle progress event's token with the caller's token and forwards that same
 * event object downstream.
 */
package com.hihonor.hncloud.drive.data.repository.internal

import com.hihonor.hncloud.drive.task.impl.event.FileRecycleProgressEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * 将后端任务事件映射到回收流程事件，并补齐 token。
 *
 * 该映射器仅负责透传事件，不参与回收结果判定。
 */
class RecycleFileProgressMapper(
    private val downstream: FlowCollector<FileRecycleProgressEvent>,
    private val token: String
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A null value, or any value that is not a FileRecycleProgressEvent, throws
        // ClassCastException here.
        downstream.emit(
            (value as FileRecycleProgressEvent).apply {
                this.token = this@RecycleFileProgressMapper.token
            }
        )
    }
}
