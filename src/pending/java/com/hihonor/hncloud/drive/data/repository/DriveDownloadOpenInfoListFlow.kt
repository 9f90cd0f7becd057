/*
 * Builds a flow for a FileInfoList and forwards it to the collector. An empty list yields a
 * wrapper around EmptyValues. Otherwise the current account's downloads for the non-null file ids
 * are observed and adapted together with the original list.
 */
package com.hihonor.hncloud.drive.data.repository

import com.hihonor.hncloud.base.common.AccountSpUtil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import unnamed.CommonUtils4
import unnamed.DriveDbManager
import unnamed.EmptyValues
import unnamed.FileInfoList
import unnamed.FlowAdapter
import unnamed.FlowWrapper

private suspend fun FlowCollector<Any>.emitOpenStateForInfoList(infoList: FileInfoList) {
    val final: Flow<Any> =
        if (infoList.fileInfos.isEmpty()) {
            FlowWrapper(EmptyValues, 3)
        } else {
            val ids = infoList.fileInfos.mapNotNull { it.fileId }
            val userId = AccountSpUtil.getString(CommonUtils4.context, "headerUserId")
            // Entries whose fileId is null are left out of the observed ids but stay in infoList.
            FlowAdapter(2, DriveDbManager.observeDownloads(userId, ids), infoList)
        }
    emitAll(final)
}
