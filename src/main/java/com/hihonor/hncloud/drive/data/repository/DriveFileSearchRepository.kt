package com.hihonor.hncloud.drive.data.repository

import androidx.room.util.appendPlaceholders

import androidx.room.util.performBlocking

import androidx.room.coroutines.createFlow

import com.hihonor.hncloud.base.utils.StringUtil

import com.hihonor.hncloud.base.common.AccountSpUtil
import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import unnamed.CommonUtils4
import unnamed.DriveDbManager
import unnamed.DriveLogger
import unnamed.DriveSql
import unnamed.NetworkUtils
import unnamed.SortComparator
import unnamed.SqlStatementFunction

object DriveFileSearchRepository {

    /**
     * Collects the files under the given parent folders in batches of 500 ids,
     * then descends into the sub-folders found until none are left.
     */
    fun collectRecentSearchFiles(
        fileCategory: Int,
        parentIdList: List<Long>,
        parentLocalIdList: List<String>,
        resultList: ArrayList<DriveFileInfo>
    ) {
        val childParentIdList = ArrayList<Long>()
        val childLocalIdList = ArrayList<String>()
        // Each batch binds at most 500 ids, keeping the IN list under SQLite's host-parameter
        // limit.
        for (fileIdList in parentIdList.chunked(500)) {
            val userId: String = AccountSpUtil.getString(CommonUtils4.context, "headerUserId")
            val dao = DriveDbManager.getFileDao()
            val builder = StringBuilder()
            // A category of 0 matches every file, and directories always pass so the next round
            // can descend into them.
            builder.append("\n    SELECT * \n    FROM drive_file_info \n    WHERE user_id = ? \n      AND (? = 0 OR file_category = ? OR is_directory = 1)\n      AND parent_id IN (")
            appendPlaceholders(builder, fileIdList.size)
            val sql = builder.append(")").append("\n").append("      AND is_recycled != 1")
                .append("\n").append("     ORDER BY local_modify_time DESC").append("\n").append("    ")
                .toString()
            combineRecentSearchResultList(
                resultList, childLocalIdList, childParentIdList,
                performBlocking(dao.database, true, false, SqlStatementFunction(dao, sql, userId, fileCategory, fileIdList, 0)) as List<DriveFileInfo>
            )
        }
        // This second pass covers folders known only by local id, such as those with no server
        // fileId.
        for (localIdList in parentLocalIdList.chunked(500)) {
            val userId: String = AccountSpUtil.getString(CommonUtils4.context, "headerUserId")
            val dao = DriveDbManager.getFileDao()
            val builder = StringBuilder()
            builder.append("\n    SELECT * \n    FROM drive_file_info \n    WHERE user_id = ? \n      AND (? = 0 OR file_category = ? OR is_directory = 1)\n      AND parent_local_id IN (")
            appendPlaceholders(builder, localIdList.size)
            val sql = builder.append(")").append("\n").append("      AND is_recycled != 1")
                .append("\n").append("     ORDER BY local_modify_time DESC").append("\n").append("    ")
                .toString()
            combineRecentSearchResultList(
                resultList, childLocalIdList, childParentIdList,
                performBlocking(dao.database, true, false, SqlStatementFunction(dao, sql, userId, fileCategory, localIdList, 1)) as List<DriveFileInfo>
            )
        }
        // Recursion goes one folder level per call and stops once a level yields no sub-folders.
        if (childParentIdList.isEmpty() && childLocalIdList.isEmpty()) {
            return
        }
        collectRecentSearchFiles(fileCategory, childParentIdList, childLocalIdList, resultList)
    }

    /**
     * Merges the current results into the result list (at most 8 files, no folders)
     * and collects the ids of the folders found for the next round.
     */
    fun combineRecentSearchResultList(
        filesResultList: ArrayList<DriveFileInfo>,
        localIdList: ArrayList<String>,
        fileIdList: ArrayList<Long>,
        curResultList: List<DriveFileInfo>
    ) {
        // An empty batch leaves the result list unchanged, but folder collection below still runs.
        if (curResultList.isEmpty()) {
            DriveLogger.w("DriveFileRepository", "combineRecentSearchResultList: curResultList.isEmpty()")
        } else {
            // Folders are removed after sorting, so take(8) counts files only; re-merging each
            // round keeps the list at no more than 8. A synced file (empty parent_local_id) is
            // found by the top folder's empty local id and again by its parent's id: it counts once.
            val sortedFiles = (filesResultList + curResultList).distinct()
                .sortedWith(SortComparator(2))
                .filter { !it.isFolder }
                .take(8)
            filesResultList.clear()
            filesResultList.addAll(sortedFiles)
            DriveLogger.w(
                "DriveFileRepository",
                "combineRecentSearchResultList: filesResultList size: " + filesResultList.size
            )
        }
        // A folder with a fileId is followed by id only; one without goes by local id unless that
        // id is empty, and then it is not descended.
        for (info in curResultList) {
            if (info.isFolder) {
                val fileId = info.fileId
                if (fileId != null) {
                    fileIdList.add(fileId)
                }
                if (info.fileId == null && info.localId != "") {
                    localIdList.add(info.localId)
                }
            }
        }
    }

