package unnamed;

import android.view.View;

import com.hihonor.hncloud.space.activity.ManageCloudDataActivity;
import com.hihonor.hncloud.space.data.AppSizeBean;
import com.hihonor.hncloud.space.databinding.ActivityManageclouddataBinding;

/**
 * The family-sharing row of the manage-space screen: appSizeBean is the "family" entry of the app usage list,
 * and the row shows its space with the page when there is one.
 */
public final class SpaceManagerState {
    public final ManageCloudDataActivity activity;
    public ActivityManageclouddataBinding binding;
    public AppSizeBean appSizeBean;

    public SpaceManagerState(ManageCloudDataActivity activity) {
        this.activity = activity;
    }

    public void updateVisibility(boolean visible) {
        boolean show = visible && appSizeBean != null;
        binding.llFamilyUsage.llFamilyUsage.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            binding.llFamilyUsage.tvFamilyUsage.setText(ByteUtil.getSpace2(activity, appSizeBean.getSpace()));
        }
    }
}
