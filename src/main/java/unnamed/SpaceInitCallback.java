/*
 * Bridges a login-status check to a family-space step: onAdded hands true to the waiting
 * UserSpaceCallback, while onRemoved logs the code, resets the view model's operation state and
 * shows the matching error on the activity if it is still held.
 */
package unnamed;

import android.app.Activity;

import com.hihonor.hncloud.vippay.vm.family.SpaceUserListViewModel;

import java.lang.ref.WeakReference;

/** Login status of a family-space step: signed in runs the step, otherwise the loading state ends with an error. */
public final class SpaceInitCallback implements SlotListener {
    public final UserSpaceCallback block;
    public final SpaceUserListViewModel viewModel;
    public final WeakReference activityRef;

    public SpaceInitCallback(UserSpaceCallback block, SpaceUserListViewModel viewModel, WeakReference activityRef) {
        this.block = block;
        this.viewModel = viewModel;
        this.activityRef = activityRef;
    }

    @Override
    public void onAdded(int code) {
        block.onResult(true);
    }

    @Override
    public void onRemoved(int code) {
        ShareCloudTools.logWarning("SpaceShareViewModel", "queryLoginStatus failed: " + code);
        // Operation state 0 ends the loading state before the error shows.
        viewModel.postOperationState((byte) 0);
        SpaceUserListViewModel.Companion.showRateLimitError(code, (Activity) activityRef.get());
    }
}
