/*
 * Holds the shared steps of the drive sync tasks: counting sizes over the local file tree, and
 * sending local copies, new folders, deletions and edits to the cloud in batches. It also cleans
 * local caches and rows afterwards. Network steps go through DriveNetworkApi, and the server's
 * answer is then written back into drive_file_info rows through DriveDbManager or blocking Room
 * writes. Failures are raised as CException carrying the server code, or 30004 when a database
 * write reports an unexpected row count. The batch methods read their chunk sizes from
 * DriveConfigProvider.clientConfig and fall back to fixed sizes.
 */
package com.hihonor.hncloud.drive.task.impl

import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking
import com.hihonor.hncloud.base.common.AccountSpUtil
import com.hihonor.hncloud.base.exception.CException
import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo
import com.hihonor.hncloud.drive.data.network.DriveNetworkApi
import com.hihonor.hncloud.drive.data.network.request.DriveBatchDeleteRequest
import com.hihonor.hncloud.drive.data.network.request.DriveBatchUpdateRequest
import com.hihonor.hncloud.drive.data.network.request.DriveFile
import com.hihonor.hncloud.drive.data.network.request.DriveCopyFileListRequest
import com.hihonor.hncloud.drive.data.network.request.DriveDeleteFileRequest
import com.hihonor.hncloud.drive.manager.DriveSyncManager
import java.io.File
import java.io.IOException
import java.nio.file.Files
import java.nio.file.Paths
import java.nio.file.StandardCopyOption
import java.util.UUID
import kotlin.io.AccessDeniedException
import kotlin.io.FileAlreadyExistsException
import kotlin.Pair
import unnamed.CommonUtils4
import unnamed.CalSizeParams
import unnamed.CloudAppUtils
import unnamed.CloudDriveUtils
import unnamed.CollectionUtils
import unnamed.DeleteFileCallable
import unnamed.SqlStatementFunction
import unnamed.DeleteUnUploadFileCallable
import unnamed.DriveByteSize
import unnamed.DriveConfigProvider
import unnamed.DriveDbManager
import unnamed.DriveSql
import unnamed.DriveDownloadBean
import unnamed.DriveSyncReport
import unnamed.ErrorLogger
import unnamed.UserFileDbOperation
import unnamed.FolderMeta
import unnamed.Logger
import unnamed.DriveFileTask
import unnamed.DriveTaskContext
import unnamed.DriveFileUpdateAction
import unnamed.CommonUtils

/**
 * Has no state besides TAG, so every method reads what it needs from the database, the config
 * provider or its arguments on each call.
 */
object TaskHelper {
    private const val TAG = "TaskHelper"

    /**
     * Sums the size and item count for a selection. A plain file adds its own fileSize and one
     * item; a folder adds the total of everything under it plus one for the folder itself.
     * Example: a 10-byte file and a folder holding two 5-byte files give size 20 and count 4 (1 +
     * 2 + 1).
     */
    fun calculateTotalSizeAndCount(userId: String, calSizeParamsList: ArrayList<CalSizeParams>): Pair<Long, Long> {
        // An empty list returns size 1 and count 0 rather than a zero size, matching the floor
        // applied at the end.
        if (calSizeParamsList.isEmpty()) return Pair(1L, 0L)
        var totalSize = 0L
        var totalCount = 0L
        for (calSizeParams in calSizeParamsList) {
            if (!calSizeParams.isDir) {
                totalSize += calSizeParams.fileSize
                totalCount++
            } else {
                val folderInfo =
                    calculateFolderSizeAndCount(calSizeParams.fileId, userId, calSizeParams.localId)
                totalSize += folderInfo.first
                totalCount += folderInfo.second + 1
            }
        }
        // A total of zero is raised to 1, so the returned size is never zero; a selection of n
        // empty files yields (1, n).
        totalSize = if (totalSize == 0L) 1L else totalSize
        return Pair(totalSize, totalCount)
    }

    /**
     * Walks the folder tree breadth-first from the given folder, loading each folder's children
     * from the database as it is reached. Returns the summed file sizes and the number of files
     * and subfolders below it, without counting the folder itself.
     */
    fun calculateFolderSizeAndCount(folderId: Long?, userId: String, localId: String): Pair<Long, Long> {
        val fileList = DriveDbManager.listChildFilesByParent(folderId, userId, localId)
        val queue = ArrayDeque<DriveFileInfo>()
        queue.addAll(fileList)
        var totalSize = 0L
        var totalCount = 0L
        while (queue.isNotEmpty()) {
            val driveFileInfo = queue.removeFirst()
            // Either recycle flag set to 1 drops this item, and for a folder its children are
            // never queued, so the whole subtree is left out.
            if (driveFileInfo.directlyRecycled == 1 || driveFileInfo.isRecycled == 1) continue
            if (driveFileInfo.isDirectory != 1) {
                totalSize += driveFileInfo.fileSize
                totalCount++
            } else {
                // A subfolder counts as one item and adds no size of its own; its children join
                // the end of the queue.
                totalCount++
                val files =
                    DriveDbManager.listChildFilesByParent(driveFileInfo.fileId, userId, driveFileInfo.localId)
                queue.addAll(files)
            }
        }
        return Pair(totalSize, totalCount)
    }

