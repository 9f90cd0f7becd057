/*
 * Callback bound to a SpaceUserListFragment. onResult asks ShareCloudTools.canUpgradeSpace about
 * the fragment's viewModel. If an upgrade is allowed, it opens the upgrade-storage page with
 * pageSource and prePage extras; otherwise it hands the fragment's context to
 * SpaceUpgradeDelegate.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.hncloud.vippay.ui.family.SpaceUserListFragment;

public final class ManageCloudDataJumper implements OnInviteClickListener, UserSpaceCallback {
    public final SpaceUserListFragment fragment;

    public ManageCloudDataJumper(SpaceUserListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean canUpgrade) {
        SpaceUserListFragment spaceUserListFragment = this.fragment;
        if (ShareCloudTools.canUpgradeSpace(spaceUserListFragment.viewModel)) {
            ShareCloudTools.logInfo(spaceUserListFragment.logTag, "jumpToManageCloudDataActivity：true");
            Bundle bundle = new Bundle();
            bundle.putString("pageSource", "SpaceUserListFragment");
            bundle.putString("prePage", "ManageCloudDataActivity");
            NavigationActions.jumpToUpgradeCloudStorage(spaceUserListFragment.getContext(), bundle, false);
            return;
        }
        String logTag = spaceUserListFragment.logTag;
        boolean canUpgradeSpace = ShareCloudTools.canUpgradeSpace(spaceUserListFragment.viewModel);
        ShareCloudTools.logDebugWithError(null, logTag, "jumpToManageCloudDataActivity： " + canUpgradeSpace);
        Context context = spaceUserListFragment.getContext();
        // getContext returns null while the fragment is not attached, and in that case nothing is
        // started.
        if (context != null) {
            SpaceUpgradeDelegate.INSTANCE.handleUpgrade(context, null);
        }
    }
}
