/*
 * Observer on the restore apps page that runs when its value changes. It redraws the icons of the
 * rows now visible, then checks which visible icons still need loading.
 */
package unnamed;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hihonor.hncloud.backup.ui.AppsRestoreActivity;

/** Once storage permission is ready, the visible rows of the restore page redraw their icons and missing ones are fetched. */
public final class RecoverStatusObserver implements Observer<Object> {
    public final AppsRestoreActivity activity;

    public RecoverStatusObserver(AppsRestoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object ready) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) activity.mRecyclerView.getLayoutManager();
        if (activity.adapter != null && layoutManager != null) {
            int start = layoutManager.findFirstVisibleItemPosition();
            int end = layoutManager.findLastVisibleItemPosition();
            // Rows are redrawn only if the visible range lies within recoverBeans. For example,
            // rows 3–7 visible with 5 beans skips the redraw.
            if (start <= end && end < activity.recoverBeans.size()) {
                for (int i = start; i <= end; i++) {
                    // The "refreshIcon" payload is passed to the adapter's bind, so it can update
                    // just the icon instead of rebinding the whole row.
                    activity.adapter.notifyItemChanged(i, "refreshIcon");
                }
            }
        }
        // Runs even when the redraw was skipped.
        activity.checkVisibleAppIcons("update_all_check", activity.recoverBeans);
    }
}
