/*
 * Builds the detail view data for one drive file from local database records, and tracks the
 * current directory navigation state. The init block collects DirNavigator.dirNavFlow in a shared
 * coroutine scope, so dirNavViewData, currentFileId and currentLocalId follow the latest
 * navigation emission. getFileDetailData loads the file by local id and walks its parent ids
 * upward to build the breadcrumb path. It then calls the private helpers for resolution, total
 * folder size, media duration and child count, and packs all of it into FileDetailData. Every
 * database lookup is scoped by the user id stored in account preferences under "headerUserId".
 */
package com.hihonor.hncloud.drive.data.repository

import android.content.Context
import com.hihonor.hncloud.base.common.AccountSpUtil
import com.hihonor.hncloud.base.utils.GsonUtil
import com.hihonor.hncloud.drive.R
import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo
import com.hihonor.hncloud.drive.data.network.response.DriveImageMediaMetadata
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity
import com.hihonor.hncloud.drive.ui.model.DirNavViewData
import com.hihonor.hncloud.drive.ui.model.FileDetailData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import unnamed.CommonUtils4
import unnamed.CoroutineScopes
import unnamed.DirNavigator
import unnamed.DriveDbManager
import unnamed.DriveLogger
import unnamed.ByteUtil
import unnamed.CryptoUtils2
import java.util.LinkedList
import java.util.Queue

object DriveViewRepository {
    private const val TAG = "DriveViewRepository"
    /**
     * Written only by the init collector and null until the first emission arrives. Until then
     * currentFileId falls back to -1 and currentLocalId to an empty string.
     */
    @JvmField
    var dirNavViewData : DirNavViewData? = null

    @JvmStatic
    val currentFileId : Long
        get() = dirNavViewData?.fileId ?: -1L

    @JvmStatic
    val currentLocalId : String
        get() = dirNavViewData?.localId ?: ""

    /**
     * A Kotlin object initializes on first access, so collection starts then and runs for as long
     * as CoroutineScopes.scope is active.
     */
    init {
        CoroutineScopes.scope.launch {
            DirNavigator.dirNavFlow.collect { dirNavViewData = it }
        }
    }

    /**
     * Returns null when no record matches the entity's local id. Otherwise every field is
     * recomputed from the database rather than taken from the UI entity.
     */
    suspend fun getFileDetailData(fileUIEntity : CloudDriveFileUIEntity,
        context : Context
    ) : FileDetailData? {
        val fileUIEntities = DriveDbManager.listFilesByLocalIds(
            listOf(fileUIEntity.localId)).firstOrNull() ?: return null

        val parentId = fileUIEntities.parentId
        val positionList = mutableListOf<String>()
        val root = context.getString(R.string.honor_drive)

        var currentParentId = parentId
        // Each name is inserted at index 0, so the list runs from the top-most ancestor down to
        // the direct parent. For a file in C, where C is inside B and B is inside A, the list goes
        // [C], then [B, C], then [A, B, C]. The walk ends at a null parentId.
        while (currentParentId != null) {
            val currentEntity =
                DriveDbManager.getFileInfoById(currentParentId,
                    AccountSpUtil.getString(CommonUtils4.context, "headerUserId"))
            // A missing ancestor stops the walk, and the partial path built so far is kept.
            if (currentEntity == null) {
                DriveLogger.logWarn(TAG,
                    "Parent folder with fileId $currentParentId not found during path reconstruction.")
                break
            }

            // Blank names and "/" are left out of the path.
            if (!currentEntity.fileName.isBlank() && currentEntity.fileName != "/") {
                positionList.add(0, currentEntity.fileName)
            }

            currentParentId = currentEntity.parentId
        }

        // The root label goes in front when the list is empty or its first entry is not the root
        // label. For example, [A, B] becomes [root, A, B].
        if (positionList.isEmpty() || positionList.first() != root) {
            positionList.add(0, root)
        }
        // Null when the file has no parentId.
        val parentFileUIEntities = fileUIEntities.parentId?.let { parentFileId ->
            val uid = AccountSpUtil.getString(CommonUtils4.context, "headerUserId")
            DriveDbManager.getFileInfoById(parentFileId.toLong(), uid)
        }
        val width = getImageResolutionFromCloud(fileUIEntities)
        val sizeBytes = getFolderLayerCountFromCloud(fileUIEntities)
        val mediaDuration = getMediaDuration(fileUIEntities)
        val folderLayerCount = getFolderLayerCountThis(fileUIEntities)
        val downloadInfo = fileUIEntities.fileId?.let { fileIdVal ->
            DriveDbManager.getDownloadRecord(fileIdVal, AccountSpUtil.getString(CommonUtils4.context, "headerUserId"))
        }

        // Upload status -1 or 0 gives 2, status 1 gives 3 and status 3 gives 4. Any other status
        // gives 1 if a cache path exists, 8 if there is no download record, and otherwise maps the
        // download status: 0 gives 5, 1 gives 6, 3 gives 7 and anything else gives 1. For example,
        // upload status 2 with an empty cachePath and download status 1 gives 6.
        val fileDetailTypeVal =
            if (fileUIEntities.uploadStatus != -1 &&
                fileUIEntities.uploadStatus != 0) {
                if (fileUIEntities.uploadStatus == 1) {
                    3
                } else if (fileUIEntities.uploadStatus == 3) {
                    4
                } else {
                    if (fileUIEntities.cachePath.isNotEmpty()) 1
                    else if (downloadInfo == null) 8
                    else when (downloadInfo.status) {
                        0    -> 5
                        1    -> 6
                        3    -> 7
                        else -> 1
                    }
                }
            }
            else 2

        // Zero or negative durations give null, so no duration text is formatted.
        val mediaDurationStr = if (mediaDuration > 0) CryptoUtils2.formatDuration(mediaDuration) else null
        return FileDetailData(
            fileUIEntities,
            positionList,
            parentFileUIEntities,
            width,
            sizeBytes,
            mediaDurationStr,
            fileDetailTypeVal,
            folderLayerCount
        )
    }

