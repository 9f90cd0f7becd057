package com.hihonor.hncloud.drive.ui.vm

/**
 * 搜索结果 - 第一个 map 分支，将列表与 true 组成 Pair 发出
 */
class DriveSearchResultTrueCollector(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<Pair<List<*>, Boolean>>,
) : kotlinx.coroutines.flow.FlowCollector<List<*>> {

    override suspend fun emit(value: List<*>) {
        // Every list is paired with true; the list itself is passed unchanged.
        downstream.emit(Pair(value, true))
    }
}
