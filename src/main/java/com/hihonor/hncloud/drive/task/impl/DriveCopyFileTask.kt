/*
 * Copies a set of drive entries into a target folder as new database records and reports the work
 * as a cold flow of TokenHolder events. invoke totals the size and count of the root entries, then
 * passes each root to processFile. processFile copies the root with copyFile or, when its name
 * clashes case-insensitively with a target child, sends it to handleConflict. Replace, rename and
 * merge choices there call back into copyFile, mergeFolders and processFile. All of these share
 * the counters, flags and cached conflict decisions kept on the instance, which invoke never
 * resets, so collecting the flow again adds to the earlier totals. Unless no entries are found,
 * taskEnd closes the stream with a final progress event, one fail-reason or summary event and an
 * end-state event.
 */
package com.hihonor.hncloud.drive.task.impl

import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity
import java.io.File
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import unnamed.DriveTaskContext
import unnamed.CommonUtils4
import unnamed.CloudAppUtils
import unnamed.LogUtil2
import unnamed.CollectionUtils
import unnamed.DriveConfigProvider
import unnamed.DriveConflictDecision
import com.hihonor.hncloud.drive.task.conflict.DriveConflictWaiter
import unnamed.DriveCopyFileParams
import unnamed.DriveDbManager
import unnamed.FileResultSummary
import unnamed.DriveLogger
import unnamed.FileConflictRequest
import com.hihonor.android.hncloud.sync.util.FileSha256Util
import unnamed.FileTypeRegistry
import unnamed.FileUploadingState
import unnamed.FolderLevelExceededState
import unnamed.LocalSpaceNotEnough
import unnamed.MiscTaskHandler
import unnamed.NetworkUtils
import unnamed.TaskEndState
import unnamed.TokenHolder
import unnamed.TransferProgress

/**
 * Drive copy file task.
 *
 * Copies drive files and folders into a target folder and reports the progress as a flow.
 */
class DriveCopyFileTask(private val waiter: DriveConflictWaiter) {

    /**
     * Supplies the user id, read once below, and the checkActive call made before each copied
     * entry and after each conflict decision.
     */
    private val accountHelper = DriveTaskContext(CommonUtils4.getContext())

    /**
     * Token attached to every emitted event; it starts as params.token and is replaced by each
     * conflict decision's token.
     */
    private var taskId = ""
    /**
     * Together with targetId, identifies the target folder: both are passed as the parent of each
     * root copy and used to list the target's existing children.
     */
    private var targetLocalId = ""
    private var targetId = -1L

    private val userId: String = accountHelper.userId

    private val fileList = ArrayList<DriveFileInfo>()
    private var parentPath = ""

    private var continueFlag = true
    /**
     * Keyed by processFileIndex, the 1-based root position, so a later failure inside the same
     * root's folder overwrites an earlier reason.
     */
    private val failReasonMap = mutableMapOf<Int, String>()
    private val resultList = ArrayList<String>()
    private var extraInfo = ""

    /**
     * Receives each failed entry with its parent, a reason and the copy type ("none", "replace",
     * "keep" or "merge").
     */
    private val failedReporter = MiscTaskHandler(4)

    /**
     * Records inserted for files that already have a server or original id; taskEnd updates their
     * state when no network is available.
     */
    private val copiedLocalIds = mutableListOf<String>()
    /**
     * Records made from locally cached files; one is added once its path update has been tried, or
     * when its content copy fails while space is still sufficient.
     */
    private val failedLocalIds = mutableListOf<String>()

    /**
     * Count of entries refused because they are uploading; reported in FileUploadingState.
     */
    private var uploadingCount = 0
    private var restrictedCount = 0

    // Bytes copied since the last progress emission
    private var copiedBytes = 0L
    /**
     * Running total of bytes already reported; emitProgress moves copiedBytes into it each time it
     * emits.
     */
    private var emittedBytes = 0L
    /**
     * Sum of root file sizes and root folder subtree sizes, fixed before copying starts; the
     * divisor of every byte ratio in emitProgress.
     */
    private var totalSize = 0L
    private var totalCount = 0