    /**
     * Asks the cloud to copy the given files in chunks and writes each returned copy's cloud id,
     * name, parent, version and hash into the matching local row. Each outcome is recorded in
     * syncReport. A failed chunk is handled according to the server code of its reported error
     * file. Code 61000 retries the rest of that chunk, from the failing file onward, by calling
     * this method again with retryCount + 1.
     */
    private suspend fun batchCopyFiles(
        fileList: List<DriveFileInfo>,
        userId: String,
        retryCount: Int,
        syncReport: DriveSyncReport,
    ) {
        // The chunk size comes from the client config when it is positive, else 50. For example,
        // 120 files with no config go out as chunks of 50, 50 and 20.
        val chunkSize = DriveConfigProvider.clientConfig?.batchFilesCopyCount?.takeIf { it > 0 } ?: 50
        for (chunkList in fileList.chunked(chunkSize)) {
            val driveFileList = chunkList.map { it: DriveFileInfo ->
                it.toDriveCopyFileRequest()
            }
            val copyFileListRequest = DriveCopyFileListRequest(driveFileList)
            val result = DriveNetworkApi.cloudBatchFileCopy(
                request = copyFileListRequest,
            )
            // A chunk can partly succeed: the copied files listed in data are stored first, then
            // any error for the same chunk is handled below.
            val copyFileList = result.data
            val successFiles = copyFileList?.files
            val resultCode = result.code
            Logger.i(TAG, "batchCopyFiles resultCode: $resultCode")
            // 处理成功数据
            if (successFiles != null) {
                for (copyFileNode in successFiles) {
                    // Entries without copiedFileVO are skipped and get no report entry.
                    val copiedFileVO = copyFileNode.copiedFileVO ?: continue

                    // The local row is matched by localId within this chunk only; fileInfo is null
                    // when no row in the chunk shares it.
                    val fileInfo = chunkList.firstOrNull { it.localId == copiedFileVO.localId }
                    syncReport.addUploadReport(fileInfo, "0", "batch copy success")
                    Logger.i("DriveDBManager", "updateCopyCloudFileInfo driveFile is $copiedFileVO")
                    val driveFileId = copiedFileVO.driveFileId
                    // Without a driveFileId nothing is written and the result is taken as 0, which
                    // makes the check below throw.
                    val updateResult = if (driveFileId != null) {
                        val dao = DriveDbManager.getFileDao()
                        // The false and true arguments request a writable connection and run the
                        // update action inside a transaction, blocking the coroutine until it
                        // ends.
                        performBlocking(
                            dao.database,
                            false,
                            true,
                            DriveFileUpdateAction(
                                dao,
                                driveFileId,
                                emptyMap<String, String>(),
                                copiedFileVO.name,
                                CollectionUtils.getSortName(copiedFileVO.name),
                                CollectionUtils.getInitials(copiedFileVO.name),
                                copiedFileVO.parentId ?: -1L,
                                copiedFileVO.version,
                                copiedFileVO.createdTime,
                                copiedFileVO.attachmentVersion,
                                copiedFileVO.fileSha256,
                                userId,
                                copiedFileVO.localId,
                            ),
                        )
                    } else {
                        Logger.i("DriveDBManager", "updateCopyCloudFileInfo driveFileId is null")
                        0
                    }
                    Logger.i("DriveDBManager", "updateCopyCloudFileInfo updateResult is $updateResult")
                    // Any count other than exactly one row stops the whole copy with 30004. Later
                    // files in this chunk and later chunks of this call are then not sent.
                    if (updateResult != 1) {
                        throw CException(
                            30004,
                            "batchCopyUploadFiles update db fail, fileId=${copiedFileVO.driveFileId}",
                        )
                    }
                }
            }

            // 处理失败数据
            if (resultCode != 0) {
                // Only the single errorFile in the response is handled. If it is null, a nonzero
                // code is passed over and the loop goes on to the next chunk.
                val errorFile = result.data.errorFile
                if (errorFile != null) {
                    val fileInfo = chunkList.firstOrNull { it.localId == errorFile.getLocalId() }
                    val code = resultCode
                    val desc = result.desc
                    // The failure is reported with the raw server code and description before any
                    // branch runs, so a branch that throws still leaves its report entry.
                    syncReport.addUploadReport(fileInfo, code.toString(), desc)
                    when (resultCode) {
                        // 源文件不存在，清理本地数据
                        60001 -> {
                            val errorLocalId = errorFile.getLocalId()
                            Logger.i(
                                TAG,
                                "delete this data, localId=$errorLocalId, originalFileId=${errorFile.originalFileId}",
                            )
                            DriveDbManager.countFilesByFileLocalId(userId, errorLocalId)
                        }

                        // 更新记录错误码
                        60005 -> {
                            val errorLocalId = errorFile.getLocalId()
                            // Inside this branch resultCode is always 60005, so errorCode becomes
                            // 32070, the same value updateErrorStatus gives that code.
                            val errorCode = when (resultCode) {
                                60005 -> 32070
                                60018 -> 32050
                                60019 -> 32060
                                60030 -> 0
                                else -> resultCode
                            }
                            // Status 3 is passed in the slot where updateErrorStatus passes
                            // originStatus, and no extra fields are set, so no target folder is
                            // recorded on this path.
                            val updateResult = DriveDbManager.updateFileFields(
                                userId,
                                errorLocalId,
                                errorCode,
                                emptyMap<String, String>(),
                                3,
                            )
                            if (updateResult != 1) {
                                throw CException(30004, "updateErrorCode result=$updateResult")
                            }
                        }

                        // 拷贝失败，更新记录错误状态
                        60019 -> {
                            val errorLocalId = errorFile.getLocalId()
                            // The error file's parentId is stored as the target folder, and the
                            // parent localId is left empty; updateErrorStatus maps 60019 to 32060.
                            val targetFileId = errorFile.parentId
                            // 更新记录状态
                            updateErrorStatus(
                                "",
                                userId,
                                resultCode,
                                targetFileId!!,
                                3,
                                errorLocalId,
                            )
                        }

                        // 超时，从出错的文件起重试剩余文件
                        61000 -> {
                            // uploadLocalChanges starts retryCount at 0, so a chunk gets at most
                            // three retries; after that the timeout is only logged and the loop
                            // moves on.
                            if (retryCount < 3) {
                                val errorOriginFileId = errorFile.originalFileId
                                Logger.i(
                                    TAG,
                                    "batchCopyFiles time out, retry again, errorOriginalFileId: $errorOriginFileId",
                                )
                                // flag turns on at the first file whose originalFileId matches the
                                // error file, and every later file is then kept. Example: chunk
                                // [a, b, c, d] with the error on b retries [b, c, d]. If no file
                                // matches, tempList stays empty and nothing is retried.
                                var flag = false
                                val tempList = ArrayList<DriveFileInfo>()
                                for (i in chunkList.indices) {
                                    if (flag) {
                                        tempList.add(chunkList[i])
                                        continue
                                    }
                                    if (chunkList[i].originalFileId == errorOriginFileId) {
                                        tempList.add(chunkList[i])
                                        flag = true
                                    }
                                }
                                if (tempList.isNotEmpty()) {
                                    // The retry runs to the end before the next chunk starts, and
                                    // any exception it throws propagates out of this call.
                                    batchCopyFiles(tempList, userId, retryCount + 1, syncReport)
                                }
                            } else {
                                ErrorLogger.e("Drive_$TAG", "batchCopyFiles time out, retryCount=$retryCount", null)
                            }
                        }

                        else -> {
                            // Any other error code ends the copy with that code, so the remaining
                            // chunks are not sent.
                            throw CException(resultCode, "batchCopyFiles errorMsg:${result.desc}")
                        }
                    }
                }
            }
        }
    }

