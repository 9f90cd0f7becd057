package com.hihonor.hncloud.drive.task.impl;

import android.content.Context;

import kotlinx.coroutines.flow.Flow;
import unnamed.DriveTaskContext;
import unnamed.RenameInput;
import kotlin.jvm.internal.Intrinsics;
import unnamed.CommonUtils4;

/**
 * Drive rename task, run as a flow.
 */
public final class DriveRenameTask {

    public final DriveTaskContext fileStore;

    public DriveRenameTask() {
        // Throws a null-pointer error if CommonUtils4.context is not yet set, so build this task
        // only after the app context is assigned.
        Context context = CommonUtils4.context;
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        fileStore = new DriveTaskContext(context);
    }

    public final Flow createRenameFlow(RenameInput input) {
        return DriveRenameRun.flowOf(input, fileStore.userId);
    }
}
