package com.hihonor.hncloud.home.data.repository;

import kotlinx.coroutines.flow.FlowKt;

import unnamed.BackupTaskModel;
import unnamed.DispatcherHolder;
import unnamed.FlowCollector;

/**
 * Single process-wide instance, created when the class is initialised and never replaced.
 */
public abstract class HomeBackupRepository {
    public static final BackupTaskModel backupGate = new BackupTaskModel();

    /** Exposes backup task status callbacks as a flow running on the holder's dispatcher. */
    public static FlowCollector backupFlow() {
        // Each call wraps a new callback block built with a null argument, so nothing is cached
        // between calls.
        return FlowKt.flowOn(FlowKt.callbackFlow(new HomeBackupRepository$backupCallbackFlow$1(null)), DispatcherHolder.dispatcher);
    }
}
