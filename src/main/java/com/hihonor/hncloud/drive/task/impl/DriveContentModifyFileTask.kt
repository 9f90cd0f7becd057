/*
 * Scans the drive operation directory for locally edited files, matches each to its database
 * record by the name of its parent folder, and writes real edits back to the record's cached copy
 * so they can be uploaded. execute walks the directory once to map files to ids and loads the
 * matching records in one batch. For each file it then either deletes the file's folder and counts
 * a skip, or updates the record through updateFileInfo and copies the file to the cache path with
 * copyFile. The updated records are returned and queued for upload according to network state, and
 * every outcome is reported under one traceId per task instance.
 */
package com.hihonor.hncloud.drive.task.impl

import unnamed.LogUtil2
import unnamed.DriveLogger

import com.hihonor.hncloud.base.common.AccountSpUtil
import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo
import com.hihonor.hncloud.drive.manager.CloudDriveManager
import com.hihonor.hncloud.drive.manager.DriveSyncManager
import com.hihonor.hncloud.drive.task.DriveUseCase
import java.io.File
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.util.UUID
import unnamed.CommonUtils4 as AccountAppUtil
import unnamed.DriveDbManager
import unnamed.DriveUploadRecord
import unnamed.FileUtils
import unnamed.SpaceNetRepository
import unnamed.CloudAppUtils.getHnCloudDrivePath
import unnamed.handleResult
import unnamed.NetworkUtils.isNetworkAvailable
import unnamed.ByteUtil

/**
 * Runs once per instance, since the traceId is fixed at construction and shared by every report
 * the run sends.
 */
class DriveContentModifyFileTask : DriveUseCase() {

    // 上报操作结果时使用的追踪ID
    private val traceId: String = UUID.randomUUID().toString()

    /**
     * The input is ignored; the result is the list of records that were both updated in the
     * database and copied to their cache path.
     */
    override suspend fun doExecute(input: Any?): List<DriveFileInfo> {
        return execute()
    }

