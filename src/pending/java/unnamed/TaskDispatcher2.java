package unnamed;

import com.hihonor.hncloud.base.bean.Plan;
import com.hihonor.hncloud.vippay.ui.family.SpaceShareUpgradeActivity;

/**
 * By kind: the AmsActivity (target) whose latest-agreement query MultiTypeCallback kind 2 answers;
 * 17 the family upgrade screen's plan choice (the click is reported and the price button shows the plan).
 */
public final class TaskDispatcher2 implements ResultCallback, PlanListener {
    public final Object target;
    public final int kind;

    public TaskDispatcher2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onFailure2(Exception exc) {
        ShareCloudTools.logError("AmsActivity", "onQueryFail");
    }

    /** The answer is read by MultiTypeCallback itself. */
    @Override
    public void onSuccess(Object obj) {
    }

    @Override
    public void onPlan(Plan plan) {
        if (plan != null) {
            CommonUtils4.trackPlanClick(plan.getLevel(), plan.getPlanId());
        }
        SpaceShareUpgradeActivity.updatePriceButton((SpaceShareUpgradeActivity) target, plan);
    }
}
