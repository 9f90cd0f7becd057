package com.hihonor.hncloud.home.data.repository

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import unnamed.BackupServiceProxy
import unnamed.BackupTaskModel
import unnamed.HomeBackupCallback

object HomeBackupRepository {
    // Registers a backup callback that feeds this flow and removes it once the flow is closed.
    fun backupCallbackFlow(): Flow<BackupTaskModel> = callbackFlow {
        val driveItem = HomeBackupCallback(this)
        // Each collector registers its own callback; with a null delegate nothing registers and no
        // values arrive until close.
        BackupServiceProxy.delegate?.onItemAdded(driveItem)
        awaitClose {
            BackupServiceProxy.delegate?.onItemRemoved(driveItem)
        }
    }
}
