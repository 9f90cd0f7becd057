/*
 * Runs the sync-list fetch and logs any Exception instead of throwing it; isRefreshing is reset to
 * false on every exit path.
 */
package com.hihonor.hncloud.sync.core

import com.hihonor.hncloud.base.common.AccountSpUtil
import unnamed.ShareCloudTools

internal suspend fun SyncRepository.fetchSyncListLocked() {
    try {
        // emitChange is true only while the stored "init" flag is false or absent.
        val emitChange = !AccountSpUtil.getBoolean(appContext, "init", false)
        realFetchSyncListLocked(emitChange)
    } catch (e: Exception) {
        ShareCloudTools.logWarningWithError(
            null, "SyncRepository",
            "fetchSyncListLocked exception:" + e.message
        )
    } finally {
        isRefreshing.set(false)
    }
}
