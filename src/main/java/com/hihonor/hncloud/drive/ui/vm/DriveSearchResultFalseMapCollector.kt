package com.hihonor.hncloud.drive.ui.vm

/**
 * 搜索结果 - 第四个 map 分支，将列表与 false 组成 Pair 发出
 */
class DriveSearchResultFalseMapCollector(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<Pair<List<*>, Boolean>>,
) : kotlinx.coroutines.flow.FlowCollector<List<*>> {

    override suspend fun emit(value: List<*>) {
        // Same as the third branch: pairs each list with false.
        downstream.emit(Pair(value, false))
    }
}
