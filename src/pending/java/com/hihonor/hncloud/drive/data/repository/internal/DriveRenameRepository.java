package com.hihonor.hncloud.drive.data.repository.internal;

import kotlinx.coroutines.flow.MutableSharedFlow;

import unnamed.AccountUtil;
import unnamed.CommonUtils3;
import unnamed.CoroutineScopes;
import unnamed.JobHandle;
import unnamed.Preconditions2;
import unnamed.SharedFlowView;

public final class DriveRenameRepository {
    /**
     * Events are emitted on renameEvents; collectors should use the read-only renameEventsFlow.
     */
    public final MutableSharedFlow renameEvents = AccountUtil.createSharedFlow(7, null);
    public final SharedFlowView renameEventsFlow = new SharedFlowView(renameEvents);

    /**
     * Returns the launched job at once without waiting for the rename. newFileName and token must
     * be non-null; fileIdStr is not checked.
     */
    public final JobHandle renameFile(long fileId, String fileIdStr, String newFileName, String token) {
        Preconditions2.checkParameterNotNull(newFileName, "newFileName");
        Preconditions2.checkParameterNotNull(token, "token");
        return CommonUtils3.launchJob(CoroutineScopes.scope, null, null, new RenameFileSuspend(this, token, fileIdStr, newFileName, fileId, null), 3);
    }
}