    fun getFolderRecentSearchResultList(
        fileCategory: Int,
        parentId: Long?,
        parentLocalId: String
    ): Flow<List<DriveFileInfo>> {
        return flow {
            val resultList = ArrayList<DriveFileInfo>()
            // A null parentId leaves the id list empty, so only the local-id pass runs for the top
            // folder.
            collectRecentSearchFiles(fileCategory, listOfNotNull(parentId), listOf(parentLocalId), resultList)
            emit(resultList)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Recursively collects the ids of all sub-folders under the given parent.
     */
    fun queryChildFolders(
        localParentIdlList: MutableList<String>,
        parentIdlList: MutableList<Long>,
        fileCategory: Int,
        parentId: Long?,
        parentLocalId: String
    ) {
        // Depth-first walk: every sub-folder's localId is added, while its fileId is added only
        // when non-null.
        DriveLogger.w(
            "DriveFileRepository",
            "queryChildFolders fileCategory " + fileCategory + "  parentId:" + parentId + " parentLocalId:" + parentLocalId
        )
        val userId: String = AccountSpUtil.getString(CommonUtils4.context, "headerUserId")
        val dao = DriveDbManager.getFileDao()
        val folderList = performBlocking(
            dao.database, true, false
        ) { DriveSql.listOn(it, dao::readDriveFileInfo, "SELECT * FROM drive_file_info WHERE user_id = ? AND is_directory = 1 AND is_recycled != 1 AND (parent_id = ? OR parent_local_id = ?)", userId, parentId, parentLocalId) }
        if (folderList.isNotEmpty()) {
            for (info in folderList) {
                val fileId = info.fileId
                if (fileId != null) {
                    parentIdlList.add(fileId)
                }
                localParentIdlList.add(info.localId)
                queryChildFolders(localParentIdlList, parentIdlList, fileCategory, info.fileId, info.localId)
            }
        }
    }

    suspend fun getFolderSearchResultList(
        fileCategory: Int,
        parentId: Long?,
        parentLocalId: String,
        keywords: ArrayList<String>
    ): Flow<List<DriveFileInfo>> {
        val localIdList: MutableList<String> = ArrayList()
        val parentIdList: MutableList<Long> = ArrayList()
        // The folder walk runs blocking queries, so it is moved off the caller's dispatcher.
        withContext(Dispatchers.IO) {
            queryChildFolders(localIdList, parentIdList, fileCategory, parentId, parentLocalId)
        }
        // The start folder is added after its descendants, so its direct children are matched too.
        if (parentId != null) {
            parentIdList.add(parentId)
        }
        localIdList.add(parentLocalId)
        if (parentIdList.isEmpty() && localIdList.isEmpty()) {
            return flow { emit(emptyList()) }
        }

        // Keyword arguments go first because the keyword condition comes before the parent-id
        // lists in the SQL.
        val (keywordCondition, keywordArgs) = NetworkUtils.buildSearchQuery(keywords)
        // The ids go in batches of 500, keeping each query under SQLite's host-parameter limit: a
        // batch of parent ids with no local ids, or of local ids with no parent ids.
        val idBatches = parentIdList.map { it.toString() }.chunked(500).map { it to emptyList<String>() } +
            localIdList.chunked(500).map { emptyList<String>() to it }
        // For folders, file_size is replaced by the count of non-recycled children. Results put
        // folders first, then the newest, with at most 10000 rows.
        val sql = ("\n            SELECT\n        CASE\n            WHEN dfi.is_directory = 1 THEN (\n                SELECT COUNT(*) \n                FROM drive_file_info AS child \n                WHERE (child.parent_id = dfi.file_id OR child.parent_local_id = dfi._id) AND child.is_recycled != 1\n            )\n            ELSE dfi.file_size\n        END AS file_size,\n        dfi.*\n     FROM drive_file_info dfi\n           WHERE (" +
            fileCategory + " = 0 OR file_category = " + fileCategory +
            ")\n             AND is_recycled != 1\n             AND (" +
            keywordCondition + ")\n             AND (parent_id IN (?*) OR parent_local_id IN (?*))\n           ORDER BY is_directory DESC, local_modify_time DESC\n            LIMIT 10000\n        ").trimIndent()
        DriveLogger.w("DriveDBHelper", "buildSearchQueryFolder sql:$keywordArgs $idBatches")
        val dao = DriveDbManager.getFileDao()
        // The Room flow re-runs the query whenever drive_file_info is invalidated. The argument
        // order (keywords, parent ids, local ids) must match the placeholder order in the query.
        // The batches' rows are merged in the query's order and limit; a file found by its
        // parent's id and again by its parent's local id is listed once.
        return createFlow(dao.database, false, arrayOf("drive_file_info"), { connection ->
            idBatches.flatMap { (ids, localIds) -> DriveSql.listOn(connection, dao::readDriveFileInfo, sql, *keywordArgs.toTypedArray(), ids, localIds) }
                .distinctBy { it.id }
                .sortedWith(compareByDescending<DriveFileInfo> { it.isDirectory }.thenByDescending { it.localModifyTime })
                .take(10000)
        })
    }
}
