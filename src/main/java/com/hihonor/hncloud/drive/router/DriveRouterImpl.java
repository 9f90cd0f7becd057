/*
 * Implements the drive module's router. It starts the home, recycle and share-selector screens
 * from a given Context, and it switches the share-selector component on or off. It also reads the
 * recycle item count and asks the default task repository for a push sync. The methods are
 * independent of each other and hold no state.
 */
package com.hihonor.hncloud.drive.router;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.hihonor.hncloud.drive.data.repository.DriveDefaultTaskRepository;
import com.hihonor.hncloud.drive.ui.DriveHomeActivity;
import com.hihonor.hncloud.drive.ui.DriveRecycleActivity;
import com.hihonor.hncloud.drive.ui.DriveShareSelectorActivity;

import kotlin.coroutines.EmptyCoroutineContext;

import unnamed.ActivityLauncher;
import unnamed.CommonUtils3;
import unnamed.DriveConfigConverter;
import unnamed.DriveRouter;
import unnamed.DriveUtils;
import unnamed.LogHelper;
import unnamed.Preconditions2;

public final class DriveRouterImpl implements DriveRouter {
    @Override // unnamed.DriveRouter
    public final void launchHome(Context context) {
        Preconditions2.checkNotNullParameter(context, "context");
        LogHelper.logInfo("DriveHomeActivity", "launch");
        Intent intent = new Intent(context, DriveHomeActivity.class);
        // The is_share_enter extra is set to false, marking this launch as not coming from the
        // share entry.
        intent.putExtra("is_share_enter", false);
        ActivityLauncher.startActivity(context, intent);
    }

    @Override // unnamed.DriveRouter
    public final void launchRecycle(Context context) {
        Preconditions2.checkNotNullParameter(context, "context");
        DriveUtils.launchDriveRecycle(context, "ManageCloudDetailActivity");
    }

    @Override // unnamed.DriveRouter
    public final void launchShareSelector(Context context) {
        Preconditions2.checkNotNullParameter(context, "context");
        DriveConfigConverter.logWarn("DriveShareSelectorActivity", "launch");
        ActivityLauncher.startActivity(context, new Intent(context, (Class<?>) DriveShareSelectorActivity.class));
    }

    @Override // unnamed.DriveRouter
    public final void setDriveEnabled(Context context, boolean enable) {
        Preconditions2.checkNotNullParameter(context, "context");
        DriveConfigConverter.logWarn("CloudDriveUtils", "setDriveEnable: ".concat(enable ? "true" : "false"));
        // State 1 enables and state 2 disables the share-selector activity as a component; flag 1
        // keeps the app process from being killed during the change.
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, (Class<?>) DriveShareSelectorActivity.class), enable ? 1 : 2, 1);
    }

    @Override // unnamed.DriveRouter
    public final Long getRecycleCount() {
        // Blocks the calling thread until the coroutine returns the count, so a call on the main
        // thread stalls the UI for that long.
        return (Long) CommonUtils3.runBlockingImpl(EmptyCoroutineContext.INSTANCE, (scope, cont) -> DriveRouterRecycleCountKt.getRecycleCount1(this, cont));
    }

    @Override // unnamed.DriveRouter
    public final void pushSync() {
        DriveDefaultTaskRepository.INSTANCE.requestSync("push", false);
    }
}
