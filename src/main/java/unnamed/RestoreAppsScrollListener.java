package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.hncloud.backup.ui.RestoreAppsDetailActivity;

/** When the restore apps list stops scrolling, the icons of the rows now visible are downloaded. */
public final class RestoreAppsScrollListener extends RecyclerView.OnScrollListener {
    public final RestoreAppsDetailActivity activity;

    public RestoreAppsScrollListener(RestoreAppsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            activity.checkAppIconDownload("onScrollStateChanged", activity.selectedList);
        }
    }
}
