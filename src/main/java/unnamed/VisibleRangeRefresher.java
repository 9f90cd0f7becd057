/*
 * LiveData observer for the backup record detail page that re-binds only the rows currently on
 * screen. It returns early when there are no items, no adapter or no LinearLayoutManager.
 */
package unnamed;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hihonor.hncloud.backup.ui.BackupRecordDetailActivity;

import java.util.ArrayList;

public final class VisibleRangeRefresher implements Observer {
    public final BackupRecordDetailActivity activity;

    public VisibleRangeRefresher(BackupRecordDetailActivity backupRecordDetailActivity) {
        this.activity = backupRecordDetailActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;
        BackupRecordDetailActivity backupRecordDetailActivity = this.activity;
        ArrayList items = backupRecordDetailActivity.recoverBeans;

        if (CollectionUtils.isEmpty(items)) {
            return;
        }

        LinearLayoutManager linearLayoutManager =
                (LinearLayoutManager) backupRecordDetailActivity.recyclerView.getLayoutManager();

        if (backupRecordDetailActivity.adapter == null || linearLayoutManager == null) {
            return;
        }

        int iFindFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int iFindLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();

        // Skips the refresh when first exceeds last or last lies past the end of the item list.
        if (iFindFirstVisibleItemPosition > iFindLastVisibleItemPosition
                || iFindLastVisibleItemPosition >= items.size()) {
            return;
        }

        // The count includes both ends of the range. Example: first 2 and last 5 over 10 items
        // refreshes 4 rows starting at position 2.
        backupRecordDetailActivity.adapter.notifyItemRangeChanged(iFindFirstVisibleItemPosition,
                (iFindLastVisibleItemPosition - iFindFirstVisibleItemPosition) + 1);
    }
}
