package unnamed;

import android.view.View;

import com.hihonor.hncloud.base.bean.UpgradeBean;
import com.hihonor.hncloud.space.activity.ManageCloudDataActivity;
import com.hihonor.hncloud.space.databinding.ActivityManageclouddataBinding;

/** The family-sharing row of the manage-space screen: shown with the page when the membership has a family group. */
public final class SpaceManagerState {
    public final ManageCloudDataActivity activity;
    public ActivityManageclouddataBinding binding;

    public SpaceManagerState(ManageCloudDataActivity activity) {
        this.activity = activity;
    }

    public void updateVisibility(boolean visible) {
        UpgradeBean bean = activity.uiController.upgradeBean;
        boolean hasGroup = bean != null && bean.getFamilyGroupDetail() != null;
        binding.llFamilyUsage.llFamilyUsage.setVisibility(visible && hasGroup ? View.VISIBLE : View.GONE);
    }
}