    /**
     * Makes sure a local folder exists in the cloud and returns its cloud fileId, or null when the
     * cloud call or the local write fails. The parent is looked up by its cloud id when that is
     * positive, otherwise by its localId. A parent still without a cloud id is created first by
     * recursion, so a chain of new folders is created from the top down. call receives this
     * folder's server code and message, and recursive parent creations pass a no-op callback.
     */
    @Throws(CException::class)
    suspend fun createFolder(
        folder: DriveFileInfo,
        userId: String,
        call: suspend (Int, String) -> Unit,
    ): Long? {
        Logger.i(TAG, "createFolder folder is $folder")
        // The check uses the stored row rather than the passed object, so a folder whose row
        // already holds a fileId is reported with code 0 and not sent again.
        val localFolder = DriveDbManager.getFileInfoByLocalId(userId, folder.localId)
        if (localFolder?.fileId != null) {
            Logger.i(TAG, "dealCreateFolder the folder has been created. folder fileId is ${localFolder.fileId}")
            call(0, "the folder has been created")
            return localFolder.fileId
        }
        val parentFileId = folder.parentId
        val parentLocalId = folder.parentLocalId
        val parentFileInfo =
            if (parentFileId != null && parentFileId > 0) {
                DriveDbManager.getFileInfoById(parentFileId, userId)
            } else if (parentLocalId.isNotEmpty()) {
                DriveDbManager.getFileInfoByLocalId(userId, parentLocalId)
            } else {
                null
            }
        var newParentFileId = parentFileInfo?.fileId
        if (parentFileInfo != null) {
            if (newParentFileId == null) {
                // The parent's own parent is resolved the same way; if any ancestor cannot be
                // created, the null comes back here and this folder is not sent.
                newParentFileId = createFolder(parentFileInfo, userId) { _: Int, _: String -> }
                if (newParentFileId == null) {
                    return null
                }
            }
        } else {
            // A parent that cannot be found, including the case of parentId 0 or less with an
            // empty parentLocalId, is reported to the callback as 30009 and then thrown.
            call(30009, "parentFileInfo is null")
            throw CException(
                30009,
                "createFolder getFileInfoFail.The localId is ${folder.parentLocalId}, fileId is ${folder.parentId}",
            )
        }

        // By this point newParentFileId holds the parent's existing or newly created cloud id.
        val driveCreateFileRequest = folder.toCreateFolderRequest(newParentFileId!!)
        // A null response returns null without calling the callback.
        val result = DriveNetworkApi.createDriveFile(request = driveCreateFileRequest) ?: return null

        Logger.i(TAG, "createDriveFileResult code = ${result.code}")
        // The callback hears the server result before the local write, so it sees code 0 even if
        // the database update below then fails.
        call(result.code, result.desc)

        if (result.code == 0) {
            val cloudResult = result.data
            if (cloudResult == null) {
                val errMsg = "code:10011, createFolder failed for folderId=${folder.localId}, cloudResult is null"
                ErrorLogger.e("Drive_$TAG", errMsg, null)
                return null
            }
            // The row keyed by folder.localId takes the cloud id, parent, name, created time and
            // version; any result other than one updated row returns null.
            val updateResult = DriveDbManager.updateParentInfo(
                userId,
                cloudResult.driveFileId,
                cloudResult.parentId,
                cloudResult.name,
                cloudResult.createdTime,
                cloudResult.version,
                folder.localId,
            )
            if (updateResult != 1) {
                val errMsg = "code:30004, createFolder updateResult is $updateResult"
                ErrorLogger.e("Drive_$TAG", errMsg, null)
                return null
            }
            Logger.i(
                TAG,
                "createFolder updateParentIdByParentLocalId cloudResult.fileId: " +
                    "${cloudResult.driveFileId}, folder.id: ${folder.localId}",
            )
            // A second blocking write, with task kind 8, passes the new cloud id and the folder's
            // localId. A negative result throws 30004, while zero is accepted.
            val updateParentRet = performBlocking(
                DriveDbManager.getFileDao().database,
                false,
                true,
                DriveFileTask(userId, 8, cloudResult.driveFileId, folder.localId),
            )
            if ((updateParentRet as Int) < 0) {
                throw CException(30004, "createFolder updateParentIdByParentLocalId ret is $updateParentRet")
            }
            return cloudResult.driveFileId
        } else if (result.code == 60018 ||
            result.code == 60019
        ) {
            // Codes 60018 and 60019 are stored on the folder row with the parent as target, mapped
            // to 32050 and 32060. The method still returns null, and other nonzero codes change
            // nothing locally.
            updateErrorStatus(
                folder.parentLocalId,
                userId,
                result.code,
                newParentFileId,
                folder.uploadStatus,
                folder.localId,
            )
        }
        return null
    }

