/*
 * Turns a list of download-open entries into a flow and forwards everything it emits to the
 * calling collector. An empty list yields a wrapper around EmptyValues. Otherwise the openState of
 * the value returned for the list picks one of two paths. Both paths query drive_file_info for the
 * current account's headerUserId and the entries' file ids, but states 3 and 5 also merge in
 * entries that have no file id.
 */
package com.hihonor.hncloud.drive.data.repository

import androidx.room.util.appendPlaceholders

import androidx.room.coroutines.createFlow

import com.hihonor.hncloud.base.common.AccountSpUtil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.cancellable
import unnamed.CommonUtils4
import unnamed.CodeUtils
import unnamed.DriveDbManager
import unnamed.EmptyValues
import unnamed.FileDownloadOpenModel
import unnamed.FileInfoMergingFlow
import unnamed.FileInfoQuery
import unnamed.FlowAdapter
import unnamed.FlowWrapper
import unnamed.TransformingFlow

/**
 * Suspends until the chosen flow completes, because emitAll collects it fully.
 */
private suspend fun FlowCollector<Any>.emitOpenStateForDownloads(list: List<FileDownloadOpenModel>) {
    val final: Flow<Any> =
        if (list.isEmpty()) {
            FlowWrapper(EmptyValues, 3)
        } else {
            val openState = kotlin.collections.a.P(list).openState
            if (openState != 3 && openState != 5) {
                // Entries with a null fileId are dropped, so the IN list can be shorter than the
                // input; for example, three entries with one null id give two placeholders.
                val ids = list.mapNotNull { it.fileInfo.fileId }
                val userId = AccountSpUtil.getString(CommonUtils4.context, "headerUserId")
                val dao = DriveDbManager.getFileDao()
                // Observes the stored rows of the current user for the given file ids
                val sqlBuilder = CodeUtils.newBuilder("SELECT * FROM drive_file_info WHERE user_id = ? and file_id in (")
                // Writes one comma-separated question mark per id, so two ids give "in (?,?)".
                appendPlaceholders(sqlBuilder, ids.size)
                val sql = sqlBuilder.append(")").toString()
                // The table array is what Room's invalidation tracks, so the query runs again and
                // emits whenever drive_file_info changes.
                val dbFlow = createFlow(dao.database, true, arrayOf("drive_file_info"), FileInfoQuery(dao, sql, userId, ids, 0))
                TransformingFlow(FlowAdapter(1, TransformingFlow(TransformingFlow(dbFlow, 1), 9), list), 9).cancellable()
            } else {
                // In states 3 and 5 the entries are split by whether they already have a file id
                val driveInfos = list.map(FileDownloadOpenModel::fileInfo)
                // Only ids from haveFileId are queried, while noFileId entries bypass the database
                // and reach the merging flow directly.
                val (haveFileId, noFileId) = driveInfos.partition { it.fileId != null }
                val ids = haveFileId.mapNotNull { it.fileId }
                val userId = AccountSpUtil.getString(CommonUtils4.context, "headerUserId")
                val dao = DriveDbManager.getFileDao()
                val sqlBuilder = CodeUtils.newBuilder("SELECT * FROM drive_file_info WHERE user_id = ? and file_id in (")
                appendPlaceholders(sqlBuilder, ids.size)
                val sql = sqlBuilder.append(")").toString()
                val dbFlow = createFlow(dao.database, true, arrayOf("drive_file_info"), FileInfoQuery(dao, sql, userId, ids, 0))
                FlowWrapper(
                    FlowAdapter(
                        TransformingFlow(FileInfoMergingFlow(dbFlow, haveFileId, noFileId), 9),
                        `DriveDownloadOpenRepository$fileOpenState$1$3`(null)
                    ),
                    2
                ).cancellable()
            }
        }
    emitAll(final)
}
