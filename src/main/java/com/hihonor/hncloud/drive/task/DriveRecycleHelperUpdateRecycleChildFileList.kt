/*
 * Walks a tree of child files depth-first as a cold flow, emitting one DriveSoftRecycleParams per
 * entry with a size and the entry's path from the recycled root. Directories are expanded from the
 * database and recursed into before the directory itself is emitted, so children come before their
 * parent. Each visited entry's server id, or its local id when that is null, goes into
 * caller-owned lists shared by every recursion level.
 */
package com.hihonor.hncloud.drive.task

import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import unnamed.DriveDbManager
import unnamed.DriveLogger
import unnamed.DriveSoftRecycleParams
import unnamed.DriveTaskContext

fun DriveRecycleHelper.updateRecycleChildFileList(
    userId: String?,
    childFileList: List<DriveFileInfo>,
    directlyRecycled: Int,
    isRecycled: Int,
    fileIdList: MutableList<Long>,
    fileLocalIdList: MutableList<String>,
    parts: List<String>?,
    currentToken: String,
    taskContext: DriveTaskContext,
): Flow<DriveSoftRecycleParams> = flow {
    DriveLogger.w(
        "DriveRecycleHelper",
        "$currentToken - [soft recycle child] DriveSoftRecycleTask updateRecycleChildFileList begins"
    )
    childFileList.forEach {
        // Skipping before recursion also skips the whole subtree below this entry.
        if (it.directlyRecycled == 1) {
            return@forEach
        }
        // Checked before each entry so a cancelled task stops the walk between items.
        taskContext.checkActive()
        if (it.isDirectory == 1) {
            // Each level appends the directory name to parts; e.g. parts [a] and directory b give
            // [a, b] for b's children.
            emitAll(
                updateRecycleChildFileList(
                    userId,
                    DriveDbManager.listChildFilesByParent(
                        it.fileId,
                        userId,
                        it.localId
                    ),
                    directlyRecycled,
                    isRecycled,
                    fileIdList,
                    fileLocalIdList,
                    (parts ?: emptyList()) + it.fileName,
                    currentToken,
                    taskContext,
                )
            )
            DriveLogger.w(
                "DriveRecycleHelper", "$currentToken - [soft recycle child] "
                        + "4 DriveSoftRecycleTask file dir ${it.fileId} - ${it.localId} - ${it.fileName}"
            )
            taskContext.checkActive()
            val opTypeP2 = DriveFileInfo.toggleFlag(it.opSubType, 16)
            // With parts [a, b] and name c the path is /a/b/c; null parts give /c.
            val opTypeDirectlyRecycled =
                (parts ?: emptyList()).plus(it.fileName).joinToString("/").let { p ->
                    "/$p"
                }
            // Directories report size 0, so summing the emitted sizes counts file bytes only.
            emit(
                DriveSoftRecycleParams(
                    0L,
                    opTypeDirectlyRecycled
                )
            )
            // A directory is recorded by server id when it has one, otherwise by local id, never
            // both.
            it.fileId?.let { d -> fileIdList.add(d) } ?: run {
                fileLocalIdList.add(it.localId)
            }
        } else {
            DriveLogger.w(
                "DriveRecycleHelper", "$currentToken - [soft recycle child] "
                        + "2 DriveSoftRecycleTask child file ${it.fileId} - ${it.localId} - ${it.fileName}"
            )
            val opTypeP2 = DriveFileInfo.toggleFlag(it.opSubType, 16)
            it.fileId?.let { d ->
                fileIdList.add(d)
            } ?: run {
                fileLocalIdList.add(it.localId)
            }
            val opTypeDirectlyRecycled =
                (parts ?: emptyList()).plus(it.fileName).joinToString("/").let { p ->
                    "/$p"
                }
            // Files carry their own size, unlike directories.
            emit(
                DriveSoftRecycleParams(
                    it.fileSize,
                    opTypeDirectlyRecycled
                )
            )
        }
    }
    DriveLogger.w(
        "DriveRecycleHelper",
        "$currentToken - [soft recycle child] DriveSoftRecycleTask updateRecycleChildFileList finished"
    )
}