    /**
     * 执行文件修改任务。
     * 遍历操作目录中的所有文件，以父目录名作为 localId 与数据库记录比对，
     * 将已修改的文件更新到数据库并复制回缓存路径，返回待上传的文件列表。
     */
    private suspend fun execute(): List<DriveFileInfo> {
        DriveLogger.logWarn(TAG, "driveContentModifyFileTask execute")
        val opDir = File(getHnCloudDrivePath())

        // A missing directory returns an empty list without touching the database or sending any
        // report.
        if (!opDir.exists()) {
            DriveLogger.logDebug(TAG, "DriveOpDir does not exist: ${opDir.canonicalPath}")
            return emptyList()
        }

        // 第一步：获取操作目录中的所有文件并提取它们的ID
        val filesInOpDir = opDir.walkTopDown().filter { it.isFile }
            .toList()

        if (filesInOpDir.isEmpty()) {
            DriveLogger.logInfo(TAG, "No files found in operation directory: ${opDir.canonicalPath}")
            return emptyList()
        }

        // 提取所有有效的ID
        val idToFileMap = mutableMapOf<File, String>()

        // The id is the name of the immediate parent folder. For example, opDir/abc123/report.docx
        // maps to "abc123", while opDir/report.docx has opDir as its parent, gets no id and stays
        // out of the map.
        filesInOpDir.forEach { file ->
            val fileId = file.parentFile?.takeIf { it != opDir }?.name
            if (!fileId.isNullOrEmpty()) {
                idToFileMap[file] = fileId
            }
        }

        // 第二步：获取所有DB中的数据库记录

        val infoListFromDb =
            DriveDbManager.listFilesByLocalIds(idToFileMap.values.toList())

        // 第三步：对比数据库记录
        val infoListFromDbMap =
            infoListFromDb.associateBy { it.localId }
        // Collects only records whose database update and cache copy both succeeded; it is the
        // return value and the set queued for upload.
        val invalidInfoList: MutableList<DriveFileInfo> = mutableListOf()
        // Counts every file dropped by the checks or failures below; it becomes the failed count
        // in the final report.
        var skipCount = 0 // 使用局部变量来记录跳过的文件数

        filesInOpDir.forEach { file ->
            val fileId = idToFileMap[file]
            // A file has no id only when it sits directly in opDir or its folder name is empty. A
            // loose file is deleted alone, and otherwise its whole folder is removed.
            if (fileId == null) {
                skipCount++
                DriveLogger.logDebug(TAG, "Could not extract ID for file ${file.name}. Deleting from opDir.")
                val parentDir = file.parentFile
                if (parentDir == opDir) {
                    file.delete()
                } else if (parentDir != null && parentDir.exists()) {
                    parentDir.deleteRecursively()
                } else {
                    DriveLogger.logDebug(
                        "TaskHelper",
                        "Parent directory to delete does not exist or is null: ${parentDir?.canonicalPath}"
                    )
                }
                // Each report carries the running totals at that moment: successes so far, skips
                // so far and their ids.
                SpaceNetRepository.reportOperateResult(
                    traceId,
                    "",
                    "${invalidInfoList.size}",
                    "${skipCount}",
                    "${invalidInfoList.map { it.localId }}",
                    "Could not extract ID for file. Deleting from opDir."
                )
                return@forEach
            }

            val dbInfo = infoListFromDbMap[fileId]

            // 检查数据库记录是否存在且 fileName 匹配
            if (dbInfo == null || dbInfo.fileName != file.name) {
                // A missing record or a name mismatch deletes the whole folder, including any
                // other files inside it.
                skipCount++
                DriveLogger.logDebug(
                    TAG,
                    "File ${file.name} (ID: $fileId) not found in DB or file name mismatch. Deleting from opDir."
                )
                val parentDir = file.parentFile
                if (parentDir != null && parentDir.exists()) {
                    parentDir.deleteRecursively()
                } else {
                    DriveLogger.logDebug(
                        "TaskHelper",
                        "Parent directory to delete does not exist or is null: ${parentDir?.canonicalPath}"
                    )
                }
                SpaceNetRepository.reportOperateResult(
                    traceId,
                    "",
                    "${invalidInfoList.size}",
                    "${skipCount}",
                    "${invalidInfoList.map { it.localId }}",
                    "File (ID: $fileId) not found in DB or file name mismatch. Deleting from opDir."
                )
                return@forEach
            }

            val dbFile = File(dbInfo.cachePath)

            // 检查文件是否被修改
            if (!dbFile.exists() || file.lastModified() <= dbFile.lastModified()) {
                // The change test requires a strictly newer time. For example, an opDir file at
                // 1000 ms against a cache file at 1000 ms counts as not modified, and a missing
                // cache file is treated the same way.
                skipCount++
                DriveLogger.logWarn(TAG, "File ${file.name} (ID: $fileId) not modified. Deleting from opDir.")
                val parentDir = file.parentFile
                if (parentDir != null && parentDir.exists()) {
                    parentDir.deleteRecursively()
                } else {
                    DriveLogger.logDebug(
                        "TaskHelper",
                        "Parent directory to delete does not exist or is null: ${parentDir?.canonicalPath}"
                    )
                }
                SpaceNetRepository.reportOperateResult(
                    traceId,
                    "drive_open",
                    "${invalidInfoList.size}",
                    "${skipCount}",
                    "${invalidInfoList.map { it.localId }}",
                    "File (ID: $fileId) not modified. Deleting from opDir."
                )
                return@forEach
            }

            // 如果文件正在上传
            if (dbInfo.uploadStatus == 1) {
                // handleUploading runs before the update, and processing continues afterward
                // either way.
                DriveLogger.logInfo(TAG, "file is uploading: ${file.name}")
                DriveSyncManager.mainHandlerTask.handleUploading(dbInfo)
            }
            DriveLogger.logInfo(TAG, "start updated: ${file.name}")
            try {
                // 更新数据库记录并添加到待上传列表
                var retryNum = 0
                // retryNum is still 0 here, so the first update passes false: it computes a fresh
                // SHA-256 and sets upload status 0 with error code 0.
                val updateInfo = updateFileInfo(fileId, file, dbInfo, retryNum > 0)

                //数据库更新失败 不更新本地侧文件内容，并跳过当前文件的外部更新步骤
                if (updateInfo == null) {
                    // Zero rows updated leaves both the cache file and the opDir folder untouched.
                    skipCount++
                    val errorMessage =
                        "DB update failed for ${file.name}. Skipping external sync for this file."
                    DriveLogger.error(TAG, errorMessage)
                    SpaceNetRepository.reportOperateResult(
                        traceId,
                        "drive_info_update",
                        "${invalidInfoList.size}",
                        "${skipCount}",
                        "${invalidInfoList.map { it.localId }}",
                        "DB update failed for $fileId. Skipping external sync for this file."
                    )
                } else if (!copyFile(file, dbFile)) {
                    // 文件复制失败，按重新下载失败的状态再次更新数据库记录
                    retryNum++
                    updateFileInfo(fileId, file, dbInfo, retryNum > 0)
                    // The second updateFileInfo call above passes true, so the record ends with
                    // upload status 3, error code 31000 and its previous localSha256, while the
                    // opDir folder is kept.
                    skipCount++ // 增加跳过计数
                    val failureMsg = "file copy failed for $fileId. Skipping external sync for this file."
                    SpaceNetRepository.reportOperateResult(
                        traceId,
                        "drive_file_copy",
                        "${invalidInfoList.size}",
                        "${skipCount}",
                        "${invalidInfoList.map { it.localId }}",
                        failureMsg
                    )
                } else {//数据库已更新且文件已复制到缓存路径
                    // This is the only branch that adds to the result list and clears the file's
                    // folder from opDir.
                    invalidInfoList.add(updateInfo)
                    val parentDir = file.parentFile
                    if (parentDir != null && parentDir.exists()) {
                        parentDir.deleteRecursively()
                    } else {
                        DriveLogger.logDebug(
                            "TaskHelper",
                            "Parent directory to delete does not exist or is null: ${parentDir?.canonicalPath}"
                        )
                    }
                }
            } catch (e: Exception) {
                // An exception here, such as a null hash from updateFileInfo, is only logged. No
                // skip is counted and the folder is kept, so the file appears in neither final
                // count.
                LogUtil2.logErrorWithThrowable(TAG, "Failed to copy file: ${file.canonicalPath}", e)
            }
        }

        DriveLogger.logWarn(
            TAG,
            "Final list for update: ${invalidInfoList.size} items."
        )

        // headerUserId from preferences scopes the upload-length reset; the same key is used by
        // the record update in updateFileInfo.
        val headerUserId = AccountSpUtil.getString(AccountAppUtil.getContext(), "headerUserId")
        val resetIds = invalidInfoList.map { it.localId }
        DriveLogger.logWarn("DriveDBManager", "resetUploadLengthByIds ids: $resetIds")
        // This runs even when the list is empty.
        DriveDbManager.getUploadDao().resetUploadLengthByIds(headerUserId, resetIds)

        // 根据网络状态处理待上传的文件
        val isNetworkAvailable = isNetworkAvailable(AccountAppUtil.getContext())
        // Offline, all collected ids are marked with upload status 3 and code 32100 for
        // driveClient.userId. Online, the ids are passed to checkMobileNetworkStatus instead.
        if (!isNetworkAvailable) {
            handleResult(
                DriveDbManager.updateUploadStatus(
                    3,
                    driveClient.userId,
                    invalidInfoList.map { it.localId },
                    32100
                )
            )
        } else {
            // check流量状态
            CloudDriveManager.checkMobileNetworkStatus(
                driveClient.userId,
                ArrayList(invalidInfoList.map { it.localId }))
        }

        // The skip count from every branch above is reported as the failed count.
        val failedCount = skipCount // 使用跳过的数量作为失败数量
        val successCount = invalidInfoList.size
        // Despite the variable name, these are the ids of the successfully updated records.
        val allFailedFileIds = invalidInfoList.map { it.localId}

        SpaceNetRepository.reportOperateResult(
            traceId,
            "",
            "$successCount",
            "${failedCount}",
            "${allFailedFileIds}",
            "content modify file task done, waiting for upload"
        )
        // The caller receives the same records that were just queued or marked for upload.
        return invalidInfoList
    }


