/*
 * Restores recycled drive entries: createRecoverFlow clears the recycle flags on each selected row
 * in the local database, walks directory subtrees through recoverChildren, and emits one progress
 * event at start and one per item. The selected items, pending file records and newly seen items
 * live in the task's lists, and reportSelectProgress in the companion reads them to send server
 * reports in chunks of 500 once the flow ends normally. recoverParentFileByName rebuilds a parent
 * path folder by folder and returns the ids of the deepest folder.
 */
package com.hihonor.hncloud.drive.task.impl.recycler

import com.hihonor.hncloud.base.exception.CException
import com.hihonor.hncloud.drive.task.impl.DriveCreateFolderTask
import com.hihonor.hncloud.drive.task.impl.TaskHelper
import com.hihonor.hncloud.drive.task.impl.event.FileRecycleProgressEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import unnamed.CommonUtils4
import unnamed.SpaceNetRepository
import unnamed.CloudDriveUtils
import unnamed.DriveCreateFolderParams
import unnamed.DriveDbManager
import unnamed.DriveSql
import unnamed.DriveLogger
import unnamed.DriveConfigProvider
import unnamed.DriveTaskContext
import unnamed.FailureResult
import unnamed.LocalFileId
import unnamed.RecycleFileRecord
import unnamed.RecycleProgressTracker
import unnamed.SelectedItem

class DriveRecoverRecycleTask(val traceId: String, val action: String) {
    var startTime: Long = 0
    val userSession = DriveTaskContext(CommonUtils4.context)
    val selectedItems = arrayListOf<SelectedItem>()
    val pendingFiles = arrayListOf<RecycleFileRecord>()
    val newItems = arrayListOf<SelectedItem>()
    var parentPath = ""
    var parentLocalId = ""

    fun createRecoverFlow(params: List<SelectedItem>): Flow<FileRecycleProgressEvent> {
        // The tracker starts at zero successes out of the number of selected items, and each
        // finished item adds one.
        val progressTracker = RecycleProgressTracker(0L, params.size.toLong())
        return flow {
            for (item in params) {
                userSession.checkActive()
                // Clears both recycle flags and ORs bit 16 into op_sub_type, so any bits already
                // set stay set; only the row matching the session user and the item's local id
                // changes.
                DriveSql.write(DriveDbManager.database, "UPDATE drive_file_info SET is_recycled = 0, directly_recycled = 0, op_sub_type = op_sub_type | 16 WHERE user_id = ? AND local_id = ?", userSession.userId, item.localId)
                // Only directories have their descendants restored; any other item counts as done
                // after this single update.
                if (item.isDirectory == 1) recoverChildren(item.localId, item.fileId)
                progressTracker.successAmount += 1
                emit(progressTracker.toEvent())
            }
        }.onStart {
            // The whole selection is recorded before any item runs, and reportSelectProgress later
            // uses its size as the selected count.
            selectedItems.addAll(params)
            emit(progressTracker.toEvent())
        }.onCompletion { cause ->
            if (cause == null) {
                reportSelectProgress(this@DriveRecoverRecycleTask, 0, emptyList(), null)
            }
        }
    }

    /**
     * Restores descendants depth-first: every direct child is updated before any subtree is
     * entered. A child with directlyRecycled == 1 is skipped in both passes, so neither it nor
     * anything beneath it is restored.
     */
    fun recoverChildren(parentLocalId: String, fileId: Long?) {
        val context = userSession
        val userId = context.userId

        // A null fileId is passed to the lookup as -1L.
        val children = DriveDbManager.listFilesByParent(fileId ?: -1L, userId, parentLocalId)
        for (i in children) {
            context.checkActive()
            if (i.directlyRecycled == 1) {
                continue
            }
            val name = i.fileName
            val fileId = i.fileId
            val localId = i.localId
            DriveLogger.logWarn(TAG, "[step 3 child] 4 recover child by Ids $name - $fileId - $localId")
            DriveDbManager.recoverChildByIds(context.userId, i.fileId, i.localId)
        }
        // Second pass over the same list, recursing only into directories that were restored in
        // the first pass.
        for (i in children) {
            context.checkActive()
            if (i.isDirectory != 1) {
                continue
            }
            if (i.directlyRecycled == 1) {
                continue
            }
            recoverChildren(i.localId, i.fileId)
        }
    }