    /**
     * Picks a name that does not clash with same-named entries of the same kind in the target
     * folder for the account stored as headerUserId. It returns the name with its sort name and
     * initials. If the lookup or the naming throws, the original name is used unchanged.
     */
    fun generateUniqueFileName(
        parentId: Long,
        parentLocalId: String,
        originalName: String,
        isDirectory: Boolean,
    ): FolderMeta {
        return try {
            val sameNameList = DriveDbManager.listFilesByNameInDir(
                AccountSpUtil.getString(CommonUtils4.context, "headerUserId"),
                parentId,
                parentLocalId,
                originalName,
                isDirectory,
            )
            Logger.i(TAG, "generateUniqueFileName sameNameList=$sameNameList, originalName=$originalName, isFolder=$isDirectory")
            val newName = CloudDriveUtils.generateUniqueName(
                originalName,
                sameNameList.map { it.fileName },
                isDirectory,
            )
            FolderMeta(newName, CollectionUtils.getSortName(newName)!!, CollectionUtils.getInitials(newName)!!)
        } catch (e: Exception) {
            Logger.w(TAG, "generateUniqueFileName error: ${e.message}")
            FolderMeta(
                originalName,
                CollectionUtils.getSortName(originalName)!!,
                CollectionUtils.getInitials(originalName)!!,
            )
        }
    }

