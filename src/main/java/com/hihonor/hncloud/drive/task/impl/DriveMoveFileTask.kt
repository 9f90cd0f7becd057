/*
 * Moves the user's selected drive entries into a target folder by rewriting their database rows,
 * and exposes the work as a cold Flow of progress, conflict and end events. invoke walks the
 * selection and hands each entry to performMoveOperation. That method refuses deleted, uploading
 * or too-deep items, sends a name clash to handleFileConflict (which asks the waiter), and
 * otherwise queues the move in pendingMoveList. handleFileConflict skips, replaces, renames or
 * merges, and a merge calls performMoveOperation again for each child. flushPendingMoves writes
 * queued moves in batches and deletes source folders left empty, then emitTaskEnd summarises
 * fileResults and failReasons; invoke never resets these fields, so their values carry across
 * collections of one instance.
 */
package com.hihonor.hncloud.drive.task.impl

import androidx.room.util.performBlocking
import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.TimeSource
import unnamed.CommonUtils4
import unnamed.LogUtil2
import unnamed.CollectionUtils
import unnamed.DriveConflictDecision
import unnamed.DriveConflictRequest
import com.hihonor.hncloud.drive.task.conflict.DriveConflictWaiter
import unnamed.DriveCopyMoveUpdateInfo
import unnamed.DriveCopyMoveUpdateResult
import unnamed.DriveFileInfoUpdate
import unnamed.DriveDbManager
import unnamed.DriveLogger
import unnamed.DriveMoveFileParams
import unnamed.DriveMoveWithoutNameUpdate
import unnamed.DriveConfigProvider
import unnamed.DriveTaskContext
import unnamed.MiscTaskHandler
import unnamed.FileResultSummary
import unnamed.FileUploadingState
import unnamed.FolderLevelExceededState
import unnamed.ExceptionLogger
import unnamed.StringUtils2
import unnamed.StringBuilderHelper
import unnamed.TaskEndState
import unnamed.TaskRunnable
import unnamed.TransferProgress

/**
 * 移动文件任务。
 */