    // Decisions the user chose to apply to all following conflicts
    private var fileConflictDecision: DriveConflictDecision? = null
    /**
     * Cleared by handleConflict when a cached choice cannot be carried out because of the
     * child-count limit, so the user is asked again.
     */
    private var folderConflictDecision: DriveConflictDecision? = null

    /**
     * Reset by processFile at the start of each root and set by any failure in that root's
     * subtree, nested children included; decides whether the root counts as a success or a
     * failure.
     */
    private var hasFailure = false
    /**
     * Set by each successful insert; handleConflict clears it before a replace copy to learn
     * whether that copy produced an entry.
     */
    private var hasCopiedFile = false
    /**
     * Set by the first successful insert and never cleared, so TaskEndState reports true when at
     * least one entry was copied.
     */
    private var succeeded = false
    private var successCount = 0
    private var failCount = 0
    private var skipCount = 0
    /**
     * 1-based position of the root being processed; taskEnd uses it to count roots that were never
     * reached, and getConflictDecision uses it for the percent.
     */
    private var processFileIndex = 0

    // Bit set of fail reasons: 1 file is uploading, 2 insufficient space
    private var failureReasons = 0

    fun invoke(
        params: DriveCopyFileParams,
    ): Flow<TokenHolder> = flow {
        DriveLogger.info(TAG, "execute: copyFileParams: $params")
        @Suppress("UNCHECKED_CAST")
        val operations = params.fileList as List<CloudDriveFileUIEntity>
        // An empty request ends the flow with no events at all, not even an end state.
        if (operations.isEmpty()) {
            DriveLogger.info(TAG, "execute: copyFileParams invalid: $params")
            return@flow
        }
        targetId = params.targetFileId
        targetLocalId = params.targetLocalId

        // The roots are the database rows found for these ids, so ids with no row are dropped and
        // totalCount can be lower than the request size.
        val fileInfoList = DriveDbManager.listFilesByLocalIds(operations.map { it.localId })
        fileInfoList.forEach { fileInfo ->
            totalSize += if (fileInfo.isDirectory == 0) {
                fileInfo.fileSize
            } else {
                TaskHelper.calculateFolderSizeAndCount(fileInfo.fileId, userId, fileInfo.localId).first
            }
            totalCount++
        }
        // Every event is tagged with the task token until a conflict decision
        // replaces it.
        taskId = params.token
        DriveLogger.info(TAG, "execute: taskId=$taskId, fileNum=$totalCount, totalSize=$totalSize")
        // When nothing is to be copied, the flow ends without any progress or result events, since
        // taskEnd is not reached. Empty files and folders (total size 0) are still copied.
        if (totalCount == 0) {
            DriveLogger.info(TAG, "execute: No file need to be copied")
            return@flow
        }

        // Opening event with 0 bytes done and a 0 percent value.
        emit(TransferProgress(totalCount, taskId, emittedBytes, totalSize, 0f))

        val targetChildList = DriveDbManager.getChildFiles(targetId, userId, targetLocalId)
        // Lowercased so clashes are found regardless of case; kept in the same order as
        // targetChildList, so an index into one list picks the matching entry in the other.
        val targetFileNames = targetChildList.map { it.fileName.lowercase() }
        fileInfoList.forEachIndexed { index, fileInfo ->
            processFileIndex = index + 1
            // Each root's inner flow is collected in full before the next root starts, so events
            // keep their order; isRootFile true makes the root count toward successCount or
            // failCount.
            emitAll(processFile(fileInfo, true, targetId, targetLocalId, targetFileNames, false, targetChildList))
        }

        taskEnd()
    }.catch { e ->
        DriveLogger.error(TAG, "execute: copy failed: ${e.javaClass.simpleName}")
        // Exceptions thrown anywhere upstream, nested copies included, end here; taskEnd then
        // sends the closing events through catch's own collector.
        taskEnd()
    }.onCompletion {
        // Runs after normal completion, after the catch path and on cancellation.
        DriveLogger.info(TAG, "execute: finished, taskId=$taskId")
    }

