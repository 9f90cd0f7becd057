/*
 * Reacts to result codes posted for the space share tips fragment. -1 only ends the waiting state,
 * and 0 or 21103 make the fragment's view model query the share detail again. 429 and unlisted
 * codes reset loading, end waiting and show a toast. 21101 opens the upgrade screen, 21102 shows a
 * dialog whose neutral action is a SpaceShareTipsListener, and 21104 shows a toast and finishes
 * the host activity. All effects go through the fragment's fields and methods.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.hihonor.hncloud.vippay.R;
import com.hihonor.hncloud.vippay.ui.family.SpaceShareTipsFragment;
import com.hihonor.hncloud.vippay.ui.family.SpaceShareUpgradeActivity;
import com.hihonor.hncloud.vippay.vm.family.SpaceShareDetailViewModel;

public final class SpaceShareTipsObserver implements Observer {
    public final SpaceShareTipsFragment fragment;

    public SpaceShareTipsObserver(SpaceShareTipsFragment spaceShareTipsFragment) {
        this.fragment = spaceShareTipsFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Unboxed without a null check, so a null value reaching this observer throws
        // NullPointerException.
        Integer num2 = (Integer) obj;
        SpaceShareTipsFragment spaceShareTipsFragment = this.fragment;
        ShareCloudTools.logInfo(spaceShareTipsFragment.logTag, "onChanged: code = " + num2);
        if (num2.intValue() == -1) {
            spaceShareTipsFragment.setWaitingState(false);
            return;
        }
        if (num2.intValue() == 0) {
            SpaceShareDetailViewModel spaceShareDetailViewModel = spaceShareTipsFragment.viewModel;
            if (spaceShareDetailViewModel != null) {
                // The view model is marked as refreshing before the query starts; without a view
                // model, code 0 does nothing.
                spaceShareDetailViewModel.isRefreshing.set(true);
                spaceShareDetailViewModel.repository.querySpaceShareDetail(new SpaceShareDetailCallback(spaceShareDetailViewModel));
                return;
            }
            return;
        }
        int iIntValue = num2.intValue();
        // Handled outside the switch; like the default branch, and unlike the listed 211xx codes,
        // it also ends the waiting state.
        if (iIntValue == 429) {
            spaceShareTipsFragment.resetLoadingState();
            spaceShareTipsFragment.setWaitingState(false);
            ToastUtils2.showToastRes(R.string.hncloud_server_busy_tips);
            return;
        }
        switch (iIntValue) {
            case 21101:
                Bundle bundleOf = StringUtils2.bundleOf("pageSource", "SpaceShareTipsFragment_CreateSpaceShare");
                Context context = spaceShareTipsFragment.getContext();
                if (context != null) {
                    ShareCloudTools.logInfo("BaseActions", "jumpToSpaceShareUpgradeActivity");
                    Intent intent = new Intent(context, SpaceShareUpgradeActivity.class);
                    intent.putExtras(bundleOf);
                    ActivityLauncher.startActivity(context, intent);
                }
                spaceShareTipsFragment.resetLoadingState();
                break;
            case 21102:
                String string = spaceShareTipsFragment.getString(R.string.vip_not_in_family_group);
                (spaceShareTipsFragment.retryCallback = VipDialogUtils.showUnableToJoinShareTips(spaceShareTipsFragment.hostActivity, string)).neutralListener = new SpaceShareTipsListener(spaceShareTipsFragment);
                spaceShareTipsFragment.resetLoadingState();
                break;
            case 21103:
                // Stores the code itself, 21103, in the fragment before the refresh is requested.
                spaceShareTipsFragment.unusedCounter = num2.intValue();
                spaceShareTipsFragment.resetLoadingState();
                SpaceShareDetailViewModel spaceShareDetailViewModel2 = spaceShareTipsFragment.viewModel;
                if (spaceShareDetailViewModel2 != null) {
                    spaceShareDetailViewModel2.isRefreshing.set(true);
                    spaceShareDetailViewModel2.repository.querySpaceShareDetail(new SpaceShareDetailCallback(spaceShareDetailViewModel2));
                    break;
                }
                break;
            case 21104:
                ToastUtils2.showToast(spaceShareTipsFragment.getString(R.string.vip_open_fail));
                Activity activity = spaceShareTipsFragment.hostActivity;
                if (activity != null) {
                    // Finishes the host activity only if the fragment still has one; loading is
                    // reset either way.
                    activity.finish();
                }
                spaceShareTipsFragment.resetLoadingState();
                break;
            default:
                spaceShareTipsFragment.resetLoadingState();
                spaceShareTipsFragment.setWaitingState(false);
                ToastUtils2.showToast(spaceShareTipsFragment.getString(R.string.vip_hncloud_can_not_connect_server));
                break;
        }
    }
}
