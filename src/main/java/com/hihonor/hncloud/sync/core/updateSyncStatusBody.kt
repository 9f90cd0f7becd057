/*
 * Always emits the app name on appSwitchFlow; when syncEnd is true it first logs and emits the
 * name on refreshFlow.
 */
package com.hihonor.hncloud.sync.core

import unnamed.ShareCloudTools

internal suspend fun SyncRepository.updateSyncStatusBody(
    syncEnd: Boolean,
    appName: String,
) {
    if (syncEnd) {
        ShareCloudTools.logInfo(
            "SyncRepository",
            "updateSyncStatus appName:$appName syncEnd"
        )
        refreshFlow.emit(appName)
    }
    appSwitchFlow.emit(appName)
}
