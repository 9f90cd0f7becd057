package com.hihonor.hncloud.home.data.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import unnamed.BackupServiceProxy
import unnamed.BackupTaskModel
import unnamed.HomeBackupCallback

object HomeBackupRepository {
    // Single process-wide instance, created when the class is initialised and never replaced.
    @JvmField
    val backupGate = BackupTaskModel()

    // Registers a backup callback that feeds this flow and removes it once the flow is closed.
    fun backupCallbackFlow(): Flow<BackupTaskModel> = callbackFlow {
        val driveItem = HomeBackupCallback(this)
        // Each collector registers its own callback; with a null delegate nothing registers and no
        // values arrive until close.
        BackupServiceProxy.delegate?.onItemAdded(driveItem)
        awaitClose {
            BackupServiceProxy.delegate?.onItemRemoved(driveItem)
        }
    }.flowOn(Dispatchers.Default)
}