    /**
     * Reads the duration column of the file's DAO row, and returns 0 when fileId is null.
     */
    private fun getMediaDuration(fileUIEntities : DriveFileInfo) : Long {
        return fileUIEntities.fileId?.let {
            DriveDbManager.getFileDao().getById(
                AccountSpUtil.getString(CommonUtils4.context, "headerUserId"), it).duration
        } ?: 0
    }

    /**
     * For a directory, counts the entries in the first emission of allFile. Non-directories, and a
     * null first emission, give 0.
     */
    private suspend fun getFolderLayerCountThis(fileUIEntity : DriveFileInfo) :
            Int {
        if (fileUIEntity.isDirectory == 1) {
            val uid = AccountSpUtil.getString(CommonUtils4.context, "headerUserId")
            val fileId = fileUIEntity.fileId
            val localId = fileUIEntity.localId
            val childrenCount = DriveDbManager.getFileDao().allFile(fileId, uid, localId).first()?.size ?: 0
            return childrenCount
        }
        return 0
    }


    /**
     * Sums fileSize over every non-directory descendant with a breadth-first walk, then formats
     * the total with ByteUtil.formatSizeGbMb. Returns null for a non-directory or a directory with
     * a null fileId.
     */
    private suspend fun getFolderLayerCountFromCloud(fileUIEntity : DriveFileInfo) : String? {
        if (fileUIEntity.isDirectory == 1) {
            val folderId = fileUIEntity.fileId ?: return null
            var totalSize : Long = 0
            val foldersToVisit: Queue<Long> = LinkedList()
            // A folder id is queued only the first time it is seen, so parent links that loop back
            // cannot make the walk run forever.
            val visitedFolderIds: MutableSet<Long> = mutableSetOf()
            foldersToVisit.offer(folderId)
            visitedFolderIds.add(folderId)

            // At most 100 queued ids go into each query. For example, 250 queued folders take
            // queries of 100, 100 and 50, plus further queries for any subfolders found along the
            // way.
            val batchSize = 100
            while (foldersToVisit.isNotEmpty()) {
                val idsToQuery = mutableListOf<Long>()
                repeat(batchSize) {
                    foldersToVisit.poll()?.let { idsToQuery.add(it) }
                }
                if (idsToQuery.isEmpty()) continue

                val uid = AccountSpUtil.getString(CommonUtils4.context, "headerUserId")
                // Children of the given parents that are neither recycled nor directly recycled
                val entities = DriveDbManager.getFileDao().getFilesByParentIdList(uid, idsToQuery)
                for (entity in entities) {
                    // A directory entry with a null fileId falls into the else branch, so its own
                    // fileSize is added to the total.
                    if (entity.isDirectory == 1 && entity.fileId != null) {
                        if (visitedFolderIds.add(entity.fileId!!)) {
                            foldersToVisit.offer(entity.fileId)
                        }
                    } else {
                        totalSize += entity.fileSize
                    }
                }
            }
            return ByteUtil.formatSizeGbMb(totalSize)
        }
        return null
    }

    /**
     * Parses the "ImageMediaMetadata" JSON from metaData into "W x H", for example width 4000 and
     * height 3000 give "4000 x 3000". A missing key, a missing dimension or a parse exception
     * gives null, and the exception is logged.
     */
    private suspend fun getImageResolutionFromCloud(fileUIEntity : DriveFileInfo) : String? {
        return try {
            val imageMetadataStr = fileUIEntity.metaData["ImageMediaMetadata"]
            if (imageMetadataStr != null) {
                val imageMetadata =
                    GsonUtil.GsonToBean(imageMetadataStr, DriveImageMediaMetadata::class.java)
                if (imageMetadata.width != null && imageMetadata.height != null) {
                    "${imageMetadata.width} x ${imageMetadata.height}"
                } else null
            } else null
        } catch (e : Exception) {
            DriveLogger.error("Drive_" + TAG, "getImageResolutionFromCloud: ${e.message}")
            null
        }
    }
}
