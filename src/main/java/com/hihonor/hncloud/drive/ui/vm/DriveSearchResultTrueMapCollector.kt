package com.hihonor.hncloud.drive.ui.vm

/**
 * 搜索结果 - 第二个 map 分支，将列表与 true 组成 Pair 发出
 */
class DriveSearchResultTrueMapCollector(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<Pair<List<*>, Boolean>>,
) : kotlinx.coroutines.flow.FlowCollector<List<*>> {

    override suspend fun emit(value: List<*>) {
        // Same as the first branch: pairs each list with true.
        downstream.emit(Pair(value, true))
    }
}
