package unnamed;

import com.hihonor.hncloud.base.bean.UpgradeBean;
import com.hihonor.hncloud.vippay.data.UpgradeRepository;
import com.hihonor.hncloud.vippay.vm.AbstractMembershipViewModel;

/**
 * Hands the fetched membership to the view model, with the level it was asked for.
 */
public final class UpgradeCallback implements UpgradeRepository.OnFetchUpgradeListener {
    public final AbstractMembershipViewModel viewModel;
    public final int level;

    public UpgradeCallback(AbstractMembershipViewModel viewModel, int level) {
        this.viewModel = viewModel;
        this.level = level;
    }

    @Override
    public void onFetch(UpgradeBean upgradeBean) {
        viewModel.onUpgradeDataLoaded(upgradeBean, level);
    }
}
