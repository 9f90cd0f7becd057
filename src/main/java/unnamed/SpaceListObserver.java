package unnamed;

import androidx.lifecycle.Observer;

import com.hihonor.hncloud.vippay.ui.UpgradeCloudStorageActivity;
import com.hihonor.hncloud.vippay.vm.family.SpaceUserListViewModel;

/** Family space request results on the plan screen: -1 is the reset value, any other code shows its error. */
public final class SpaceListObserver implements Observer<Integer> {
    public final UpgradeCloudStorageActivity activity;

    public SpaceListObserver(UpgradeCloudStorageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Integer code) {
        if (code != null && code != -1) {
            SpaceUserListViewModel.Companion.showRateLimitError(code, activity);
        }
    }
}
