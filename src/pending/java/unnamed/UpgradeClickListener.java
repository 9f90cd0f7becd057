/*
 * Opens the space upgrade page when the home space item is clicked, after reporting the click for
 * analytics.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.hihonor.hncloud.base.bean.UpgradeBean;
import com.hihonor.hncloud.home.adapter.holder.HomeSpaceItemHolder;
import com.hihonor.hncloud.home.viewmodel.HomeSpaceViewModel;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public final class UpgradeClickListener implements View.OnClickListener {
    public final int position;
    public final HomeSpaceItemHolder holder;

    public UpgradeClickListener(HomeSpaceItemHolder holder, int position) {
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Both branches run the same steps for any position: they report the click, take the
        // upgrade bean from the holder's view model, and launch the upgrade with the holder's
        // activity. The enter and exit instrumentation calls bracket that work.
        switch (position) {
            case 0: {
                int i = HomeSpaceItemHolder.DEFAULT_VALUE;
                NBSActionInstrumentation.onClickEventEnter(view);
                BigIntMath.reportManageSpaceClick();
                HomeSpaceViewModel viewModel = (HomeSpaceViewModel) holder.getViewModel();
                FragmentActivity activity = holder.getActivity();
                // The bean is read at click time, so the launch uses the view model's current
                // value.
                UpgradeBean upgradeBean = viewModel.upgradeBean;
                SpaceUpgradeLauncher.INSTANCE.launch(activity, upgradeBean);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            default: {
                int j = HomeSpaceItemHolder.DEFAULT_VALUE;
                NBSActionInstrumentation.onClickEventEnter(view);
                BigIntMath.reportManageSpaceClick();
                HomeSpaceViewModel viewModel = (HomeSpaceViewModel) holder.getViewModel();
                FragmentActivity activity = holder.getActivity();
                UpgradeBean upgradeBean = viewModel.upgradeBean;
                SpaceUpgradeLauncher.INSTANCE.launch(activity, upgradeBean);
                NBSActionInstrumentation.onClickEventExit();
            }
        }
    }
}
