/*
 * Reacts to a tap on a row's close button. It looks up the row's item in the activity's adapter
 * and passes its detail to the activity's status update. It then submits a RecommendRefreshTask
 * for the activity to the shared TaskManager, with false as the second argument.
 */
package unnamed;

import com.hihonor.hncloud.activity.RecommendInfoActivity;
import com.hihonor.hncloud.activity.RecommendRefreshTask;
import com.hihonor.hncloud.base.task.frame.TaskManager;
import com.hihonor.hncloud.recommend.RecommendListAdapter;
import com.hihonor.hncloud.recommend.bean.RecommendInfoItem;

/** A recommend row's close button: the recommendation is no longer flagged and the list reloads. */
public final class CloseItemClickListener implements RecommendListAdapter.OnCloseItemClickListener {
    public final RecommendInfoActivity activity;

    public CloseItemClickListener(RecommendInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCloseItemClick(int position) {
        RecommendInfoItem item = activity.adapter.getItem(position);
        // A position with no item gives null, and then neither the status update nor the refresh
        // runs.
        if (item != null) {
            RecommendInfoActivity.updateRecommendStatus(activity, item.getDetail());
            TaskManager.INSTANCE.submitTask(new RecommendRefreshTask(activity), false);
        }
    }
}
