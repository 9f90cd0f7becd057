/*
 * Signals a change by emitting Unit, with no payload, on syncListFlow.
 */
package com.hihonor.hncloud.sync.core

internal suspend fun SyncRepository.emitOnChanged() {
    syncListFlow.emit(Unit)
}