    companion object {
        private const val TAG = "DriveRecoverRecycleTask"

        /**
         * With fail 0 it uploads pendingFiles unchanged with result "0" and "success". Otherwise
         * it appends to newItems the chunk entries not already in selectedItems, adds a status-1
         * record to pendingFiles for each entry of newItems, and uploads everything with result
         * "1" and failCode, or an empty string when failCode is null.
         */
        fun reportSelectProgress(task: DriveRecoverRecycleTask, fail: Int, chunk: List<SelectedItem>, failCode: String?) {
            val items = task.selectedItems
            val pendingFiles = task.pendingFiles
            val newItems = task.newItems
            if (fail == 0) {
                // For 1,200 pending records this sends three reports of 500, 500 and 200; an empty
                // list sends none.
                pendingFiles.chunked(500).forEachIndexed { index, part ->
                    DriveLogger.logWarn(TAG, "recover select chunked ${index}, size:${part.size}")
                    val listJson = CloudDriveUtils.buildFileListJson(part, { it.fileId.toString() }, { it.localId }, { it.isDirectory.toString() }, { it.status.toString() })
                    // A null listJson is sent as an empty string, and both counts are sent as
                    // strings.
                    SpaceNetRepository.reportOperateComplete(task.traceId, task.action, items.size.toString(), newItems.size.toString(), listJson ?: "", "0", "success")
                }
                return
            }
            val newList = chunk.filter { it !in items }
            newItems.addAll(newList)
            for (item in newItems) {
                pendingFiles.add(RecycleFileRecord(item.localId, item.fileId, item.isDirectory, 1))
            }
            val chunkList = pendingFiles.chunked(500)
            chunkList.forEachIndexed { i, chunk2 ->
                DriveLogger.logWarn(TAG, "recover select chunked ${i}, size:${chunk2.size}")
                val listJson = CloudDriveUtils.buildFileListJson(chunk2, { it.fileId.toString() }, { it.localId }, { it.isDirectory.toString() }, { it.status.toString() })
                SpaceNetRepository.reportOperateComplete(task.traceId, task.action, items.size.toString(), newItems.size.toString(), listJson ?: "", "1", failCode ?: "")
            }
        }

        // Walks the path parts, reusing existing folders and creating the missing ones.
        suspend fun recoverParentFileByName(task: DriveRecoverRecycleTask, parts: ArrayList<String>, parentFileId: Long, parentLocalId: String): Pair<Long, String> {
            // Both ids are reassigned as the walk descends, so each part is looked up under the
            // folder the previous part resolved to.
            var parentFileId = parentFileId
            var currentParentLocalId = parentLocalId
            val context = task.userSession
            for (part in parts) {
                DriveLogger.logWarn(TAG, "[step 1 parents] parts ${parts.size} - $part")
                context.checkActive()

                val userId = context.userId
                // The first live directory with this name is reused, and matches that are recycled
                // or directly recycled are ignored.
                val filterDir = DriveDbManager.listFilesByName(userId, parentFileId, currentParentLocalId, part).filter { it.isDirectory == 1 && it.isRecycled != 1 && it.directlyRecycled != 1 }.firstOrNull()
                if (filterDir != null) {
                    // A reused folder with no fileId continues the walk with -1L.
                    parentFileId = filterDir.fileId ?: -1L
                    currentParentLocalId = filterDir.localId
                    DriveLogger.logWarn(TAG, "[step 1 parents] existingFolder ${parentFileId} - ${currentParentLocalId} - $part")
                    continue
                }
                val parentCount = DriveDbManager.countChildFiles(parentFileId, userId, currentParentLocalId)
                // At or above the configured maximum child count the walk stops with CException
                // 32060, and folders already created for earlier parts remain.
                if (parentCount >= DriveConfigProvider.getMaxSubFileCount()) {
                    DriveLogger.logWarn(TAG, "[step 1 parents] create new folder. target files exceed  $parentFileId - $currentParentLocalId - $parentCount")
                    throw CException(32060, " DRIVE FILE EXCEEDS THE LIMIT WIDTH ")
                }
                // The new folder takes the name TaskHelper returns, which need not equal part.
                val folderName = TaskHelper.generateUniqueFileName(parentFileId, currentParentLocalId, part, true).fileName
                val params = DriveCreateFolderParams(folderName, currentParentLocalId, null, parentFileId, 120, false)
                val t = DriveCreateFolderTask()
                // A failed or null result becomes FailureResult, so any outcome other than
                // LocalFileId throws CException 40001.
                val result = t(params).getOrNull() ?: FailureResult()
                when (result) {
                    is LocalFileId -> {
                        currentParentLocalId = result.localId
                        DriveLogger.logWarn(TAG, "[step 1 parents] create new folder.  -1 - $currentParentLocalId - $folderName")
                        // A folder created here has only a local id, so later lookups and the
                        // returned pair use -1L as its fileId.
                        parentFileId = -1L
                    }
                    else -> throw CException(40001, "create folder failed")
                }
            }
            DriveLogger.logWarn(TAG, "[step 1 parents] 2 recover parents task finished. parent fileId=$parentFileId")
            if (currentParentLocalId.isEmpty()) {
                currentParentLocalId = ""
            }
            // Returns the fileId and localId of the deepest folder; with empty parts these are the
            // inputs unchanged.
            return Pair(parentFileId, currentParentLocalId)
        }
    }
}
