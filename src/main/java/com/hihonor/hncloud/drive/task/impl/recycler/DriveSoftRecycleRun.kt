/*
 * Runs one soft-recycle pass over the input roots and emits progress events to the given
 * collector. It first resets the task's shared lists and last-root fields, counts the items and
 * bytes under the input, and emits a starting event. Roots are then handled one at a time. For
 * each root it resolves the source path, walks a directory's children through a nested flow whose
 * events are forwarded, updates the database, stops downloads, emits progress and records the root
 * in the task's lists. After all roots, it emits a final event, after an optional delay, and
 * reports success. An exception in any root ends the run before those steps.
 */
package com.hihonor.hncloud.drive.task.impl.recycler

import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo
import com.hihonor.hncloud.drive.data.network.request.DriveFile
import com.hihonor.hncloud.drive.manager.DriveSyncManager
import com.hihonor.hncloud.drive.task.DriveRecycleHelper
import com.hihonor.hncloud.drive.task.impl.event.FileRecycleProgressEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import unnamed.DriveDownloadBean
import unnamed.DriveDbManager
import unnamed.DriveLogger
import unnamed.RecycleItem
import unnamed.RecycleProgressTracker
import unnamed.TaskState
import unnamed.SoftRecycleDbUpdate
import java.util.concurrent.CancellationException
import kotlin.time.TimeSource

private const val TAG = "DriveSoftRecycleTask"

