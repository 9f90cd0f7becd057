/*
 * Records each scroll-state change of the backup record's app list on its page and, once the list
 * comes to rest, asks the page to check icon downloads for the beans list given at construction.
 */
package unnamed;

import android.widget.AbsListView;

import com.hihonor.hncloud.backup.recover.bean.RecoverBean;
import com.hihonor.hncloud.backup.ui.BackupRecordAppsActivity;

import java.util.List;

/** Keeps the app list's scroll state on the page and loads the visible icons once scrolling stops. */
public final class ScrollListener implements AbsListView.OnScrollListener {
    public final BackupRecordAppsActivity activity;
    public final List<RecoverBean> beans;

    public ScrollListener(BackupRecordAppsActivity activity, List<RecoverBean> beans) {
        this.activity = activity;
        this.beans = beans;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Stored before the idle check, so the page already holds the new state when
        // checkAppIconDownload runs.
        activity.mCurrentScrollPosition = scrollState;
        // 0 is SCROLL_STATE_IDLE; touch scrolls and flings skip the icon check.
        if (scrollState == 0) {
            activity.checkAppIconDownload("scroll_idle", beans);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