    private suspend fun FlowCollector<TokenHolder>.taskEnd() {
        DriveLogger.info(TAG, "taskEnd: successCount: $successCount, failCount: $failCount, processFileIndex $processFileIndex")
        // Without a network the copied files are marked failed with 32100. Progress and result
        // events are emitted either way.
        if (!NetworkUtils.isNetworkAvailable(CommonUtils4.getContext())) {
            // copiedLocalIds go through the file DAO and failedLocalIds through
            // updateUploadStatus, with the same state and code values; both lists hold records
            // from the whole task.
            DriveDbManager.getFileDao().updateState(userId, copiedLocalIds, 3, 32100, 1, emptyMap())
            DriveDbManager.updateUploadStatus(3, userId, failedLocalIds, 32100)
        }

        // Files that were never processed count as failures
        val remainCount = totalCount - processFileIndex
        // Example: 5 roots and an exception while the third is copied gives processFileIndex 3 and
        // remainCount 2; the third root's own flow never reached its counting step, so only 2 are
        // added to failCount.
        if (remainCount > 0) {
            failCount += remainCount
        }

        // Reports the task as finished no matter how much was copied: bytes done equal the total,
        // and the percent is 100.
        emit(TransferProgress(totalCount, taskId, totalSize, totalSize, 100f))

        emitFailReasons()

        emit(TaskEndState(taskId, succeeded))
    }

    private suspend fun FlowCollector<TokenHolder>.emitFailReasons() {
        DriveLogger.info(TAG, "emitFailReasons: failureReasons=$failureReasons")
        // Only the first matching branch emits, in the order bit 2, bit 4, bit 1; the success and
        // fail summary is sent only when no bit is set. Example: failureReasons 3 (uploading plus
        // low space) emits only LocalSpaceNotEnough.
        when {
            failureReasons and 2 != 0 -> {
                emit(LocalSpaceNotEnough(taskId))
            }

            failureReasons and 4 != 0 -> {
                emit(FolderLevelExceededState(taskId, restrictedCount))
            }

            failureReasons and 1 != 0 -> {
                emit(FileUploadingState(taskId, uploadingCount))
            }

            else -> {
                emit(
                    FileResultSummary(successCount, failCount, taskId,
                    )
                )
            }
        }
    }

