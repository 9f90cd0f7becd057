/*
 * Forwards file-list states downstream, delaying the first FilesLoaded by 200 ms while the view
 * model's firstLoadPending flag is set and then clearing it, so later loads pass without delay.
 */
package com.hihonor.hncloud.drive.ui.vm

import kotlin.time.Duration.Companion.milliseconds
import unnamed.FilesLoaded
import unnamed.FilesUiState

/**
 * 选择目录页面 - 列表流收集器
 *
 * 当标志位为 true 且收到 FilesLoaded 时，延迟 200ms 后重置标志位，再向下游发出结果。
 */
class DrivePickPathFilesCollector(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<Any>,
    private val viewModel: DrivePickPathViewModel,
) : kotlinx.coroutines.flow.FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        // Any value that is not a FilesUiState throws ClassCastException here.
        val result = value as FilesUiState
        if (viewModel.firstLoadPending && result is FilesLoaded) {
            kotlinx.coroutines.delay(200.milliseconds)
            viewModel.firstLoadPending = false
        }
        downstream.emit(result)
    }
}