    /**
     * Deletes files in the cloud in chunks of batchFilesDeleteCount when positive, else 100, then
     * removes from drive_file_info the rows whose cloud ids the server confirms. The callback sees
     * each chunk and its result code before the check. A nonzero code throws, so later chunks are
     * not sent.
     */
    private suspend fun batchDeleteFiles(
        fileList: List<DriveFileInfo>,
        userId: String,
        callback: suspend (List<DriveFileInfo>, Int, String) -> Unit,
    ) {
        val chunkSize = DriveConfigProvider.clientConfig?.batchFilesDeleteCount?.takeIf { it > 0 } ?: 100
        for (chunkList in fileList.chunked(chunkSize)) {
            val driveFileList = ArrayList<DriveDeleteFileRequest>(chunkList.size)
            for (driveFileInfo in chunkList) {
                driveFileList.add(driveFileInfo.toDriveDeleteFileRequest())
            }

            val batchDeleteRequest = DriveBatchDeleteRequest(driveFileList)
            val result = DriveNetworkApi.batchDeleteFiles(
                request = batchDeleteRequest,
            )
            val resultCode = result.code
            val resultDesc = result.desc
            callback(chunkList, resultCode, resultDesc)
            if (resultCode != 0) {
                throw CException(resultCode, result.desc)
            }

            val successFileIdList = result.data.successFileIds
            Logger.i(
                TAG,
                "batchDeleteFiles deleteInfoByIds size=${successFileIdList.size}, fileIdList=$successFileIdList",
            )
            val idCount = successFileIdList.size
            val dao = DriveDbManager.getFileDao()
            // The `? > 0` term and one placeholder per id are bound by SqlStatementFunction. The
            // placeholder count comes from the same list size that is passed as idCount, so the
            // two must stay in step.
            val sqlBuilder = StringBuilder(
                "\n        DELETE FROM drive_file_info\n        WHERE \n        user_id = ? AND (? > 0 AND file_Id IN (",
            )
            appendPlaceholders(sqlBuilder, successFileIdList.size)
            val sql = sqlBuilder.append("))").toString()
            val deleteResult =
                performBlocking(dao.database, false, true, SqlStatementFunction(sql, idCount, userId, successFileIdList))
            Logger.i(TAG, "batchDeleteFiles result=$deleteResult")

            // Files the server refused are only logged and their rows stay; the chunk still counts
            // as done.
            if (result.data.failFileIdWithReasons.isNotEmpty()) {
                val msg = "batchDeleteFiles failFileIdWithReasons=" + result.data.failFileIdWithReasons
                ErrorLogger.e("Drive_$TAG", msg, null)
            }
        }
    }

    /** Sends this device's edits to the cloud: copies of cloud files (64), deletions for good (a folder's rows go with it), then renames (2), moves (4) and bin changes (16); a row is clean after, unless it was edited again while it was being sent. */
    suspend fun uploadLocalChanges(userId: String) {
        val dao = DriveDbManager.getFileDao()
        // rows selects this user's rows matching an extra condition with its bound arguments,
        // reading each one through the dao's readDriveFileInfo.
        fun rows(where: String, vararg args: Any?) = DriveSql.list(dao.database, dao::readDriveFileInfo, "SELECT * FROM drive_file_info WHERE user_id = ? AND $where", userId, *args)
        // Rows with no cloud id but an original file and bit 64 set are sent as copies; a fresh
        // report collects their results.
        rows("file_id IS NULL AND original_file_id IS NOT NULL AND (op_sub_type & 64) != 0").takeIf { it.isNotEmpty() }
            ?.let { batchCopyFiles(it, userId, 0, DriveSyncReport().apply { uploadReports = ArrayList() }) }
        // A deleted row whose parent row, found by the same user and a fileId equal to its
        // parent_id, is also deleted is left out of the request. Such rows are removed locally
        // below instead.
        rows("file_id IS NOT NULL AND is_delete = 1 AND NOT EXISTS (SELECT 1 FROM drive_file_info p WHERE p.user_id = drive_file_info.user_id AND p.file_id = drive_file_info.parent_id AND p.is_delete = 1)").takeIf { it.isNotEmpty() }?.let { top ->
            batchDeleteFiles(top, userId) { _, _, _ -> }
            // Only sent rows that are now gone from the table, meaning the server confirmed them,
            // become parents. For a confirmed folder F, its deleted children, then their deleted
            // children, are removed level by level without further requests.
            var parents = top.mapNotNull { it.fileId }.filter { rows("file_id = ?", it).isEmpty() }
            while (parents.isNotEmpty()) {
                val kids = parents.flatMap { rows("is_delete = 1 AND parent_id = ?", it) }
                // Each child row is removed by localId; children not marked deleted are kept, and
                // their subtrees are not visited.
                kids.forEach { DriveSql.write(dao.database, "DELETE FROM drive_file_info WHERE user_id = ? AND local_id = ?", userId, it.localId) }
                // Only children with a cloud id lead to the next level, since parent_id is matched
                // against fileIds.
                parents = kids.mapNotNull { it.fileId }
            }
        }
        // Mask 22 is 2 + 4 + 16, the rename, move and bin bits. Matching rows are sent in chunks
        // of batchFilesUpdateCount when positive, else 100.
        for (chunk in rows("file_id IS NOT NULL AND is_delete = 0 AND (op_sub_type & 22) != 0").chunked(DriveConfigProvider.clientConfig?.batchFilesUpdateCount?.takeIf { it > 0 } ?: 100)) {
            // Each entry carries the row's current name, parent and directly-recycled flag, so one
            // request covers all three kinds of edit.
            val result = DriveNetworkApi.batchFilesUpdate(DriveBatchUpdateRequest(chunk.map {
                DriveFile(driveFileId = it.fileId, parentId = it.parentId, name = it.fileName, directlyRecycled = it.directlyRecycled == 1)
            }), "", false)
            // A failed chunk throws, leaving its rows and all later chunks unsent and their bits
            // set; earlier chunks stay cleared.
            if (result.code != 0) throw CException(result.code, result.desc)
            // The WHERE clause repeats the name, parent and directly_recycled values that were
            // sent, so the bits are cleared only on an exact match. parent_id IS ? lets a null
            // parent match a null value.
            chunk.forEach { DriveSql.write(dao.database, "UPDATE drive_file_info SET op_sub_type = op_sub_type & ~22, is_dirty = 0 WHERE user_id = ? AND local_id = ? "
                + "AND file_name = ? AND parent_id IS ? AND directly_recycled = ?", userId, it.localId, it.fileName, it.parentId, it.directlyRecycled) }
        }
    }