    /**
     * Copies one entry under the given parent. Uploading entries are refused, and files become new
     * records with copied content or previews. A folder becomes a new folder record, and its
     * children are copied recursively beneath it. Every failure sets hasFailure, stores a reason
     * and reports to failedReporter; only the refusal path and the file branch emit progress.
     */
    @Suppress("ReturnCount")
    private suspend fun FlowCollector<TokenHolder>.copyFile(
        file: DriveFileInfo,
        parentId: Long,
        parentLocalId: String,
        copyType: String
    ) {
        // Runs for every entry, recursive children included, so a check that throws stops the copy
        // part-way, and the exception reaches invoke's catch.
        accountHelper.checkActive()
        // An uploading folder is refused as a whole, and its children are not visited.
        if (file.isUploading) {
            uploadingCount++
            hasFailure = true
            val failReason = "${file.fileName}[${file.localId}] is uploading, Cannot be copied"
            failReasonMap[processFileIndex] = failReason
            DriveLogger.info("TaskHelper", "setFailReason: failReason=1")
            failureReasons = failureReasons or 1
            DriveLogger.info(TAG, "processFile: $failReason")
            failedReporter.addFailFileInfo(parentId, file, "file is uploading", copyType, parentLocalId)
            // The refused entry's bytes still count, so progress moves past it.
            emitProgress(file)
            return
        }

        if (!file.isFolder) {
            // The label lets each failure leave the file branch early and still reach emitProgress
            // below.
            run copy@{
                // With neither a server id nor an original id, the content exists only in a local
                // cache file, and that file itself is copied.
                if (file.fileId == null && file.originalFileId == null) {
                    DriveLogger.info(TAG, "insertUnUploadFile: file: $file")
                    val cachePath = file.cachePath
                    if (cachePath.isEmpty() || !LogUtil2.isFileExists(cachePath)) {
                        // Falls back to the cache path stored in the database row with the same
                        // localId, or an empty string when there is no such row.
                        file.cachePath = DriveDbManager.getFileInfoByLocalId(userId, file.localId)?.cachePath ?: ""
                        DriveLogger.info(TAG, "insertUnUploadFile: cachePath is empty, update cachePath: ${file.cachePath}")
                        val updatedCachePath = file.cachePath
                        if (updatedCachePath.isEmpty() || !LogUtil2.isFileExists(updatedCachePath)) {
                            DriveLogger.info(TAG, "insertUnUploadFile: cachePath is empty, copy file failed")
                            hasFailure = true
                            val failReason = "${file.fileName}[${file.localId}] file cachePath is empty"
                            failReasonMap[processFileIndex] = failReason
                            failedReporter.addFailFileInfo(parentId, file, failReason, copyType, parentLocalId)
                            return@copy
                        }
                    }
                    val localId = TaskHelper.generateLocalId()
                    val modifyTime = System.currentTimeMillis()
                    // The record is written before the content copy, so the path update below has
                    // a row to change; a result of 0 or less means the write failed.
                    val insertResult = DriveDbManager.replaceFileInfo(
                        DriveFileInfo(
                            userId = userId,
                            localId = localId,
                            fileName = file.fileName,
                            fileCategory = FileTypeRegistry.categoryOfName(file.fileName),
                            fileSize = file.fileSize,
                            fileType = FileTypeRegistry.typeCodeOf(file.fileName),
                            lcdPath = file.lcdPath,
                            thumbnailPath = file.thumbnailPath,
                            modifyTime = modifyTime,
                            nameForSort = CollectionUtils.getSortName(file.fileName),
                            pinyinFirstLetter = CollectionUtils.getInitials(file.fileName),
                            metaData = file.metaData,
                            createTime = System.currentTimeMillis(),
                            originalFileId = file.fileId,
                            isDirectory = 0,
                            parentId = parentId,
                            parentLocalId = parentLocalId,
                            opType = 1,
                            opSubType = 1,
                            isDirty = 1
                        ),
                        file.cachePath,
                        0L
                    )
                    if (insertResult <= 0L) {
                        DriveLogger.error(TAG, "copyFile: insert drive file db failed, file is $file")
                        hasFailure = true
                        val failReason = "unUpload ${file.fileName} insert $parentId or $parentLocalId db fail"
                        failReasonMap[processFileIndex] = failReason
                        failedReporter.addFailFileInfo(parentId, file, failReason, copyType, parentLocalId)
                    } else {
                        DriveLogger.info(TAG, "copyFile: fileId and cachePath is not empty, cachePath is ${file.cachePath}")
                        val copiedPath = TaskHelper.copyFile(
                            parentLocalId, localId, file.fileName, file.cachePath,
                            CloudAppUtils.getUploadCachePath(), file.fileSize
                        )
                        // An empty path from the content copy is treated as a failed copy.
                        if (copiedPath.isEmpty()) {
                            DriveLogger.error(TAG, "copyFile: copy file cache path is empty, file is $file")
                            hasFailure = true
                            // A space shortage sets bit 2 and stores a fixed reason; any other
                            // copy failure stores a cache-path reason and adds the new record to
                            // failedLocalIds.
                            if (!TaskHelper.hasEnoughSpace(file.fileSize)) {
                                DriveLogger.error(TAG, "copyFile: has not enough local space")
                                failReasonMap[processFileIndex] = "insufficient mobile phone space"
                                DriveLogger.info("TaskHelper", "setFailReason: failReason=2")
                                failureReasons = failureReasons or 2
                                failedReporter.addFailFileInfo(parentId, file, "insufficient mobile phone space", copyType, parentLocalId)
                            } else {
                                val failReason = "${file.fileName}[${file.localId}] file cachePath is empty"
                                failReasonMap[processFileIndex] = failReason
                                failedReporter.addFailFileInfo(parentId, file, failReason, copyType, parentLocalId)
                                failedLocalIds.add(localId)
                            }
                        } else {
                            // Preview copies are named from the source's localSha256, and their
                            // returned paths are stored as they are.
                            val lcdPath = TaskHelper.copyFile(
                                parentLocalId, localId, "lcd_${file.localSha256}.jpg", file.lcdPath,
                                CloudAppUtils.getUploadCachePath(), file.fileSize
                            )
                            val thumbnailPath = TaskHelper.copyFile(
                                parentLocalId, localId, "thumbnail_${file.localSha256}.jpg", file.thumbnailPath,
                                CloudAppUtils.getUploadCachePath(), file.fileSize
                            )
                            DriveLogger.info(TAG, "copyFile file: $file")
                            // Size and hash are taken from the copy on disk, not from the source
                            // record.
                            val length = File(copiedPath).length()
                            val sha256 = FileSha256Util.fileSha256(copiedPath)
                            val updateResult = DriveDbManager.updateFilePath(
                                userId, localId, copiedPath, lcdPath, thumbnailPath, length, sha256
                            )
                            if (updateResult <= 0) {
                                DriveLogger.error(TAG, "copyFile: update drive file path db failed, file is $file")
                                hasFailure = true
                                val failReason =
                                    "update ${file.fileName}[${file.localId}] path $copiedPath db fail, and userId is $userId"
                                failReasonMap[processFileIndex] = failReason
                                failedReporter.addFailFileInfo(parentId, file, failReason, copyType, parentLocalId)
                            } else {
                                hasCopiedFile = true
                                succeeded = true
                            }
                            // Added whether or not the path update succeeded.
                            failedLocalIds.add(localId)
                        }
                    }
                } else {
                    // The source is already known to the server, so only the thumbnail and lcd
                    // images are copied; the record points back through originalFileId and uses
                    // opSubType 64 instead of 1.
                    val localId = TaskHelper.generateLocalId()
                    val thumbnailPath = TaskHelper.copyFile(
                        parentLocalId, localId, "thumbnail_${file.fileSha256}.jpg", file.thumbnailPath,
                        CloudAppUtils.getUploadCachePath(), file.fileSize
                    )
                    val lcdPath = TaskHelper.copyFile(
                        parentLocalId, localId, "lcd_${file.fileSha256}.jpg", file.lcdPath,
                        CloudAppUtils.getUploadCachePath(), file.fileSize
                    )
                    // Prefers the entry's own server id; an unsynced copy has only originalFileId,
                    // so copying it again still points to the first original.
                    val originalFileId = file.fileId ?: file.originalFileId
                    val modifyTime = System.currentTimeMillis()
                    val copiedFileInfo = DriveFileInfo(
                        userId = userId,
                        localId = localId,
                        fileName = file.fileName,
                        fileCategory = FileTypeRegistry.categoryOfName(file.fileName),
                        fileSize = file.fileSize,
                        fileType = FileTypeRegistry.typeCodeOf(file.fileName),
                        modifyTime = modifyTime,
                        nameForSort = CollectionUtils.getSortName(file.fileName),
                        pinyinFirstLetter = CollectionUtils.getInitials(file.fileName),
                        metaData = file.metaData,
                        createTime = System.currentTimeMillis(),
                        isDirectory = 0,
                        parentId = parentId,
                        parentLocalId = parentLocalId,
                        opType = 1,
                        opSubType = 64,
                        isDirty = 1,
                        lcdPath = lcdPath,
                        thumbnailPath = thumbnailPath,
                        originalFileId = originalFileId
                    )
                    if (DriveDbManager.insertFileInfo(copiedFileInfo) > 0L) {
                        hasCopiedFile = true
                        succeeded = true
                        copiedLocalIds.add(localId)
                    } else {
                        DriveLogger.error(TAG, "copyFile: insert drive file db failed, file is $file")
                        hasFailure = true
                        val failReason = "copy ${file.fileName}[${file.localId}] file insert db error"
                        failReasonMap[processFileIndex] = failReason
                        failedReporter.addFailFileInfo(parentId, file, failReason, copyType, parentLocalId)
                    }
                }
            }
            // Reached after success and after every labelled failure.
            emitProgress(file)
            return
        }

        val fileName = file.fileName
        val currentTime = System.currentTimeMillis()
        // "drive" followed by the 32 hex digits of a random UUID with its hyphens removed.
        var localId = "drive${UUID.randomUUID().toString().replace("-", "")}"
        val tempDriveFileInfo = DriveFileInfo(
            userId = userId,
            localId = localId,
            fileName = fileName,
            nameForSort = CollectionUtils.getSortName(fileName),
            pinyinFirstLetter = CollectionUtils.getInitials(fileName),
            fileSize = 0L,
            fileCategory = FileTypeRegistry.categoryOfName("$fileName.FOLDER"),
            fileType = 7,
            isDirectory = 1,
            parentId = parentId,
            parentLocalId = parentLocalId,
            opType = 1,
            opSubType = 1,
            createTime = currentTime,
            modifyTime = currentTime
        )

        // A failed insert blanks localId, so the single check below handles the failure.
        if (DriveDbManager.insertFileInfo(tempDriveFileInfo) <= 0L) {
            localId = ""
        }
        if (localId.isEmpty()) {
            DriveLogger.error(TAG, "copyFile: copy folder failed, file is $file")
            hasFailure = true
            val failReason = "${file.fileName} insert $parentId or $parentLocalId db fail"
            failReasonMap[processFileIndex] = failReason
            failedReporter.addFailFileInfo(parentId, file, failReason, copyType, parentLocalId)
            return
        }

        // The folder counts as copied once its record exists; failures among its children still
        // set hasFailure.
        hasCopiedFile = true
        succeeded = true

        // Children are listed by the source's ids, with -1 passed when there is no server id.
        val childs = DriveDbManager.getChildFiles(file.fileId ?: -1L, userId, file.localId)
        DriveLogger.info(TAG, "copyFile: childFileList: ${childs.size}")
        for (child in childs) {
            // Children are placed under the new folder by localId only, with parentId -1, and skip
            // conflict checks because the folder is new.
            copyFile(child, -1L, localId, "none")
        }
    }

