/*
 * Observes an Integer item position and, when the activity has no pending work and the position
 * lies inside selectedList, redraws only that row's icon through the adapter. It reads
 * pendingCount, selectedList, recyclerView and adapter directly from the activity passed to the
 * constructor, so those fields must be set before the first value is delivered.
 */
package unnamed;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hihonor.hncloud.backup.ui.RestoreAppsDetailActivity;

public final class AppsDetailRefreshObserver implements Observer {
    public final RestoreAppsDetailActivity activity;

    public AppsDetailRefreshObserver(RestoreAppsDetailActivity restoreAppsDetailActivity) {
        this.activity = restoreAppsDetailActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        Integer num = (Integer) obj;
        RestoreAppsDetailActivity restoreAppsDetailActivity = this.activity;
        // A null value, a nonzero pendingCount or a position at or past the list size skips the
        // update; with five selected apps, position 5 is ignored.
        if (restoreAppsDetailActivity.pendingCount == 0 && num != null && num.intValue() < restoreAppsDetailActivity.selectedList.size()) {
            boolean canRefresh = true;
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) restoreAppsDetailActivity.recyclerView.getLayoutManager();
            com.hihonor.hncloud.backup.adapter.AppRecordRestoreAdapter appsDetailAdapter = restoreAppsDetailActivity.adapter;
            if (appsDetailAdapter == null || linearLayoutManager == null) {
                canRefresh = false;
            }
            if (canRefresh) {
                int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                int findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                // Only refresh the icon of an item that is currently on screen
                if (num.intValue() >= findFirstVisibleItemPosition && num.intValue() <= findLastVisibleItemPosition) {
                    appsDetailAdapter.notifyItemChanged(num.intValue(), "refreshIcon");
                }
            }
        }
    }
}
