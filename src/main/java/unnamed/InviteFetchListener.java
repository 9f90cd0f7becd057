/*
 * Handles the result code of an invite request. It logs the code, resets the view model's
 * operation state, and on an accepted code stores a comma-joined record through the view model's
 * repository, keyed by the member's user id. The record holds the invited user ids followed by the
 * current time. Codes outside the accepted set go to the view model's error display instead.
 * Nothing past the state reset happens once the weakly held activity has been collected.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.hihonor.hncloud.vippay.data.family.SpaceMemberBeanVo;
import com.hihonor.hncloud.vippay.data.family.SpaceUserRepository;
import com.hihonor.hncloud.vippay.vm.family.SpaceUserListViewModel;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class InviteFetchListener implements SpaceUserRepository.OnFetchListener {
    public final SpaceUserListViewModel viewModel;
    public final WeakReference activityRef;
    public final long[] userIds;
    public final SpaceMemberBeanVo member;

    public InviteFetchListener(SpaceUserListViewModel spaceUserListViewModel, WeakReference weakReference, long[] jArr, SpaceMemberBeanVo spaceMemberBeanVo) {
        this.viewModel = spaceUserListViewModel;
        this.activityRef = weakReference;
        this.userIds = jArr;
        this.member = spaceMemberBeanVo;
    }

    @Override // com.hihonor.hncloud.vippay.data.family.SpaceUserRepository.OnFetchListener
    public final void onFetch(Object obj) {
        Integer code = (Integer) obj;
        ShareCloudTools.logInfo("SpaceShareViewModel", "inviteSpaceShare " + code);
        SpaceUserListViewModel viewModel = this.viewModel;
        // Posted before the activity check, so the view model gets this state even when the
        // activity has already been collected.
        viewModel.postOperationState((byte) 0);
        Reference activityRef = this.activityRef;
        FragmentActivity activity = (FragmentActivity) activityRef.get();
        if (activity == null) {
            return;
        }
        // Only success and the two "already invited" codes record the click time
        if ((code == null || code.intValue() != 0) && (code == null || code.intValue() != 21105)
                && (code == null || code.intValue() != 21106)) {
            SpaceUserListViewModel.Companion.showRateLimitError(code, (Activity) activityRef.get());
            return;
        }
        // The reference is read again here and may have been cleared since the first read; only
        // the UI-thread post depends on this second read.
        Activity uiActivity = (FragmentActivity) activityRef.get();
        if (uiActivity != null) {
            uiActivity.runOnUiThread(new TaskRunnable2(12));
        }
        ArrayList<String> list = new ArrayList<>();
        long[] userIds = this.userIds;
        for (long value : userIds) {
            list.add(String.valueOf(value));
        }
        // The time comes after the ids, so for ids {7, 9} at time 1000 the stored text is
        // "7,9,1000".
        list.add(String.valueOf(System.currentTimeMillis()));
        String clickTimes = String.join(",", list);
        LogUtils.logValue("invite time : ", clickTimes, "SpaceShareViewModel");
        SpaceUserRepository repository = viewModel.getUserRepository();
        long userId = member.getUserId();
        Preconditions2.checkNotNull(clickTimes);
        repository.putClickTime(activity, userId, clickTimes);
    }
}