    /**
     * Adds the entry's bytes to the pending count and emits once the pending share of totalSize
     * passes one percent. Example with totalSize 1000: 6 bytes gives 0.6% and is held; another 7
     * bytes gives 13, which is 1.3%, so emittedBytes becomes 13 and the pending count returns to
     * 0. With totalSize 0 and nothing pending, the ratio is NaN and nothing is emitted.
     */
    private suspend fun FlowCollector<TokenHolder>.emitProgress(file: DriveFileInfo) {
        // Folder sizes are taken from the subtree, the same way invoke counted the roots.
        val fileSize = if (file.isDirectory == 0) {
            file.fileSize
        } else {
            TaskHelper.calculateFolderSizeAndCount(file.fileId, userId, file.localId).first
        }
        copiedBytes += fileSize
        DriveLogger.info(TAG, "emitProgress: copyFileSize: $fileSize, cacheFileSize: $copiedBytes progress: ${copiedBytes * 100f / totalSize}")
        // Emit only once the pending bytes exceed one percent of the total
        if (copiedBytes * 100f / totalSize > 1f) {
            emittedBytes += copiedBytes
            copiedBytes = 0L
            emit(TransferProgress(totalCount, taskId, emittedBytes, totalSize, 0f))
        }
    }

    /**
     * Uses the cached apply-to-all decision for the entry's kind (file or folder); otherwise it
     * suspends on the waiter until a decision arrives, and caches that decision if it applies to
     * all. Even a cached decision replaces taskId and sends a progress event whose percent comes
     * from the roots reached. Example: root 3 of 4 gives 75f.
     */
    private suspend fun FlowCollector<TokenHolder>.getConflictDecision(
        file: DriveFileInfo,
        dstFileInfo: DriveFileInfo,
        folderAccess: Boolean,
        validSize: Int
    ): DriveConflictDecision {
        val decision: DriveConflictDecision
        if (!file.isFolder) {
            //wait user choice unless a choice for all files is cached
            decision = fileConflictDecision
                ?: waiter.requestDecision(FileConflictRequest(file, dstFileInfo, folderAccess, taskId, validSize)) as DriveConflictDecision
            //had choice then cache choice
            if (decision.applyToAll) {
                fileConflictDecision = decision
            }
        } else {
            decision = folderConflictDecision
                ?: waiter.requestDecision(FileConflictRequest(file, dstFileInfo, folderAccess, taskId, validSize)) as DriveConflictDecision
            if (decision.applyToAll) {
                folderConflictDecision = decision
            }
        }

        //update taskId
        taskId = decision.token

        //notify refresh
        emit(TransferProgress(totalCount, taskId, emittedBytes, totalSize, processFileIndex * 100f / totalCount))
        return decision
    }