internal class DriveSoftRecycleRun(
    private val outer: DriveSoftRecycleTask,
    private val input: List<RecycleItem>,
) {

    suspend fun invoke(outerCollector: FlowCollector<FileRecycleProgressEvent>) {
        DriveLogger.info(TAG, "${outer.action} - ${outer.traceId} - ${outer.currentToken} - DriveSoftRecycleTask begins")

        // Reset the state of the previous run
        outer.recycleItems.clear()
        outer.excludedItems.clear()
        outer.pendingItems.clear()

        // Each root overwrites lastTaskId and lastResult when it starts, so an error report names
        // the root being processed. Empty strings mean no root has started yet.
        outer.lastTaskId = ""
        outer.lastResult = ""
        outer.lastProgressTime = System.currentTimeMillis()

        // These two lists are reused for every root and read by the database and download steps
        // below.
        val cloudChildList = ArrayList<Long>()
        val localChildList = ArrayList<String>()

        val userId = outer.fileStore.userId

        // Total size and item count; folders are walked breadth-first, skipping recycled entries
        val countResult = if (input.isEmpty()) {
            // Empty input gives size 1 and count 0, which matches the non-zero size rule applied
            // below.
            Pair(1L, 0L)
        } else {
            var totalSize = 0L
            var totalCount = 0L
            
            // A file adds its size and one item. A directory adds one item for itself plus every
            // non-recycled descendant, but not its own size. Example: a folder with files of 10
            // and 20 bytes and a recycled subfolder gives 3 items and 30 bytes.
            input.forEach { item ->
                if (!item.isDirectory) {
                    totalSize += item.size
                    totalCount++
                } else {
                    totalCount++
                    val files = DriveDbManager.listChildFilesByParent(
                        item.fileId,
                        userId,
                        item.localId
                    )
                    var dirSize = 0L
                    var dirCount = 0L
                    val queue = ArrayDeque<DriveFileInfo>()
                    queue.addAll(files)
                    while (queue.isNotEmpty()) {
                        val file = queue.removeFirst()
                        // A recycled entry is skipped before it is expanded, so nothing beneath a
                        // recycled folder is counted, not even its unrecycled children.
                        if (file.directlyRecycled == 1 || file.isRecycled == 1) {
                            continue
                        }
                        // isDirectory is an Int in the database rows, and any value other than 1
                        // is treated as a file.
                        if (file.isDirectory != 1) {
                            dirSize += file.fileSize
                            dirCount++
                        } else {
                            dirCount++
                            val subFiles = DriveDbManager.listChildFilesByParent(
                                file.fileId,
                                userId,
                                file.localId
                            )
                            queue.addAll(subFiles)
                        }
                    }
                    totalSize += dirSize
                    totalCount += dirCount
                }
            }
            
            // Ensure non-zero size for progress calculation
            Pair(if (totalSize == 0L) 1L else totalSize, totalCount)
        }

        DriveLogger.info(TAG, "${outer.currentToken} - [soft recycle counts] ${countResult.first} - ${countResult.second}")

        // progressTracker holds a zero size with the root count and is only handed to the children
        // pass. progressTrackerWithSize carries the computed totals and backs every event emitted
        // directly here.
        val progressTracker = RecycleProgressTracker(0L, input.size.toLong()).apply {
            state = 1001
        }
        val progressTrackerWithSize = RecycleProgressTracker(countResult.first, countResult.second).apply {
            state = 1004
        }
        outerCollector.emit(progressTrackerWithSize.toEvent())

        DriveLogger.info(TAG, "${outer.currentToken} - [soft recycle child] begins")
        input.forEach { rootItem ->
            outer.lastTaskId = rootItem.localId
            outer.lastResult = rootItem.fileName

            DriveLogger.info(
                TAG,
                " - [soft recycle deal signal file begins] -  ${rootItem.fileId} - ${rootItem.localId} - ${rootItem.fileName}"
            )
            // Clearing per root means markRecycled and stopTask below act only on the current
            // root's children.
            cloudChildList.clear()
            localChildList.clear()
            // A directory root passes 0 to the per-root progress update below, and a file passes
            // its own size.
            val itemSize = if (rootItem.isDirectory) 0L else rootItem.size

            outer.fileStore.checkActive()

            val start = TimeSource.Monotonic.markNow()
            // substring(1) drops the first character of the returned path, and all later path work
            // uses the shortened string.
            val rootRecycledPath =
                DriveRecycleHelper.getFilePath(rootItem.fileId, outer.fileStore.userId, rootItem.localId).substring(1)
            val pathCost = start.elapsedNow()

            DriveLogger.info(TAG, "[soft recycle getSrcPath] cost $pathCost")

            // srcPath becomes everything before the last slash when a slash appears after the
            // first character, otherwise it stays "/". Example: "a/b/c" gives srcPath "a/b" and
            // segments [a, b, c], while "c" gives "/".
            var srcPath = "/"
            val recycledPaths = rootRecycledPath.split("/").filter { it.isNotEmpty() }
            if (rootRecycledPath != "/" && rootRecycledPath.lastIndexOf("/") > 0) {
                srcPath = rootRecycledPath.substringBeforeLast("/")
            }

            // A single timestamp per root is passed to the database update below.
            val currentTimeMillis = System.currentTimeMillis()
            val fileV2 = DriveFile().apply {
                this.directlyRecycled = true
                this.srcPath = srcPath
                this.appSettings = linkedMapOf(
                    "localModifyTime" to currentTimeMillis.toString(),
                )
            }

            // Reads the root's stored opSubType, using 0 when no row matches its localId. It
            // toggles flag 16 through DriveFileInfo.toggleFlag and passes the result to the
            // database update.
            val flags = DriveFileInfo.toggleFlag(DriveDbManager.getFileInfoByLocalId(outer.fileStore.userId, rootItem.localId)?.opSubType ?: 0, 16)

            // A file root skips the children pass and goes straight to the database step.
            if (!rootItem.isDirectory) {
                DriveLogger.info(
                    TAG,
                    "\u5f53\u524d\u662f\u6587\u4ef6\uff0c\u76f4\u63a5\u8f6f\u5220\u9664 ${rootItem.fileId} - ${rootItem.localId} - ${rootItem.fileName}"
                )
            } else {
                DriveLogger.info(
                    TAG,
                    "\u5f53\u524d\u662f\u6587\u4ef6\u5939\uff0c\u5148\u904d\u5386\u5b69\u5b50 ${rootItem.fileId} - ${rootItem.localId} - ${rootItem.fileName}"
                )
                val userId = outer.fileStore.userId
                // Only the root's direct children are listed here. buildUpdateRecycleTask receives
                // them with both child lists, the path segments, the token and the store, and
                // returns the flow used as upstream.
                val nodes = DriveDbManager.listChildFilesByParent(
                    rootItem.fileId,
                    userId,
                    rootItem.localId
                )
                val updateTask = DriveRecycleHelper.buildUpdateRecycleTask(
                    userId,
                    nodes,
                    cloudChildList,
                    localChildList,
                    recycledPaths,
                    outer.currentToken,
                    outer.fileStore,
                )
                // progressTrackerWithSize is passed as progressEvent and progressTracker as
                // progressCancelledEvent, together with the task.
                val targetFlow =
                    DriveSoftRecycleTaskTransform(updateTask, progressTrackerWithSize, outer, progressTracker)
                // Cancellation during the children pass is logged and rethrown: this root and every later
                // one get no database update, download stop, record or final event, and no success
                // report.
                try {
                    // emitAll forwards each event emitted by activate to outerCollector in this
                    // coroutine. It returns only when the upstream completes, so this root's
                    // database steps wait for the children pass to finish.
                    outerCollector.emitAll(flow { targetFlow.activate(this) })
                } catch (ex: CancellationException) {
                    DriveLogger.info(TAG, "${outer.currentToken} - [soft recycle child] 7 cancelled")
                    throw ex
                }
            }

            val fileId = rootItem.fileId
            DriveLogger.info(
                TAG,
                "${outer.currentToken} - [soft recycle] 8 $fileId - ${rootItem.localId} - ${rootItem.fileName}"
            )
            // The store is checked again after the children pass and before anything is written
            // for this root.
            outer.fileStore.checkActive()
            DriveLogger.info(
                TAG,
                "could child list size:  ${cloudChildList.size},  local child list size: ${localChildList.size}"
            )

            val dbStart = TimeSource.Monotonic.markNow()
            val fileStore = outer.fileStore
            val storeUserId = fileStore.userId
            // The root's own row update runs in one transaction. The chunked child updates below
            // are separate calls outside it.
            DriveDbManager.database.runInTransaction(
                SoftRecycleDbUpdate(
                    rootItem.isDirectory,
                    storeUserId,
                    fileId,
                    rootItem.localId,
                    flags,
                    srcPath,
                    currentTimeMillis,
                )
            )
            // Database updates are written in chunks of 1000 entries
            cloudChildList.chunked(1000).forEach { chunk ->
                DriveDbManager.markRecycled(fileStore.userId, chunk, emptyList<String>())
            }
            // Example: 2500 local ids give three calls of 1000, 1000 and 500. Cloud and local ids
            // are never sent in the same call.
            localChildList.chunked(1000).forEach { chunk ->
                DriveDbManager.markRecycled(fileStore.userId, emptyList<Long>(), chunk)
            }
            val dbCost = dbStart.elapsedNow()
            DriveLogger.info(
                TAG,
                "${outer.currentToken} - [soft recycle db task] DriveSoftRecycleTask update db cost time: $dbCost"
            )

            val stopStart = TimeSource.Monotonic.markNow()
            // Only cloud ids get a download stop and a download-record deletion, so local-only
            // children get neither. Each bean carries the root's localId and size, not the
            // child's.
            for (childFileId in cloudChildList) {
                DriveSyncManager.downloadManager.stopTask(
                    DriveDownloadBean(
                        childFileId,
                        null,
                        "",
                        null,
                        null,
                        null, null, rootItem.localId, rootItem.size, 0, false, 0L, 0, "", 0,
                    )
                )
                DriveDbManager.getDownloadDao().deleteDownloadFile(outer.fileStore.userId, childFileId)
            }
            // A file root stops its own download only when fileId is non-null. A directory root's
            // own download is not stopped here.
            if (!rootItem.isDirectory && fileId != null) {
                DriveSyncManager.downloadManager.stopTask(
                    DriveDownloadBean(
                        fileId,
                        null,
                        "",
                        null,
                        null,
                        null, null, rootItem.localId, rootItem.size, 0, false, 0L, 0, "", 0,
                    )
                )
                DriveDbManager.getDownloadDao().deleteDownloadFile(outer.fileStore.userId, fileId)
            }
            val stopCost = stopStart.elapsedNow()
            DriveLogger.info(
                TAG,
                "${outer.currentToken} - [soft recycle stop down task] DriveSoftRecycleTask stop download task cost time: $stopCost"
            )

            // Per-root progress adds itemSize and the shortened path. It is emitted once per root,
            // after any events from that root's children pass.
            progressTrackerWithSize.updateProgress(1004, itemSize, rootRecycledPath)
            outerCollector.emit(progressTrackerWithSize.toEvent())

            // A root is added to excludedItems and recycleItems only after all of its steps
            // finish. After a failure, these lists therefore hold just the completed roots.
            outer.excludedItems.add(rootItem)
            outer.recycleItems.add(TaskState(rootItem.fileId.toString(), rootItem.size, rootItem.isDirectory, 0))
            DriveLogger.info(
                TAG,
                " - [soft recycle deal signal file finished] -  ${rootItem.fileId} - ${rootItem.localId} - ${rootItem.fileName}"
            )
        }

        // The closing tracker update uses state 1003 with no size and no path, and it is emitted
        // only after the wait below.
        progressTrackerWithSize.updateProgress(1003, 0L, "")
        // Keep the task running for at least the configured minimum duration
        val waitTime = System.currentTimeMillis() - outer.lastProgressTime
        // The delay is the full batchDelayMs, not the remainder. With 500 ms configured and 200 ms
        // elapsed since lastProgressTime, the run waits another 500 ms.
        if (waitTime < outer.batchDelayMs) {
            DriveLogger.info(TAG, "${outer.currentToken} - DriveSoftRecycleTask wait for ${outer.batchDelayMs}")
            delay(outer.batchDelayMs)
        }
        
        val finalEvent = progressTrackerWithSize.toEvent()
        // The final event is emitted before the success report, so the collector receives it even
        // if reporting then fails.
        outerCollector.emit(finalEvent)
        
        DriveLogger.info(
            TAG,
            "${outer.action} - ${outer.traceId} - ${outer.currentToken} - DriveSoftRecycleTask finished"
        )
        
        // Reached only if every root finished without an exception or cancellation.
        DriveSoftRecycleTask.reportRecycleStatus(
            outer,
            0,
            input,
            "success",
        )
    }
}
