/*
 * Forwards only the first record of each list; first() throws NoSuchElementException when a list
 * is empty.
 */
package com.hihonor.hncloud.drive.ui.vm

import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo
import kotlinx.coroutines.flow.FlowCollector

class FirstElementMapper(
    private val upstream: FlowCollector<DriveFileInfo>
) : FlowCollector<List<DriveFileInfo>> {

    override suspend fun emit(value: List<DriveFileInfo>) {
        upstream.emit(value.first())
    }

}