    private suspend fun FlowCollector<TokenHolder>.handleConflict(
        file: DriveFileInfo,
        parentId: Long,
        parentLocalId: String,
        folderAccess: Boolean,
        dstMapFileNames: List<String>,
        toBeRenamedFiles: List<DriveFileInfo>
    ) {
        // Needs the lowercased name to be present (processFile checks this) and both lists to
        // share an order; indexOf picks the first case-insensitive match.
        val dstFileInfo = toBeRenamedFiles[dstMapFileNames.indexOf(file.fileName.lowercase())]
        //get dst folder root size
        if (dstFileInfo.isFolder) {
            val childList = DriveDbManager.getChildFiles(dstFileInfo.fileId ?: -1L, userId, dstFileInfo.localId)
            //update db info size
            dstFileInfo.fileSize = childList.size.toLong()
            DriveLogger.debug(TAG, "Updated dst folder size: ${dstFileInfo.fileSize}")
        }
        // validSize is the number of entries already at the destination level.
        var decision = getConflictDecision(file, dstFileInfo, folderAccess, toBeRenamedFiles.size)
        DriveLogger.info(TAG, "Conflict resolution: $decision")
        accountHelper.checkActive()

        // Repeat until a decision could be carried out; a new decision is asked when the folder limit is hit
        var pending = true
        while (pending) {
            when (decision.resolution) {
                // Only the entry's bytes are counted as progress; nothing is copied and no failure
                // is recorded.
                1 -> {
                    emitProgress(file)
                    pending = false
                }

                2 -> {
                    // Existing entries are removed only on an exact, case-sensitive name match,
                    // and only after the copy put an entry in their place, so a skipped (uploading)
                    // or failed copy keeps them.
                    hasCopiedFile = false
                    // A "replace" copy into the same parent; hasCopiedFile was cleared just
                    // before, so it shows whether this copy succeeded.
                    copyFile(file, parentId, parentLocalId, "replace")
                    if (hasCopiedFile) {
                        toBeRenamedFiles.filter { it.fileName == file.fileName }.forEach {
                            DriveLogger.info(TAG, "processFile: delete origin file: $it")
                            TaskHelper.deleteFileAndCleanTask(userId, it.localId, accountHelper, 4)
                        }
                    }
                    pending = false
                }

                3 -> {
                    val dstChildList = DriveDbManager.getChildFiles(dstFileInfo.fileId ?: -1L, userId, dstFileInfo.localId)
                    DriveLogger.info(TAG, "Merging folders: dstChildList=${dstChildList.size}")
                    val srcChildCount = DriveDbManager.getChildFiles(file.fileId ?: -1L, userId, file.localId).size
                    // Example: a limit of 1000, 900 destination children and 150 source children
                    // gives 1050, so the cached choice of that kind is cleared and the user is
                    // asked again with 900.
                    if (dstChildList.size + srcChildCount > DriveConfigProvider.getMaxSubFileCount()) {
                        if (file.isFolder) {
                            folderConflictDecision = null
                        } else {
                            fileConflictDecision = null
                        }
                        decision = getConflictDecision(file, dstFileInfo, folderAccess, dstChildList.size)
                    } else {
                        // Under the limit, the children are merged into the existing destination
                        // entry.
                        mergeFolders(file, dstFileInfo, folderAccess)
                        pending = false
                    }
                }

                4 -> {
                    // Keeping both adds one entry to the destination level, so at the limit the
                    // user is asked again.
                    if (toBeRenamedFiles.size + 1 > DriveConfigProvider.getMaxSubFileCount()) {
                        if (file.isFolder) {
                            folderConflictDecision = null
                        } else {
                            fileConflictDecision = null
                        }
                        decision = getConflictDecision(file, dstFileInfo, folderAccess, toBeRenamedFiles.size)
                    } else {
                        if (dstMapFileNames.contains(file.fileName.lowercase())) {
                            // The unique name is made within the destination's parent, and the
                            // source entry's name is changed in memory so the new record takes it.
                            file.fileName = TaskHelper.generateUniqueFileName(
                                dstFileInfo.parentId ?: -1L,
                                dstFileInfo.parentLocalId,
                                file.fileName,
                                file.isFolder
                            ).fileName
                            DriveLogger.info(TAG, "Renamed to: ${file.fileName}")
                        }
                        // A "keep" copy under the original parent, using the new name.
                        copyFile(file, parentId, parentLocalId, "keep")
                        pending = false
                    }
                }
            }
        }
    }