    /**
     * Free space must be strictly greater than the reserve plus estimatedSize. estimatedSize is
     * added after DriveByteSize.toBytes without conversion, so it is taken as already in that
     * unit.
     */
    fun hasEnoughSpace(estimatedSize: Long): Boolean {
        val remainingSpace: Long = DriveConfigProvider.getFreeSpace()
        // 至少保留 500MB 空间
        return DriveByteSize.toBytes(remainingSpace) >
            DriveByteSize.toBytes(524288000L) + estimatedSize
    }

    /**
     * 更新数据库记录错误码
     */
    @Throws(CException::class)
    fun updateErrorStatus(
        parentLocalId: String,
        userId: String,
        errorCode: Int,
        targetFileId: Long,
        originStatus: Int,
        localId: String,
    ) {
        // The row gets the target folder's cloud id and the parent's localId as extra fields.
        // Calls from batchCopyFiles pass an empty parent localId.
        val fileds = mutableMapOf<String, String>()

        fileds["targetFileId"] = "$targetFileId"
        fileds["targetFileLocalId"] = parentLocalId

        // 转换错误码
        val resultCode = when (errorCode) {
            // Server codes map to local ones: 60005 to 32070, 60018 to 32050, 60019 to 32060 and
            // 60030 to 0. Any other code is stored unchanged.
            60005 -> 32070
            60018 -> 32050
            60019 -> 32060
            60030 -> 0
            else -> errorCode
        }
        val updateResult = DriveDbManager.updateFileFields(
            userId,
            localId,
            resultCode,
            fileds,
            originStatus,
        )
        // Exactly one row must change; zero rows, as when no row has this localId, or more than
        // one throws 30004 to the caller.
        if (updateResult != 1) {
            val msg = "updateFileErrorStatus result=$updateResult"
            val code = 30004
            throw CException(code, msg)
        }
    }

    /**
     * Frees local copies of a cloud file: its op-file folder, the cache file at cachePath, the
     * cached path in its row (operation kind 7) and its download record. Any exception is logged
     * and swallowed, so a failure midway leaves the later steps undone.
     */
    fun releaseSourceFile(fileId: Long, userId: String, cachePath: String) {
        try {
            val fileInfo = DriveDbManager.getFileInfoById(fileId, userId)
            // 删除opFile下对应文件的内容
            if (fileInfo != null) {
                // The op file sits under opFileDir, then localId, then fileName. When it exists,
                // its whole parent folder is deleted recursively, along with any other files in
                // it.
                val opFile = File(CloudAppUtils.getOpFileDir() + fileInfo.localId + "/" + fileInfo.fileName)
                if (opFile.exists()) {
                    Logger.d(TAG, "opFile exists: ${opFile.canonicalPath}")
                    val parentDir = opFile.parentFile
                    val result = if (parentDir != null && parentDir.exists()) {
                        parentDir.deleteRecursively()
                    } else {
                        Logger.w(
                            TAG,
                            "Parent directory to delete does not exist or is null: ${parentDir?.canonicalPath}",
                        )
                        false
                    }
                    Logger.d(
                        TAG,
                        "release opFile, delete file: ${opFile.canonicalPath}, success=$result",
                    )
                }
            }
            // The cache file is deleted on its own; a missing file is logged and reported as
            // false, and the database steps still run.
            val file = File(cachePath)
            val isDeleted = if (file.exists()) {
                file.delete()
            } else {
                Logger.d(TAG, "releaseSourceFile file not exist: $cachePath")
                false
            }
            val clearCachePathResult =
                performBlocking(DriveDbManager.getFileDao().database, false, true, UserFileDbOperation(userId, fileId, 7))
            val downloadResult =
                DriveDbManager.getDownloadDao().deleteDownloadFile(userId, fileId)
            Logger.i(
                TAG,
                "releaseSourceFile clearCachePathByFileId result: $clearCachePathResult " +
                    ", deleteDownloadByFileId result: $downloadResult",
            )
            Logger.d(TAG, "releaseSourceFile delete file: $cachePath, success=$isDeleted")
        } catch (e: Exception) {
            val msg = "releaseSourceFile delete cache file error, path=$cachePath, msg=${e.message}"
            ErrorLogger.e("Drive_$TAG", msg, null)
        }
    }

    /**
     * Gives "drive" followed by the 32 hex digits of a random UUID, since its 36 characters lose
     * their 4 dashes.
     */
    fun generateLocalId(): String {
        return "drive" + UUID.randomUUID().toString().replace("-", "")
    }

