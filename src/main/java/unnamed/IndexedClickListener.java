package unnamed;

import android.view.View;

import com.hihonor.hncloud.base.bean.UpgradeBean;
import com.hihonor.hncloud.vippay.vm.family.SpaceUserListViewModel;

/** Quit button of the exit-family-share dialog the VIP router opens (kind 1): stops sharing the bean's space. */
public final class IndexedClickListener implements View.OnClickListener {
    public final SpaceUserListDetacher helper;
    public final UpgradeBean upgradeBean;
    public final int kind;

    public IndexedClickListener(SpaceUserListDetacher helper, UpgradeBean upgradeBean, int kind) {
        this.helper = helper;
        this.upgradeBean = upgradeBean;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        SpaceUserListViewModel viewModel = helper.listViewModel;
        // The state is posted before the request starts, as on the plan screen.
        viewModel.postOperationState((byte) 43);
        viewModel.getUserRepository().stopSpaceShare(upgradeBean.getSpaceId(), new StopShareCallback(viewModel, null));
    }
}