    /**
     * Merges a source folder's children into an existing destination folder. Children without a
     * clash are copied directly under the destination; clashing ones go through processFile as
     * non-roots, so the root counters stay untouched and each may prompt the user. The
     * destination's names are read once, so children copied during the merge are not checked
     * against one another.
     */
    @Suppress("MaxLineLength")
    private suspend fun FlowCollector<TokenHolder>.mergeFolders(file: DriveFileInfo, dstFileInfo: DriveFileInfo, folderAccess: Boolean) {
        // The destination's server id becomes the parent id, or -1 when there is none.
        val parentId = dstFileInfo.fileId ?: -1L
        DriveLogger.info(TAG, "Merging folders: file=$file, dstFileInfo=$dstFileInfo")

        // Get destination folder's children and build name set
        val toBeRenamedFiles = DriveDbManager.getChildFiles(parentId, userId, dstFileInfo.localId)
        val dstMapFileNames = mutableListOf<String>()
        toBeRenamedFiles.forEach { it -> dstMapFileNames.add(it.fileName.lowercase()) }

        // Process source folder's children
        val sourceFoldersChilds = DriveDbManager.getChildFiles(file.fileId ?: -1L, userId, file.localId)

        DriveLogger.info(TAG, "Merging folders: srcSize=${sourceFoldersChilds.size}, dstSize=${toBeRenamedFiles.size}")

        // An empty source still counts as a successful copy.
        if (sourceFoldersChilds.isEmpty()) {//is src folder empty, no need to copy
            hasCopiedFile = true
            succeeded = true
            return
        }

        for (itemFile in sourceFoldersChilds) {
            // Compared in lowercase, like every clash check here.
            if (itemFile.fileName.lowercase() !in dstMapFileNames) {
                // No file name conflict, copy directly
                copyFile(itemFile, parentId, dstFileInfo.localId, "merge")
            } else {
                // Handle file name conflict
                emitAll(
                    processFile(
                        itemFile, false, parentId, dstFileInfo.localId,
                        dstMapFileNames,
                        folderAccess, toBeRenamedFiles
                    )
                )
            }
        }
    }

    /**
     * Wraps one entry in a cold flow so its prompts and progress events reach whoever collects it.
     * For a root, hasFailure is reset first and the result counted last. Example: a root folder
     * whose record was created but that has one failed child counts as one failure.
     */
    private fun processFile(
        itemFile: DriveFileInfo,
        isRootFile: Boolean,
        parentId: Long,
        parentLocalId: String,
        dstMapFileNames: List<String>,
        folderAccess: Boolean,
        toBeRenamedFiles: List<DriveFileInfo>
    ): Flow<TokenHolder> = flow {
        if (isRootFile) {
            hasFailure = false
        }
        if (itemFile.fileName.lowercase() in dstMapFileNames) {
            handleConflict(itemFile, parentId, parentLocalId, folderAccess, dstMapFileNames, toBeRenamedFiles)
        } else {
            copyFile(itemFile, parentId, parentLocalId, "none")
        }
        if (isRootFile) {
            if (hasFailure) failCount++ else successCount++
        }
    }

    companion object {
        /**
         * Log tag used by every log call in this class.
         */
        private const val TAG = "DriveCopyFileTask"
    }
}
