package unnamed;

import com.hihonor.hncloud.base.bean.Plan;
import com.hihonor.hncloud.vippay.ui.family.SpaceShareUpgradeActivity;

/** Plan choice of the family upgrade screen (kind 17): the click is reported and the price button shows the plan. */
public final class TaskDispatcher2 implements PlanListener {
    public final Object target;
    public final int kind;

    public TaskDispatcher2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onPlan(Plan plan) {
        if (plan != null) {
            CommonUtils4.trackPlanClick(plan.getLevel(), plan.getPlanId());
        }
        SpaceShareUpgradeActivity.updatePriceButton((SpaceShareUpgradeActivity) target, plan);
    }
}
