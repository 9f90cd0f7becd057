package com.hihonor.hncloud.home.viewmodel

import com.hihonor.hncloud.bean.AppBean
import unnamed.FlowCollector2

class SyncCountCollector(
    private val downstream: FlowCollector2<Pair<Int, Int>>
) : FlowCollector2<List<AppBean>> {
    /**
     * Emits (items with syncStatus == 1, total items). An empty list gives (0, 0).
     */
    override suspend fun emit(value: List<AppBean>) {
        (value.count { it.syncStatus == 1 } to value.size)
            .let {
                downstream.emit(
                    it
                )
            }
    }
}
