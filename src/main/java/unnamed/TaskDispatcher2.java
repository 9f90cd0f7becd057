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

    /** Kind 16: SSH key encoding buffer; each block is a 4-byte big-endian length, then the bytes. */
    public final java.io.ByteArrayOutputStream payload = new java.io.ByteArrayOutputStream();

    public TaskDispatcher2(int kind) {
        this(null, kind);
    }

    public void writeBytes(byte[] bytes) {
        int n = bytes.length;
        payload.write(n >>> 24);
        payload.write(n >>> 16);
        payload.write(n >>> 8);
        payload.write(n);
        payload.write(bytes, 0, n);
    }

    public void writeBigInteger(java.math.BigInteger value) {
        writeBytes(value.toByteArray());
    }
}
