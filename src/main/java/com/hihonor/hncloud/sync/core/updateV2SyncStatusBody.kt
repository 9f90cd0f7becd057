/*
 * Persists the SyncStatus under the data source's key as Gson JSON, updates the cached
 * v2SyncStatus, then emits Unit on syncStatusFlow.
 */
package com.hihonor.hncloud.sync.core

import com.hihonor.android.hncloud.bean.SyncStatus
import unnamed.ShareCloudTools
import unnamed.SyncPreferencesDataSource

internal suspend fun SyncRepository.updateV2SyncStatusBody(syncStatus: SyncStatus?) {
    val dataSource= preferencesDataSource.value
    val keySync = dataSource.key
    val spUtil = dataSource.store
    ShareCloudTools.logInfo(
        "SyncPreferencesDS",
        "updateV2SyncStatus syncStatus:$syncStatus"
    )
    // A null status is written as an empty string, not removed from the store.
    if (syncStatus == null) {
        spUtil.put(keySync, "")
    } else {
        spUtil.put(keySync, SyncPreferencesDataSource.Companion.gson.toJson(syncStatus))
    }
    dataSource.v2SyncStatus = syncStatus
    syncStatusFlow.emit(Unit)
}
