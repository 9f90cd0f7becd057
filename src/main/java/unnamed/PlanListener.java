/*
 * Callback interface with one method that is handed a Plan.
 */
package unnamed;

import com.hihonor.hncloud.base.bean.Plan;

public interface PlanListener {
    void onPlan(Plan plan);
}
