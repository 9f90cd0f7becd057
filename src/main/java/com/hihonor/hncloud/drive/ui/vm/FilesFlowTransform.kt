/*
 * Streams the files of one directory into the given collector. A non-null parent is looked up in
 * the database under the user id stored as "headerUserId". A null parent, or a null result from
 * the database, gives a single empty list instead.
 */
package com.hihonor.hncloud.drive.ui.vm

import com.hihonor.hncloud.base.common.AccountSpUtil
import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo
import com.hihonor.hncloud.drive.ui.model.DirNavViewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import unnamed.CommonUtils4
import unnamed.DriveDbManager
import unnamed.ShareCloudTools

internal suspend fun DriveFileListViewModel.collectFilesFlow(
    collector: FlowCollector<List<DriveFileInfo>>,
    parentId: DirNavViewData?,
) {
    ShareCloudTools.logInfo("DriveFileListViewModel", "getFiles parentId:$parentId")
    // Set before emitting so that the UI-state transform stamps the first combined emission of
    // this load with a time.
    firstLoadPending = true
    val flow: Flow<List<DriveFileInfo>> = if (parentId != null) {
        // The cast to a nullable flow lets a null database result fall back to a one-shot empty
        // list, so collectors still get one emission.
        DriveDbManager.observeDirFiles(
            AccountSpUtil.getString(CommonUtils4.context, "headerUserId"),
            parentId,
        ) as Flow<List<DriveFileInfo>>? ?: flow { emit(emptyList()) }
    } else {
        flow { emit(emptyList()) }
    }
    // This suspends for as long as the chosen flow keeps emitting.
    collector.emitAll(flow)
}
