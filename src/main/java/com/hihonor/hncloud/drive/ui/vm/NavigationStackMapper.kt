/*
 * Checks a breadcrumb stack of directories against freshly loaded directory records and passes the
 * checked stack downstream. The stack is only compared by size before matching, and the
 * navigationStack list itself is only read here, never modified.
 */
package com.hihonor.hncloud.drive.ui.vm

import unnamed.DriveLogger

import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo
import com.hihonor.hncloud.drive.ui.model.DirNavViewData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Refreshes ids and names of the navigation stack from the loaded directories;
 * emits a single placeholder entry when the sizes do not match.
 */
class NavigationStackMapper(
    private val upstream: FlowCollector<List<DirNavViewData>>,
    private val navigationStack: MutableList<DirNavViewData>,
) : FlowCollector<List<DriveFileInfo>> {
    override suspend fun emit(value: List<DriveFileInfo>) {
        val updatedStack = if (navigationStack.size == value.size) {
            // Lookups are keyed by localId; for duplicate localIds the last record wins. A stack
            // entry with no matching record gets null for both its id and its name.
            val dirIdMapper = value.associateBy { it.localId }.mapValues { it.value.fileId }
            val dirNameMapper = value.associateBy { it.localId }.mapValues { it.value.fileName }
            navigationStack
                .map { item ->
                    val dirId = dirIdMapper[item.localId]
                    val dirName = dirNameMapper[item.localId]
                    // A name mismatch alone never rebuilds an entry named "/". For example, stack
                    // entry ("b", 7, "Docs") with a loaded record whose fileId is 9 becomes ("b",
                    // 9, "Docs"), while matching entries are reused as they are.
                    if (item.fileId != dirId || (item.fileName != "/" && item.fileName != dirName)) {
                        DriveLogger.logWarn("BaseDriveListViewModel", item.toString())
                        DirNavViewData(
                            item.localId,
                            dirId,
                            dirName ?: ""
                        )
                    } else {
                        item
                    }
                }
        } else {
            listOf(DirNavViewData("-1", -1L, ""))
        }
        upstream.emit(updatedStack)
    }
}
