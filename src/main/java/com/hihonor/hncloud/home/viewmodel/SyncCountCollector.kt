/*
 * For each AppBean list, emits a pair of the count with syncStatus 1 and the total size; e.g.
 * three apps with two synced emit (2, 3).
 */
package com.hihonor.hncloud.home.viewmodel

import com.hihonor.hncloud.bean.AppBean
import kotlinx.coroutines.flow.FlowCollector

class SyncCountCollector(
    private val downstream: FlowCollector<Pair<Int, Int>>
) : FlowCollector<List<AppBean>> {
    override suspend fun emit(value: List<AppBean>) {
        (value.count { it.syncStatus == 1 } to value.size)
            .let {
                downstream.emit(
                    it
                )
            }
    }
}
