/*
 * Publishes rename events through a shared flow and starts rename jobs: renameFile checks the new
 * name and the token, then hands them, the ids and this repository to
 * RenameFileResultMapperKt.launchRename and returns the launched Job.
 */
package com.hihonor.hncloud.drive.data.repository.internal;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import unnamed.CoroutineScopes;
import unnamed.Preconditions2;

public final class DriveRenameRepository {
    /**
     * With no replay and no buffer, an emit suspends until every current subscriber takes the
     * event, and an event emitted while nobody subscribes is dropped.
     */
    public final MutableSharedFlow renameEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    public final SharedFlow renameEventsFlow = FlowKt.asSharedFlow(renameEvents);

    public final Job renameFile(long fileId, String fileIdStr, String newFileName, String token) {
        Preconditions2.checkParameterNotNull(newFileName, "newFileName");
        Preconditions2.checkParameterNotNull(token, "token");
        return RenameFileResultMapperKt.launchRename(this, token, fileIdStr, newFileName, fileId);
    }
}
