package com.hihonor.hncloud.drive.ui.vm

/**
 * 搜索结果 - 第三个 map 分支，将列表与 false 组成 Pair 发出
 */
class DriveSearchResultFalseCollector(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<Pair<List<*>, Boolean>>,
) : kotlinx.coroutines.flow.FlowCollector<List<*>> {

    override suspend fun emit(value: List<*>) {
        // Every list is paired with false; the list is passed unchanged.
        downstream.emit(Pair(value, false))
    }
}
