/*
 * Refreshes only the rows now on screen of the record restore list when the observed value
 * changes, ignoring the value itself. It does nothing while the list is empty or the adapter or
 * layout manager is missing.
 */
package unnamed;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hihonor.hncloud.backup.ui.BackupRecordRestoreActivity;

import java.util.List;

/** On the restore-ready signal, rebinds the visible rows of the record restore list. */
public final class NetworkTypeObserver implements Observer<Object> {
    final BackupRecordRestoreActivity activity;

    public NetworkTypeObserver(BackupRecordRestoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object ready) {
        List rootBeans = activity.recoverViewModel.rootBeans;
        LinearLayoutManager layoutManager = (LinearLayoutManager) activity.recyclerView.getLayoutManager();
        if (!CollectionUtils.isEmpty(rootBeans) && activity.recordAdapter != null && layoutManager != null) {
            int start = layoutManager.findFirstVisibleItemPosition();
            int end = layoutManager.findLastVisibleItemPosition();
            // Skips a range that runs past the end of rootBeans; example: rows 3 to 7 on screen
            // with 10 beans gives notifyItemRangeChanged(3, 5).
            if (start <= end && end < rootBeans.size()) {
                activity.recordAdapter.notifyItemRangeChanged(start, end - start + 1);
            }
        }
    }
}
