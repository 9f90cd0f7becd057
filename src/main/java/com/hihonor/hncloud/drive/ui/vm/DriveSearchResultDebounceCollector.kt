/*
 * Forwards search results downstream, holding the next SearchSuccessState for 500 ms while the
 * view model's delayNextResult flag is set and then clearing the flag.
 */
package com.hihonor.hncloud.drive.ui.vm

import kotlin.time.Duration.Companion.milliseconds
import unnamed.SearchResultState
import unnamed.SearchSuccessState

/**
 * 搜索结果 - 结果流收集器
 *
 * 当标志位为 true 且结果为 SuccessResult 时，延迟 500ms 后重置标志位再发出，否则直接发出。
 */
class DriveSearchResultDebounceCollector(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<SearchResultState>,
    private val viewModel: DriveSearchViewModel,
) : kotlinx.coroutines.flow.FlowCollector<SearchResultState> {

    override suspend fun emit(value: SearchResultState) {
        // Other states pass at once and leave the flag armed.
        if (viewModel.delayNextResult && value is SearchSuccessState) {
            kotlinx.coroutines.delay(500.milliseconds)
            viewModel.delayNextResult = false
        }
        downstream.emit(value)
    }
}