    /**
     * Copies a cached file into fileDir, then parentLocalId when present, then localId, then
     * fileName, and returns the path of the copy. If a copy is already there, that path is
     * returned. An empty string means nothing was copied: no cache path, too little space, no
     * folder, or an I/O error.
     */
    fun copyFile(
        parentLocalId: String,
        localId: String,
        fileName: String,
        cachePath: String,
        fileDir: String,
        sourceFileSize: Long,
    ): String {
        val destinationFolder =
            if (parentLocalId.isNotEmpty()) {
                // The separator is added only after parentLocalId, so fileDir must already end
                // with one. For example, fileDir "/x/", parent "p1" and localId "l1" give
                // /x/p1/l1/.
                fileDir + parentLocalId + File.separator
            } else {
                fileDir
            }

        val targetFolder = File(destinationFolder, localId)
        val destinationFile = File(targetFolder, fileName)

        // 1. 检查目标文件是否已存在
        if (destinationFile.exists()) {
            // An existing target is returned without comparing its contents or size with the
            // source.
            return destinationFile.canonicalPath
        }

        // 2. 源文件缓存路径为空时不复制
        if (cachePath.isEmpty()) {
            Logger.w(TAG, "Empty cache path for file: $cachePath")
            return ""
        }

        // 3. 检查磁盘空间是否足够
        if (!hasEnoughSpace(sourceFileSize)) {
            val msg =
                "Insufficient space for " +
                    "$fileName (size=$sourceFileSize)"
            ErrorLogger.e("Drive_$TAG", msg, null)
            return ""
        }

        // 4. 确保目标目录存在
        if (!targetFolder.exists() && !targetFolder.mkdirs()) {
            Logger.w(TAG, "Failed to create directory: ${targetFolder.canonicalPath}")
            return ""
        }
        Logger.i(TAG, "Starting copy operation:" + " - File: $fileName")
        return try {
            // 使用java.nio.file进行高效复制
            val sourcePath = Paths.get(cachePath)
            val targetPath = Paths.get(targetFolder.canonicalPath, fileName)
            Logger.i(TAG, "Copying from $cachePath to $targetPath")

            // 5. 执行文件复制
            val copiedPath = Files.copy(
                sourcePath,
                targetPath,
                StandardCopyOption.REPLACE_EXISTING,
                StandardCopyOption.COPY_ATTRIBUTES,
            )
            Logger.i(TAG, "Copy succeeded for $copiedPath")
            copiedPath.toString()
        } catch (e: FileAlreadyExistsException) {
            // 文件已存在
            Logger.w(TAG, "File already exists: $fileName: ${e.message}")
            destinationFile.canonicalPath
        } catch (e: AccessDeniedException) {
            // 权限不足
            Logger.w(TAG, "Permission denied when copying $fileName: ${e.message}")
            ""
        } catch (e: IOException) {
            // 其他I/O错误
            Logger.w(TAG, "Failed to copy $fileName: ${e.message}")
            ""
        }
    }

    /**
     * 获取父目录层级和名称
     */
    fun getParentFolderLevelAndName(fileId: Long, rootId: Long, localId: String): Pair<Int, String> {
        Logger.d(
            TAG,
            "getParentFolderLevelAndName start fileId: $fileId, localId: $localId, rootId: $rootId",
        )
        // Reaching the root ends the walk with level 0 and no name. A rootId of -1 never matches
        // here, so the walk then goes on to the database lookup.
        if (rootId == fileId) {
            if (rootId != -1L) {
                return Pair(0, "")
            }
        }

        val userId = AccountSpUtil.getString(CommonUtils4.context, "headerUserId")
        var levelCount = 0
        var rootFolderName = ""
        var fileInfo: DriveFileInfo? = null
        // Each level reads the row and recurses on its parent, returning the depth below the root
        // and the folder names joined with File.separator. Example: root R holds A, which holds B.
        // A's call gets level 0 from R and returns (1, "A"), so B returns (2, "A/B").
        fileInfo = DriveDbManager.getFileInfoForUpdate(fileId, userId, localId)
        if (fileInfo != null) {
            val newFileId = fileInfo.fileId ?: -1L
            // A row with neither a positive fileId nor a localId adds nothing, giving (0, "").
            if (newFileId > 0 || fileInfo.localId.isNotEmpty()) {
                rootFolderName = fileInfo.fileName
                val newParentId = fileInfo.parentId ?: -1L
                val parentPair = getParentFolderLevelAndName(
                    newParentId,
                    rootId,
                    fileInfo.parentLocalId,
                ).also {
                    Logger.d(
                        TAG,
                        "getParentFolderLevelAndName parentInfo: $it",
                    )
                }
                if (parentPair.first > 0) {
                    levelCount = parentPair.first + 1
                    rootFolderName = parentPair.second + File.separator + rootFolderName
                } else {
                    levelCount = 1
                }
            }
        }
        return Pair(levelCount, rootFolderName)
    }

    /**
     * True when both cloud ids match and are not -1, or both localIds match and are not empty.
     * Example: ids 5 and 5 give true, while -1 and -1 with empty localIds give false.
     */
    fun isSameParentFolders(
        localId: String,
        fileId: Long,
        targetFileId: Long,
        targetLocalId: String,
    ): Boolean {
        Logger.i(
            TAG,
            "isSameParentFolders start fileId: $fileId, localId: $localId, targetFileId: $targetFileId" +
                ", targetLocalId: $targetLocalId",
        )
        if (fileId == targetFileId) {
            if (targetFileId != -1L) {
                return true
            }
        }

        if (localId == targetLocalId) {
            if (targetLocalId != "") {
                return true
            }
        }
        return false
    }