    companion object {

        private const val TAG = "DriveContentModifyFileTask"

        /**
         * 将文件复制到目标路径。
         * @param srcFile 源文件。
         * @param dstFile 目标文件。
         * @return 复制是否成功。
         */
        private fun copyFile(srcFile: File, dstFile: File): Boolean {
            // 确保目标文件所在的目录存在
            dstFile.parentFile?.let { parent ->
                if (!parent.exists()) {
                    // The mkdirs result is not checked. If the directory still does not exist, the
                    // copy below throws and the method returns false.
                    parent.mkdirs()
                    DriveLogger.logInfo(
                        TAG,
                        "Created parent directories for target file: ${parent.canonicalPath}",
                    )
                }
            }

            return try {
                // REPLACE_EXISTING overwrites the cache file. COPY_ATTRIBUTES carries over the
                // last-modified time, so on a later run the cache time equals the source time and
                // the strict check in execute treats the file as unmodified.
                Files.copy(
                    srcFile.toPath(), dstFile.toPath(), StandardCopyOption.REPLACE_EXISTING,
                    StandardCopyOption.COPY_ATTRIBUTES,
                )
                DriveLogger.logWarn(
                    TAG,
                    "Successfully copied file from ${srcFile.canonicalPath} to ${dstFile.canonicalPath}",
                )
                true
            } catch (e: Exception) {
                LogUtil2.logErrorWithThrowable(
                    TAG,
                    "Failed to copy file from ${srcFile.canonicalPath} to ${dstFile.canonicalPath}",
                    e,
                )
                // Failures are reported to the caller only as false, with the cause logged here.
                false
            }
        }

        /**
         * 更新公共文件数据库中的文件记录。
         * @param fileId 文件的唯一ID。
         * @param srcFile 源文件，用于获取新的修改时间和大小。
         * @param dbInfo 数据库中原有的文件记录。
         * @param fileReDownload 是否按重新下载失败的状态更新。
         * @return 更新成功时返回更新后的记录，否则返回 null。
         */
        private fun updateFileInfo(
            fileId: String,
            srcFile: File,
            dbInfo: DriveFileInfo,
            fileReDownload: Boolean
        ): DriveFileInfo? {
            // length() returns 0 for a missing file, so the size is taken from 0 in that case.
            val newSize =
                ByteUtil.toKilobytesCeil(srcFile.length())
            // When the source file is gone, the stored localModifyTime is kept instead of the 0
            // that lastModified would give.
            val newLastModified =
                if (srcFile.exists()) {
                    srcFile.lastModified()
                } else {
                    dbInfo.localModifyTime
                }

            // Both modes set opType 3 and isDirty 1, and pass the old opSubType with 8 to
            // toggleFlag. With fileReDownload the record gets status 3, error 31000 and its old
            // hash; without it, status 0, error 0 and the file's current hash. A null hash makes
            // the !! throw, and execute catches that.
            val updateInfo = dbInfo.copy(
                fileSize = newSize,
                opType = 3,
                opSubType = DriveFileInfo.toggleFlag(dbInfo.opSubType, 8),
                uploadStatus = if (fileReDownload) 3 else 0,
                errorCode = if (fileReDownload) 31000 else 0,
                isDirty = 1,
                localSha256 = (if (fileReDownload) dbInfo.localSha256 else FileUtils.fileSha256ByPath(
                    srcFile.path
                ))!!,
                localModifyTime = newLastModified
            )

            // The update is matched on headerUserId and fileId, and returns the number of rows
            // changed.
            val rowsAffected = DriveDbManager.getFileDao().updateDriveFileInfo(
                updateInfo.fileSize,
                updateInfo.opType,
                updateInfo.opSubType,
                updateInfo.uploadStatus,
                updateInfo.isDirty,
                updateInfo.localSha256,
                updateInfo.localModifyTime,
                updateInfo.errorCode,
                AccountSpUtil.getString(
                    AccountAppUtil.getContext(),
                    "headerUserId",
                ),
                fileId,
            )

            // This runs whether or not any row was updated. It uses the original dbInfo and runs
            // on both calls from execute.
            insertDriveUploadFileInfo(dbInfo)
            DriveLogger.logWarn(
                TAG,
                "updateDriveFileInfo result: $rowsAffected for file ID: " + fileId,
            )

            // A null result means no row matched, and execute counts the file as a skip.
            return if (rowsAffected > 0) updateInfo else null

        }

        /**
         * 若上传表中不存在该文件的记录，则新增一条上传记录。
         */
        private fun insertDriveUploadFileInfo(info: DriveFileInfo) {
            // The lookup uses the record's own userId and localId.
            val uploadFile = DriveDbManager.getUploadDao().getUploadFileInfo(info.userId, info.localId)
            DriveLogger.logWarn(TAG, "insertDriveUploadFileInfo file: ${info.fileName}, uploadFile: $uploadFile")
            if (uploadFile == null) {
                val currentTimeMillis = System.currentTimeMillis()
                // The new upload record starts with id 0, zeroed counters and both timestamps set
                // to now. Because it is inserted only when no record exists, repeated calls do not
                // create duplicates.
                val uploadRecord = DriveUploadRecord(
                    0L,
                    info.userId,
                    info.localId,
                    info.cachePath,
                    info.fileName,
                    0L,
                    0L,
                    currentTimeMillis,
                    currentTimeMillis,
                    0,
                    0,
                    0
                )
                DriveDbManager.getUploadDao().insert(uploadRecord)
            }
        }

    }
}
