package unnamed;

import com.hihonor.hncloud.base.bean.Plan;
import com.hihonor.hncloud.vippay.ui.UpgradeCloudStorageActivity;

/** Plan choice on the plan screen (kind 21): the click is reported and the pay button shows the plan's price. */
public final class SubSelectCallback implements PlanListener {
    public final UpgradeCloudStorageActivity activity;
    public final int kind;

    public SubSelectCallback(UpgradeCloudStorageActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPlan(Plan plan) {
        if (plan != null) {
            CommonUtils4.trackPlanClick(plan.getLevel(), plan.getPlanId());
        }
        activity.bindPlanPrice(plan);
    }
}