    /**
     * Deletes the folder holding the file's upload cache, but only when cachePath starts with the
     * canonical upload cache folder; other paths are left alone.
     */
    private fun deleteUploadCache(fileInfo: DriveFileInfo) {
        val fileFoldPath = File(CloudAppUtils.getUploadCachePath()).canonicalPath
        Logger.d(TAG, "deleteUploadFile fileFoldPath: $fileFoldPath, cachePath: ${fileInfo.cachePath}")
        if (fileInfo.cachePath.startsWith(fileFoldPath)) {
            val parentFolder = File(fileInfo.cachePath).parentFile
            val deleteMaskPicCache = parentFolder?.deleteRecursively()
            Logger.d(
                TAG,
                "deleteUploadFile delete upload cache file: " +
                    "${CommonUtils.maskSecondHalf(parentFolder?.canonicalPath)}, " +
                    "result: $deleteMaskPicCache",
            )
        }
    }

    /**
     * 删除文件
     */
    fun deleteFileAndCleanTask(
        userId: String,
        localId: String,
        scopeJob: DriveTaskContext?,
        flag: Int,
    ): Int {
        // Cancels any transfer for the row with this localId, removes its download and upload
        // caches, then deletes its data in one database transaction. It returns that transaction's
        // result, or 0 when no row is found. Which transaction runs depends on whether the row has
        // a cloud id.
        var result = 0
        // Bit 4 of flag turns off isKeepDownLoadAble, and bit 8 drops the context so checkActive
        // is never called; flag 12 does both.
        val isKeepDownLoadAble: Boolean = (flag and 4) == 0
        var xManagerJob: DriveTaskContext? = scopeJob
        if ((flag and 8) != 0) {
            xManagerJob = null
        }
        Logger.i(TAG, "deleteFileAndCleanTask start delete localId: $localId")
        val driveFileInfo =
            DriveDbManager.getFileInfoByLocalId(userId, localId)
        // The context is checked after the lookup and again just before the transaction, once the
        // caches are already gone.
        xManagerJob?.checkActive()
        driveFileInfo?.let { driveFileInfo ->
            Logger.i(TAG, "deleteFileAndCleanTask delete driveFileInfo: $driveFileInfo")
            val fileId = driveFileInfo.fileId
            if (fileId != null) {
                // A row with a cloud id has its download cancelled through a bean built from the
                // row. The download cache path for that fileId is then removed recursively.
                DriveSyncManager.downloadManager.cancel(
                    DriveDownloadBean(
                        fileId, null, driveFileInfo.fileName, null, null, null, driveFileInfo.parentId,
                        driveFileInfo.localId, driveFileInfo.fileSize, 2, false, 0L, 0, "", 0,
                    ),
                )
                val cacheFilePath = CloudAppUtils.getDownloadCachePath(fileId)
                val deleteResult = File(cacheFilePath).deleteRecursively()
                Logger.d(
                    TAG,
                    "deleteFileAndCleanTask delete download cache file: ${CommonUtils.maskSecondHalf(cacheFilePath)}" +
                        ", result: $deleteResult",
                )
                // A failed cache delete is only logged; the row is still deleted.
                if (!deleteResult) {
                    Logger.w(
                        TAG,
                        "deleteFileAndCleanTask delete download cache file failed, " +
                            "path: ${CommonUtils.maskSecondHalf(cacheFilePath)}",
                    )
                }
                deleteUploadCache(driveFileInfo)

                xManagerJob?.checkActive()
                val fileLocalId = driveFileInfo.localId
                Logger.i("DriveDBManager", "deleteDownloadFileTransaction fileId: $fileId, localId: $fileLocalId")
                result = DriveDbManager.database.runInTransaction(
                    DeleteFileCallable(
                        fileId,
                        userId,
                        fileLocalId,
                        isKeepDownLoadAble,
                    ),
                ) as Int
            } else {
                // For a row without a cloud id, an upload is cancelled only when isUploading is
                // set, and there is no download cache to clear.
                if (driveFileInfo.isUploading) {
                    DriveSyncManager.uploadManager.cancel(driveFileInfo)
                }
                deleteUploadCache(driveFileInfo)
                xManagerJob?.checkActive()
                val fileLocalId = driveFileInfo.localId
                val isFolder = driveFileInfo.isFolder
                Logger.i("DriveDBManager", "deleteUnUploadFileTransaction localId: $fileLocalId, isFolder: $isFolder")
                // The transaction is told whether the row is a folder, and its Int result is
                // returned as is.
                result = DriveDbManager.database.runInTransaction(
                    DeleteUnUploadFileCallable(
                        userId,
                        fileLocalId,
                        isFolder,
                    ),
                ) as Int
            }
        }
        Logger.i(TAG, "deleteFileAndCleanTask end delete localId: $localId, result: $result")
        return result
    }
}
