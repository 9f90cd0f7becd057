/*
 * androidx Observer for the space share upgrade screen, with the branch chosen by kind. Kind 0
 * reacts to a pay-success or member-info-update string: it refetches the default upgrade data, or
 * shows the bad-network page when offline. Any other kind renders a membership bean. A missing
 * bean or plan module marks the page failed and flags a reload. Otherwise the observer stores the
 * bean, adds a PaidFragment once, and updates the VIP status, plan view, bottom bar and price
 * button.
 */
package unnamed;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.hihonor.hncloud.base.loadpage.core.PageStatus;
import com.hihonor.hncloud.vippay.data.bean.membership.UIMembershipBean;
import com.hihonor.hncloud.vippay.ui.PaidFragment;
import com.hihonor.hncloud.vippay.ui.family.SpaceShareUpgradeActivity;
import com.hihonor.hncloud.vippay.widget.PackagePlanView;

public final class UpgradeStateObserver implements Observer {
    public final int kind;
    public final SpaceShareUpgradeActivity activity;

    public UpgradeStateObserver(SpaceShareUpgradeActivity spaceShareUpgradeActivity, int i) {
        this.kind = i;
        this.activity = spaceShareUpgradeActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                // Any other string is ignored. Calling equals on the literal also makes a null
                // value simply fail the check.
                if ("value_pay_success".equals(str) || "update_member_info".equals(str)) {
                    SpaceShareUpgradeActivity upgradeActivity = activity;
                    if (!NetworkUtils.isNetworkAvailable(CommonUtils4.context)) {
                        upgradeActivity.setPageStatus(PageStatus.GET_BAD_NETWORK);
                    } else {
                        upgradeActivity.getViewModel().fetchDefaultUpgradeData();
                    }
                }
                return;
            default:
                UIMembershipBean uIMembershipBean = (UIMembershipBean) obj;
                // needReload records that the data must be fetched again. Nothing else on the page
                // is touched on this path.
                if (uIMembershipBean == null || uIMembershipBean.getUiPlanModuleBean() == null) {
                    activity.needReload = true;
                    activity.setPageStatus(PageStatus.GET_DATA_FAIL);
                    return;
                }
                activity.setPageStatus(PageStatus.NOT_EMPTY_DATA);
                SpaceShareUpgradeActivity beanHolder = activity;
                beanHolder.membershipBean = uIMembershipBean;
                int curVipStatus = uIMembershipBean.getCurVipStatus();
                SpaceShareUpgradeActivity lockTarget = activity;
                // Double-checked creation under the activity's monitor. The inner check skips
                // creation when another caller added the fragment while this one waited, so one
                // PaidFragment is created and added.
                if (lockTarget.paidFragment == null) {
                    synchronized (lockTarget) {
                        SpaceShareUpgradeActivity fragmentHost = activity;
                        if (fragmentHost.paidFragment == null) {
                            fragmentHost.paidFragment = new PaidFragment();
                            PaidFragment paidFragment = activity.paidFragment;
                            if (paidFragment != null) {
                                // The dialog callback is set before the fragment transaction is
                                // committed.
                                paidFragment.setOnDialogCallBackListener(new ActivityResultCallback2(this.activity, 20));
                            }
                            FragmentTransaction beginTransaction = activity.getSupportFragmentManager().beginTransaction();
                            PaidFragment addedFragment = activity.paidFragment;
                            // Added without a container view and tagged with the fragment's class
                            // name.
                            beginTransaction.add(addedFragment, PaidFragment.class.getName()).commit();
                        }
                    }
                }
                // Each null check lets the update proceed when that fragment or view is absent.
                PaidFragment currentFragment = activity.paidFragment;
                if (currentFragment != null) {
                    currentFragment.setVip(curVipStatus);
                }
                PackagePlanView packagePlanView = activity.packagePlanView;
                if (packagePlanView != null) {
                    packagePlanView.bindPlanModule(uIMembershipBean.getUiPlanModuleBean());
                }
                // 0 is View.VISIBLE, which shows the bottom bar once valid data has been applied.
                activity.bottomView.setVisibility(0);
                // getUiPlanModuleBean cannot be null here, because of the early return above.
                SpaceShareUpgradeActivity.updatePriceButton(activity, uIMembershipBean.getUiPlanModuleBean().getCurLevelSelectedPlan());
                return;
        }
    }
}
