/*
 * Emits the given app name on refreshFlow for its collectors.
 */
package com.hihonor.hncloud.sync.core

internal suspend fun SyncRepository.batchUploadFinishEmit(appName: String) {
    refreshFlow.emit(appName);
}
