/*
 * Callback invoked with a Plan once it is available.
 */
package unnamed;

import com.hihonor.hncloud.base.bean.Plan;

public interface PlanCallback {
    void onPlanReady(Plan plan);
}