class DriveMoveFileTask(
    val waiter: DriveConflictWaiter
) {
    /**
     * Supplies the userId used by every query and the checkActive calls made between steps.
     */
    val userContext = DriveTaskContext(CommonUtils4.getContext())
    /**
     * Token attached to every emitted event; it starts as params.token and is replaced by the
     * token of each conflict decision.
     */
    var currentLocalId = ""
    var targetLocalId = ""
    var targetFileId = -1L
    val sourceLocalIds = ArrayList<String>()
    var targetFileName = ""
    /**
     * Public and checked before each selected entry; the catch block sets it false after a
     * failure.
     */
    var isActive = true
    /**
     * Failure text keyed by an entry's position in fileResults' insertion order, e.g. 0 for the
     * first entry processed, not by localId.
     */
    val failMessages = LinkedHashMap<Int, String>()
    val sourceFiles = ArrayList<DriveFileInfo>()
    var taskLocalId = ""
    /**
     * Collects per-entry failure details through addFailFileInfo, tagged with the attempted
     * action: "replace", "keep", "merge" or "none".
     */
    val failureRecorder = MiscTaskHandler(4)
    /**
     * Moves with no name clash wait here until flushPendingMoves writes them, once 500 accumulate
     * or after the last selected entry.
     */
    val pendingMoveList = ArrayList<DriveCopyMoveUpdateInfo>()
    /**
     * Status per selected top-level localId: 4 while processing, then 1 moved, 2 failed or 3
     * skipped. Children moved during a merge report under their top-level entry's key.
     */
    val fileResults = LinkedHashMap<String, Int>()

    /**
     * Cached apply-to-all answer for file clashes, kept apart from the folder answer; reset to
     * null when a merge or rename would exceed the child-count limit.
     */
    var fileConflictDecision: DriveConflictDecision? = null
    var folderConflictDecision: DriveConflictDecision? = null
    var totalSize = 0L
    var processedSize = 0L
    /**
     * Number of selected entries; the divisor for progress and the baseline for counting unreached
     * entries as failures.
     */
    var totalFileCount = 0
    var applyToAll = false
    /**
     * Set by any markFileResult call that reports success; it becomes the flag of the final
     * TaskEndState.
     */
    var hasSuccess = false
    /**
     * Added to a moving folder's depth value before that value is compared with the configured
     * maximum depth.
     */
    var baseFolderLevel = 0
    /**
     * Bit set of failure kinds: 1 when an uploading entry was refused, 4 when a folder exceeded
     * the depth limit.
     */
    var failReasons = 0
    /**
     * Count reported by FileUploadingState.
     */
    var uploadingCount = 0
    /**
     * Count reported by FolderLevelExceededState.
     */
    var folderLevelExceededCount = 0

    /**
     * 将任务转为 Flow 形式，进度和结果事件通过 emit 推送。
     * 冲突解析委托给 [waiter]。
     */
    operator fun invoke(params: DriveMoveFileParams): Flow<Any> = flow {
        // Only localIds are taken from the UI entities; each entry is re-read from the database
        // later so the move uses current rows.
        val srcLocalIds = (params.fileList as List<CloudDriveFileUIEntity>).map { it.localId }
        // An empty selection ends at once with an empty token and no success, before any query;
        // this also keeps totalFileCount above zero for the progress division.
        if (srcLocalIds.isEmpty()) {
            emit(TaskEndState("", false))
            return@flow
        }
        val userId = userContext.userId
        val dstLocalId = params.targetLocalId
        // The target folder's fileId is looked up by localId; if the row is missing, -1 is used as
        // the parent id.
        val dstFolder = DriveDbManager.queryFileInfo(-1L, userId, dstLocalId)
        val dstFileId = dstFolder?.fileId ?: -1L
        // Target children are read once; their lowercased names make the clash check
        // case-insensitive, e.g. "Report.PDF" clashes with "report.pdf". This listing is not
        // refreshed as entries are moved in.
        val dstFiles = DriveDbManager.getChildFiles(dstFileId, userId, dstLocalId)
        val dstNames = dstFiles.map { it.fileName.lowercase() }
        totalFileCount = srcLocalIds.size
        currentLocalId = params.token
        // Iterate files
        for (localId in srcLocalIds) {
            // When isActive is false, the remaining entries get no status, and emitTaskEnd counts
            // them as failures.
            if (!isActive) break
            // 先记为处理中（4），使 fileResults.size - 1 指向当前文件
            fileResults[localId] = 4
            val fileInfo = DriveDbManager.queryFileInfo(-1L, userId, localId)
            // A row that vanished since selection fails with "file is null" in the slot just
            // added.
            if (fileInfo == null) {
                updateFileStatus(2, localId)
                failMessages[fileResults.size - 1] = "file is null"
                continue
            }
            // needQuery true re-reads the row and applies the depth check; needDeleteParent false
            // because a selected entry's own parent is never removed.
            performMoveOperation(
                collector = this,
                info = fileInfo,
                parentId = dstFileId,
                parentLocalId = dstLocalId,
                needQuery = true,
                dstFiles = dstFiles,
                dstNames = dstNames,
                selectLocalId = localId,
                needDeleteParent = false
            )
        }
        // Moves still buffered after the loop (fewer than 500) are written before the summary so
        // their results are counted.
        if (pendingMoveList.isNotEmpty()) {
            flushPendingMoves()
        }
        emitTaskEnd(this)
    }.catch { throwable ->
        if (throwable is CancellationException) throw throwable
        isActive = false
        DriveLogger.logDebug("DriveMoveFileTask", "move task failed: ${throwable.message}")
        emit(TaskEndState(currentLocalId, false))
    }.onCompletion {
        // Runs after success, failure or cancellation, dropping any buffered moves so none reach a
        // later collection.
        pendingMoveList.clear()
    }

    /**
     * 推送任务结束事件（进度 → 失败原因或结果摘要 → 任务结束）。
     */
    private suspend fun emitTaskEnd(collector: FlowCollector<Any>) {
        // Counts are per selected entry, using codes 2, 1 and 3; entries still at 4 fall into none
        // of them.
        var failCount = fileResults.count { entry -> entry.value == 2 }
        val successCount = fileResults.count { entry -> entry.value == 1 }
        val skipCount = fileResults.count { entry -> entry.value == 3 }
        DriveLogger.logDebug(
            "DriveMoveFileTask",
            StringBuilderHelper.buildLabeledValues(failCount, successCount, "taskEnd failCount: ", ", successCount: ", ", skipCount: ")
                .append(skipCount).toString()
        )
        // Entries never reached because the loop stopped are added to the failures: 10 selected
        // with 7 recorded adds 3.
        val remaining = totalFileCount - fileResults.size
        if (remaining > 0) {
            failCount += remaining
        }
        // The final progress event passes processedSize in both size positions.
        collector.emit(TransferProgress(processedSize, processedSize, currentLocalId, totalFileCount))
        LogUtil2.logWithValue(
            failReasons,
            "emitFailReasons: failureReasons=",
            "DriveMoveFileTask"
        )
        // Only one outcome event is sent: a depth failure outranks an uploading failure, and the
        // plain summary is sent only when neither bit is set.
        if ((failReasons and 4) != 0) {
            collector.emit(FolderLevelExceededState(currentLocalId, folderLevelExceededCount))
        } else if ((failReasons and 1) != 0) {
            collector.emit(FileUploadingState(currentLocalId, uploadingCount))
        } else {
            collector.emit(FileResultSummary(successCount, failCount, currentLocalId))
        }
        // TaskEndState always comes last; its flag is true if any entry moved, even when others
        // failed.
        collector.emit(TaskEndState(currentLocalId, hasSuccess))
    }

    /**
     * 获取冲突决策：优先使用缓存的"应用到全部"决策，否则通过 [waiter] 请求用户决策。
     */
    private suspend fun getConflictDecision(
        collector: FlowCollector<Any>,
        srcFile: DriveFileInfo,
        dstFile: DriveFileInfo,
        dstChildCount: Int
    ): DriveConflictDecision {
        val isFolder = srcFile.isFolder
        // Separate caches mean an apply-to-all answer for files never settles a folder clash.
        var decision = if (isFolder) folderConflictDecision else fileConflictDecision
        if (decision == null) {
            // With nothing cached, the call suspends in waiter.requestDecision until a decision
            // arrives; the cast throws if the waiter returns another type.
            decision = waiter.requestDecision(
                DriveConflictRequest(srcFile, dstFile, applyToAll, currentLocalId, dstChildCount)
            ) as DriveConflictDecision
        }
        // Only apply-to-all answers are cached; a one-off answer means the user is asked again at
        // the next clash of that kind.
        if (decision.applyToAll) {
            if (isFolder) {
                folderConflictDecision = decision
            } else {
                fileConflictDecision = decision
            }
        }
        currentLocalId = decision.token
        // Progress counts entries reached so far, including the current one: 3 of 10 gives 30.0.
        // It is emitted even when a cached decision is reused.
        val progress = fileResults.size.toFloat() * 100.0f / totalFileCount.toFloat()
        collector.emit(TransferProgress(totalFileCount, currentLocalId, totalSize, processedSize, progress))
        return decision
    }

    /**
     * 处理文件冲突（目标已存在同名文件/文件夹）。
     */
    private suspend fun handleFileConflict(
        collector: FlowCollector<Any>,
        srcFile: DriveFileInfo,
        dstFile: DriveFileInfo,
        parentId: Long,
        parentLocalId: String,
        dstChildCount: Int,
        selectLocalId: String
    ) {
        val context = userContext
        var dstFolderSize = 0
        // For a folder target, its child count is written into dstFile.fileSize and kept as
        // dstFolderSize for the merge limit; a file target leaves dstFolderSize at 0.
        if (dstFile.isFolder) {
            val dstChildFiles = DriveDbManager.getChildFiles(
                dstFile.fileId ?: -1L,
                context.userId,
                dstFile.localId
            )
            dstFolderSize = dstChildFiles.size
            dstFile.fileSize = dstFolderSize.toLong()
            DriveLogger.logInfo(
                "DriveMoveFileTask",
                "handleFileConflict: updated dst folder size: " + dstFile.fileSize
            )
        }
        var decision = getConflictDecision(collector, srcFile, dstFile, dstChildCount)
        DriveLogger.logDebug("DriveMoveFileTask", "handleFileConflict: conflict resolution: " + decision)
        context.checkActive()
        // 超出限制时重新请求决策，直到执行完一种处理
        var retry = true
        // The loop repeats only when merge or keep-both would exceed the child limit; the cached
        // decision is then cleared, so the waiter must give a new answer.
        while (retry) {
            when (decision.resolution) {
                // 1 means skip: the entry is marked 3 unless it already has a final status.
                1 -> {
                    updateFileStatus(3, selectLocalId)
                    return
                }
                // 2 means replace: the existing target row is deleted first, then the source row
                // gets the new parent without a rename.
                2 -> {
                    context.checkActive()
                    val userId = context.userId
                    val time = System.currentTimeMillis()
                    DriveLogger.logDebug("DriveMoveFileTask", "replaceFile: delete dstFileInfo: " + dstFile)
                    TaskHelper.deleteFileAndCleanTask(userId, dstFile.localId, context, 4)
                    DriveLogger.logDebug("DriveMoveFileTask", "replaceFile: move file: " + srcFile)
                    val opSubType = DriveFileInfo.toggleFlag(srcFile.opSubType, 4)
                    context.checkActive()
                    val localId = srcFile.localId
                    DriveLogger.logDebug(
                        "DriveDBManager",
                        "updateMoveFileWithoutName localId: " + localId + ", parentId: " + parentId + ", parentLocalId: " + parentLocalId + ", opSubType: " + opSubType
                    )
                    // Runs synchronously through Room's performBlocking on the file DAO's
                    // database, writable and inside a transaction; the Int result must be exactly
                    // 1 to count as success.
                    val result: Int = performBlocking(
                        DriveDbManager.getFileDao().database,
                        false,
                        true,
                        DriveMoveWithoutNameUpdate(opSubType, parentId, time, parentLocalId, userId, localId)
                    ) as Int
                    LogUtil2.logWithValue(
                        result,
                        "updateMoveFileWithoutName result: ",
                        "DriveDBManager"
                    )
                    markFileResult(result, selectLocalId)
                    val failMessage = ExceptionLogger.concat5(
                        "update replace ",
                        srcFile.fileName,
                        "[",
                        srcFile.localId,
                        "] db fail"
                    )
                    recordDbFailure(result, failMessage)
                    // A result below 1 also records failure details under "replace".
                    if (result < 1) {
                        failureRecorder.addFailFileInfo(parentId, srcFile, failMessage, "replace", parentLocalId)
                    }
                    retry = false
                }
                // 3 means merge. The combined child count is checked first: with a limit of 100,
                // 60 source and 50 target children give 110, and the user is asked again.
                3 -> {
                    val srcChildList = DriveDbManager.listChildFilesByParent(
                        srcFile.fileId ?: -1L,
                        context.userId,
                        srcFile.localId
                    )
                    DriveLogger.logDebug(
                        "DriveMoveFileTask",
                        "handleFileConflict: Merging folders: srcChildList=" + srcChildList
                    )
                    if (srcChildList.size + dstFolderSize > DriveConfigProvider.getMaxSubFileCount()) {
                        if (srcFile.isFolder) {
                            folderConflictDecision = null
                        } else {
                            fileConflictDecision = null
                        }
                        decision = getConflictDecision(collector, srcFile, dstFile, dstChildCount)
                    } else {
                        // Moves each source child into the target, and may delete the source
                        // folder once it is empty.
                        mergeFolders(collector, srcFile, dstFile, selectLocalId)
                        retry = false
                    }
                }
                // 4 means keep both, which needs room for one more child: with a limit of 100, 99
                // target children allow the rename and 100 cause a new request.
                4 -> {
                    if (dstChildCount + 1 > DriveConfigProvider.getMaxSubFileCount()) {
                        if (srcFile.isFolder) {
                            folderConflictDecision = null
                        } else {
                            fileConflictDecision = null
                        }
                        decision = getConflictDecision(collector, srcFile, dstFile, dstChildCount)
                    } else {
                        context.checkActive()
                        val time = System.currentTimeMillis()
                        // The unique name comes from TaskHelper.generateUniqueFileName for the
                        // target parent and is written back onto srcFile before the update.
                        srcFile.fileName = TaskHelper.generateUniqueFileName(
                            parentId,
                            parentLocalId,
                            srcFile.fileName,
                            srcFile.isFolder
                        ).fileName
                        LogUtil2.logWithText("renameFile: fileName: ", srcFile.fileName, "DriveMoveFileTask")
                        // opSubType is passed through toggleFlag with 2 and then with 4, whereas
                        // replace and plain moves use only 4.
                        val opSubType = DriveFileInfo.toggleFlag(DriveFileInfo.toggleFlag(srcFile.opSubType, 2), 4)
                        val userId = context.userId
                        val localId = srcFile.localId
                        val fileName = srcFile.fileName
                        DriveLogger.logDebug(
                            "DriveDBManager",
                            "updateMoveFile localId: " + localId + ", parentId: " + parentId + ", parentLocalId: " + parentLocalId + ", opSubType: " + opSubType
                        )
                        // Sort and pinyin-initial names are recomputed from the new name; the !!
                        // assertions throw if either helper returns null, ending the flow through
                        // catch.
                        val sortName = CollectionUtils.getNameForSort(fileName)
                        val pinyinName = CollectionUtils.getPinyinFirstLetter(fileName)
                        val dao = DriveDbManager.getFileDao()
                        val result: Int = performBlocking(
                            dao.database,
                            false,
                            true,
                            DriveFileInfoUpdate(
                                fileName,
                                sortName!!,
                                pinyinName!!,
                                parentId,
                                time,
                                opSubType,
                                parentLocalId,
                                userId,
                                localId
                            )
                        ) as Int
                        LogUtil2.logWithValue(
                            result,
                            "updateMoveFile result: ",
                            "DriveDBManager"
                        )
                        markFileResult(result, selectLocalId)
                        val failMessage = ExceptionLogger.concat5(
                            "update rename ",
                            srcFile.fileName,
                            "[",
                            srcFile.localId,
                            "] db fail"
                        )
                        recordDbFailure(result, failMessage)
                        // A result below 1 records failure details under "keep".
                        if (result < 1) {
                            failureRecorder.addFailFileInfo(parentId, srcFile, failMessage, "keep", parentLocalId)
                        }
                        retry = false
                    }
                }
            }
        }
    }

    /**
     * 合并文件夹：将源文件夹的子文件逐个移入目标文件夹，源文件夹为空时删除。
     */
    private suspend fun mergeFolders(
        collector: FlowCollector<Any>,
        srcFile: DriveFileInfo,
        dstFile: DriveFileInfo,
        selectLocalId: String
    ) {
        val context = userContext
        context.checkActive()
        val userId = context.userId
        val srcFileId = srcFile.fileId ?: -1L
        // Source children are listed first; the target's children and their lowercased names form
        // the clash set for this level.
        val srcChildList = DriveDbManager.listChildFilesByParent(srcFileId, userId, srcFile.localId)
        DriveLogger.logDebug("DriveMoveFileTask", "Merging folders: srcSize=" + srcChildList.size)
        val dstChildList = DriveDbManager.getChildFiles(dstFile.fileId ?: -1L, userId, dstFile.localId)
        val dstChildNames = dstChildList.map { it.fileName.lowercase() }
        // Children use needQuery false, so they are neither re-read nor depth-checked, and
        // needDeleteParent true, so flushPendingMoves can remove the emptied source folder. All
        // results go to the top-level selectLocalId.
        for (child in srcChildList) {
            performMoveOperation(
                collector = collector,
                info = child,
                parentId = dstFile.fileId ?: -1L,
                parentLocalId = dstFile.localId,
                needQuery = false,
                dstFiles = dstChildList,
                dstNames = dstChildNames,
                selectLocalId = selectLocalId,
                needDeleteParent = true
            )
        }
        // Queued moves are not written yet, so this re-list sees only changes already in the
        // database; a folder still holding queued children is left for flushPendingMoves to
        // remove.
        val updatedFileList = DriveDbManager.listChildFilesByParent(srcFileId, context.userId, srcFile.localId)
        DriveLogger.logDebug("DriveMoveFileTask", "mergeFolders: updatedFileList: " + updatedFileList.size)
        if (updatedFileList.isEmpty()) {
            context.checkActive()
            LogUtil2.logWithText("mergeFolders: update delete file: ", srcFile.localId, "DriveMoveFileTask")
            // The delete outcome feeds the same top-level status, and failures are tagged "merge"
            // with parent -1.
            val result = TaskHelper.deleteFileAndCleanTask(context.userId, srcFile.localId, context, 4)
            markFileResult(result, selectLocalId)
            val failMessage = ExceptionLogger.concat5(
                "update delete ",
                srcFile.fileName,
                "[",
                srcFile.localId,
                "] db fail"
            )
            recordDbFailure(result, failMessage)
            if (result < 1) {
                failureRecorder.addFailFileInfo(-1L, srcFile, failMessage, "merge", "")
            }
        }
    }

    /**
     * 执行单个文件的移动操作，目标存在同名文件时转入冲突处理。
     */
    suspend fun performMoveOperation(
        collector: FlowCollector<Any>,
        info: DriveFileInfo,
        parentId: Long,
        parentLocalId: String,
        needQuery: Boolean,
        dstFiles: List<DriveFileInfo>,
        dstNames: List<String>,
        selectLocalId: String,
        needDeleteParent: Boolean
    ) {
        val context = userContext
        context.checkActive()
        val userId = context.userId
        val fileInfo: DriveFileInfo
        // A selected entry is re-read so deletions and upload state since selection are seen; a
        // missing row is marked skipped (3), not failed.
        if (needQuery) {
            val queried = DriveDbManager.queryFileInfo(-1L, userId, info.localId)
            if (queried == null) {
                DriveLogger.logDebug(
                    "DriveMoveFileTask",
                    "performMoveOperation: file is deleted, skip file: " + info
                )
                failureRecorder.addFailFileInfo(parentId, info, "file is deleted", "none", parentLocalId)
                updateFileStatus(3, selectLocalId)
                return
            }
            // For folders, fileSize is overwritten with the child count, as in the conflict path.
            if (queried.isFolder) {
                val childFiles = DriveDbManager.getChildFiles(
                    queried.fileId ?: -1L,
                    userId,
                    queried.localId
                )
                queried.fileSize = childFiles.size.toLong()
            }
            fileInfo = queried
        } else {
            fileInfo = info
        }
        // Only top-level folders are depth-checked: the getFileCount value plus baseFolderLevel
        // must not exceed the configured maximum, so 3 + 0 against a limit of 2 fails.
        if (needQuery && fileInfo.isFolder) {
            val maxFolderLevel = DriveDbManager.getFileCount(
                fileInfo.fileId ?: -1L,
                userId,
                fileInfo.localId
            )
            LogUtil2.logWithValue(maxFolderLevel, "performMoveOperation: maxFolderLevel:", "DriveMoveFileTask")
            if (baseFolderLevel + maxFolderLevel > DriveConfigProvider.getMaxFolderDepth()) {
                // This failure sets bit 4, counts the folder and stores its message in the current
                // entry's slot.
                folderLevelExceededCount++
                updateFileStatus(2, selectLocalId)
                DriveLogger.logDebug("TaskHelper", "setFailReason: failReason=4")
                failReasons = failReasons or 4
                failMessages[fileResults.size - 1] = "folder level exceeded"
                val failMessage = StringBuilderHelper.formatCounts(
                    maxFolderLevel,
                    baseFolderLevel,
                    "move folder[",
                    "] and target folder[",
                    "] exceeded"
                )
                failureRecorder.addFailFileInfo(parentId, fileInfo, failMessage, "none", parentLocalId)
                return
            }
        }
        // An uploading entry is refused with bit 1; inside a merge this marks the whole top-level
        // entry failed if it has no final status yet.
        if (fileInfo.isUploading) {
            uploadingCount++
            updateFileStatus(2, selectLocalId)
            val failMessage = StringBuilderHelper.concat4(
                fileInfo.fileName,
                "[",
                fileInfo.localId,
                "] is uploading, cannot be moved"
            )
            failMessages[fileResults.size - 1] = failMessage
            DriveLogger.logDebug("TaskHelper", "setFailReason: failReason=1")
            failReasons = failReasons or 1
            LogUtil2.logWithText("moveFileWithoutConflict: ", failMessage, "DriveMoveFileTask")
            failureRecorder.addFailFileInfo(parentId, fileInfo, "file is uploading", "none", parentLocalId)
            return
        }
        DriveLogger.logDebug("DriveMoveFileTask", "performMoveOperation: moving file " + fileInfo)
        context.checkActive()
        val lowerName = fileInfo.fileName.lowercase()
        if (dstNames.contains(lowerName)) {
            val index = dstNames.indexOf(lowerName)
            if (index == -1) {
                updateFileStatus(2, selectLocalId)
                val failMessage = StringUtils2.concat3("query same file ", fileInfo.fileName, " fail")
                failMessages[fileResults.size - 1] = failMessage
                failureRecorder.addFailFileInfo(parentId, fileInfo, failMessage, "none", parentLocalId)
                return
            }
            val dstFile = dstFiles[index]
            // A matching localId means the entry is already the target's own child, so it counts
            // as moved without any write.
            if (dstFile.localId == fileInfo.localId) {
                DriveLogger.logDebug(
                    "DriveMoveFileTask",
                    "performMoveOperation: same file, skip file: " + fileInfo
                )
                markFileResult(1, selectLocalId)
                return
            }
            // dstFiles.size is passed as the target's child count for the keep-both limit.
            handleFileConflict(
                collector = collector,
                srcFile = fileInfo,
                dstFile = dstFile,
                parentId = parentId,
                parentLocalId = parentLocalId,
                dstChildCount = dstFiles.size,
                selectLocalId = selectLocalId
            )
        } else {
            context.checkActive()
            // A move with no clash is queued rather than written at once, with opSubType passed
            // through toggleFlag with 4.
            val opSubType = DriveFileInfo.toggleFlag(fileInfo.opSubType, 4)
            val moveInfo = DriveCopyMoveUpdateInfo(
                fileInfo,
                context.userId,
                parentId,
                parentLocalId,
                System.currentTimeMillis(),
                opSubType,
                selectLocalId,
                needDeleteParent
            )
            pendingMoveList.add(moveInfo)
            // At 500 queued moves the buffer is written and emptied, so each transaction holds at
            // most 500 moves; the elapsed time is logged.
            if (pendingMoveList.size >= 500) {
                val startMark = TimeSource.Monotonic.markNow()
                flushPendingMoves()
                DriveLogger.logDebug(
                    "DriveMoveFileTask",
                    "moveFileWithoutConflict updateMoveFileWithoutName : timeTaken: " + startMark.elapsedNow()
                )
                pendingMoveList.clear()
            }
        }
    }

    /**
     * 记录 DB 操作失败。
     */
    private fun recordDbFailure(result: Int, message: String) {
        // Only results below 1 are handled, so a result of 2 fails in markFileResult but leaves no
        // message. The slot is fileResults.size - 1, the entry most recently added.
        if (result < 1) {
            failMessages[fileResults.size - 1] = message
        }
    }

    /**
     * 批量刷新移动操作到数据库。
     */
    private fun flushPendingMoves() {
        val startMark = TimeSource.Monotonic.markNow()
        DriveLogger.logDebug("DriveMoveFileTask", "updateMoveFileWithoutName")
        // updateList is the same list object as pendingMoveList, so the clear at the end empties
        // the buffer.
        val updateList = pendingMoveList
        DriveLogger.logDebug("DriveDBManager", "updateMoveFileWithoutName list size " + updateList.size)
        val resultList = ArrayList<DriveCopyMoveUpdateResult>()
        if (updateList.isNotEmpty()) {
            // TaskRunnable runs inside one Room transaction and fills resultList, which is read
            // below.
            DriveDbManager.database.runInTransaction(TaskRunnable(15, updateList, resultList))
        }
        DriveLogger.logDebug(
            "DriveDBManager",
            "updateMoveFileWithoutName resultList: " + resultList
        )
        // Parents already checked during this flush are remembered, so each one is listed, and
        // possibly deleted, only once.
        val parentKeys = LinkedHashSet<Pair<Long, String?>>()
        for (result in resultList) {
            val file = result.file
            val selectLocalId = result.selectFileLocalId
            // Each outcome updates the top-level entry it was queued for, which may be an earlier
            // entry; that is why its index is looked up below instead of using fileResults.size -
            // 1.
            markFileResult(result.updateResult, selectLocalId)
            if (result.updateResult < 1) {
                val failMessage = ExceptionLogger.concat5(
                    "update move ",
                    file.fileName,
                    "[",
                    file.localId,
                    "] db fail"
                )
                val index = fileResults.keys.indexOf(selectLocalId)
                if (index >= 0) {
                    failMessages[index] = failMessage
                }
                failureRecorder.addFailFileInfo(
                    result.targetFileId,
                    file,
                    failMessage,
                    "none",
                    result.targetLocalId
                )
            }
            // Only moves queued during a merge carry this flag; the parent to check is the one
            // recorded on result.file.
            if (result.isNeedDeleteParentFolder) {
                val parentId = file.parentId ?: -1L
                val parentLocalId = file.parentLocalId
                val parentKey = Pair(parentId, parentLocalId)
                DriveLogger.logDebug("DriveMoveFileTask", "updateMoveFileWithoutName: parentKey: " + parentKey)
                if (!parentKeys.contains(parentKey)) {
                    parentKeys.add(parentKey)
                    DriveLogger.logDebug(
                        "DriveMoveFileTask",
                        "updateMoveFileWithoutName: start parentKey: " + parentKey
                    )
                    val context = userContext
                    val userId = context.userId
                    val childFiles = DriveDbManager.listChildFilesByParent(parentId, userId, parentLocalId)
                    DriveLogger.logDebug(
                        "DriveMoveFileTask",
                        "mergeFolders: updatedFileList: " + childFiles.size
                    )
                    // A parent with no children left after the batch is deleted, and the outcome
                    // counts for the same top-level entry.
                    if (childFiles.isEmpty()) {
                        context.checkActive()
                        val parentInfo = DriveDbManager.getFileInfo(parentId, userId, parentLocalId)
                        if (parentInfo != null) {
                            DriveLogger.logDebug(
                                "DriveMoveFileTask",
                                "mergeFolders: update delete file: " + parentInfo.localId
                            )
                            val deleteResult = TaskHelper.deleteFileAndCleanTask(
                                userId,
                                parentInfo.localId,
                                context,
                                4
                            )
                            markFileResult(deleteResult, selectLocalId)
                            val failMessage = ExceptionLogger.concat5(
                                "update delete ",
                                parentInfo.fileName, "[", parentInfo.localId, "] db fail"
                            )
                            // Unlike the move failures above, this message goes to the latest
                            // entry's slot through recordDbFailure.
                            recordDbFailure(deleteResult, failMessage)
                            if (deleteResult < 1) {
                                failureRecorder.addFailFileInfo(-1L, parentInfo, failMessage, "merge", "")
                            }
                        }
                    }
                }
            }
        }
        DriveLogger.logDebug(
            "DriveMoveFileTask",
            "updateMoveFileDb timeTaken: " + startMark.elapsedNow()
        )
        updateList.clear()
    }

    /**
     * 更新文件结果：仅当当前无结果或为处理中（4）时才写入。
     */
    private fun updateFileStatus(status: Int, localId: String) {
        // The condition reduces to "no status yet, or still 4", so the first final status wins: an
        // entry set to 1 by one merged child stays 1 if a later child fails.
        val current = fileResults[localId]
        if ((current == null || current != 2) && (current == null || current == 4)) {
            fileResults[localId] = status
        }
    }

    /**
     * 标记结果为成功（1）或失败（2）。
     */
    private fun markFileResult(result: Int, localId: String) {
        // Only exactly 1 is success; 0, negatives and values above 1 are failures. hasSuccess is
        // set even when the status write is ignored.
        if (result == 1) {
            updateFileStatus(1, localId)
            hasSuccess = true
            return
        }
        updateFileStatus(2, localId)
    }
}
