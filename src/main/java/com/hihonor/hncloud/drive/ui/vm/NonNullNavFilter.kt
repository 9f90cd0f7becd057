/*
 * Drops null navigation entries and forwards each non-null one unchanged, so downstream receives
 * only non-null DirNavViewData.
 */
package com.hihonor.hncloud.drive.ui.vm

import com.hihonor.hncloud.drive.ui.model.DirNavViewData
import kotlinx.coroutines.flow.FlowCollector

class NonNullNavFilter(
    private val upstream: FlowCollector<DirNavViewData>,
) : FlowCollector<DirNavViewData?> {
    override suspend fun emit(value: DirNavViewData?) {
        if (value == null) return
        upstream.emit(value)
    }
}
