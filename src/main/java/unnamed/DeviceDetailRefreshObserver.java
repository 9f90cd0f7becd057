/*
 * Redraws only the rows of the activity's app list that are currently visible in its RecyclerView
 * whenever the observed value changes.
 */
package unnamed;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hihonor.hncloud.backup.ui.BackupDeviceDetailActivity;

import java.util.ArrayList;

public final class DeviceDetailRefreshObserver implements Observer {
    public final BackupDeviceDetailActivity activity;

    public DeviceDetailRefreshObserver(BackupDeviceDetailActivity activity) { this.activity = activity; }

    @Override
    public final void onChanged(Object o) {
        Boolean flag = (Boolean) o;
        BackupDeviceDetailActivity activity = this.activity;
        ArrayList appList = activity.appList;
        // With no apps there is nothing to refresh, and the layout manager is never queried.
        if (CollectionUtils.isEmpty(appList)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) activity.managerDetailRv.getLayoutManager();
        if (activity.recoverAppAdapter != null && layoutManager != null) {
            int findFirstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            int findLastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            // Stops when the layout manager reports an inverted visible range.
            if (findFirstVisibleItemPosition > findLastVisibleItemPosition) {
                return;
            }
            // Only refreshes while the last visible position still indexes into the app list.
            if (findLastVisibleItemPosition < appList.size()) {
                // The count is inclusive: first 3 and last 7 mark 5 rows, positions 3 to 7.
                activity.recoverAppAdapter.notifyItemRangeChanged(findFirstVisibleItemPosition, (findLastVisibleItemPosition - findFirstVisibleItemPosition) + 1);
            }
        }
    }
}
