/*
 * Routes callbacks from the upgrade dialog back into UpgradeVipDialogActivity. A string result
 * opens the privileges detail screen and records a close event, and a chosen plan is tracked and
 * refreshes the price button. Events 5 or 6 either close the activity or collapse its bottom
 * sheet. Paths that need the activity's upgradeBean do nothing while it is null.
 */
package unnamed;

import com.hihonor.hncloud.base.bean.Plan;
import com.hihonor.hncloud.base.bean.UpgradeBean;
import com.hihonor.hncloud.vippay.ui.UpgradeVipDialogActivity;
import com.hihonor.uikit.hwbottomsheet.widget.HwBottomSheet;

public final class UpgradeDialogListener implements PlanListener, PaymentFlow, StringCallback {
    public final UpgradeVipDialogActivity activity;

    public UpgradeDialogListener(UpgradeVipDialogActivity upgradeVipDialogActivity) {
        this.activity = upgradeVipDialogActivity;
    }

    @Override
    public final void onResult(String str) {
        UpgradeVipDialogActivity upgradeVipDialogActivity = this.activity;
        UpgradeBean upgradeBean = upgradeVipDialogActivity.upgradeBean;
        if (upgradeBean != null) {
            ActivityRouter.navigator.jumpToPrivilegesDetailsActivity(upgradeVipDialogActivity, upgradeBean.getPrivilegeDetailList(), upgradeBean.getLevel(), upgradeVipDialogActivity.currentLevel);
            upgradeVipDialogActivity.trackCloseEvent("learn_more_click");
        }
    }

    @Override
    public final void onPlan(Plan plan) {
        if (plan != null) {
            CommonUtils4.trackPlanClick(plan.getLevel(), plan.getPlanId());
            UpgradeVipDialogActivity upgradeVipDialogActivity = this.activity;
            UpgradeBean upgradeBean = upgradeVipDialogActivity.upgradeBean;
            if (upgradeBean != null) {
                upgradeVipDialogActivity.updatePriceButton(plan, upgradeBean);
            }
        }
    }

    @Override
    public final void onEvent(int i, int i2) {
        if (i == 5 || i == 6) {
            UpgradeVipDialogActivity upgradeVipDialogActivity = this.activity;
            // For event 5 or 6, a second value of 1 finishes the activity and 2 collapses the
            // sheet; any other pair is ignored.
            if (i2 == 1) {
                upgradeVipDialogActivity.finish();
                return;
            }
            if (i2 == 2) {
                HwBottomSheet hwBottomSheet = upgradeVipDialogActivity.bottomSheet;
                if (hwBottomSheet == null) {
                    // A null bottom sheet goes to throwUninitialized under its field name, and the
                    // method does not go on to collapse anything.
                    Preconditions2.throwUninitialized("mBottomSheet");
                    throw null;
                }
                hwBottomSheet.collapseByForce();
                return;
            }
        }
    }
}
