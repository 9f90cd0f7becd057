package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.hncloud.backup.ui.AppsRestoreActivity;

/** When the app list of the restore page stops scrolling, the icons now on screen are checked. */
public final class RecoverScrollListener extends RecyclerView.OnScrollListener {
    public final AppsRestoreActivity activity;

    public RecoverScrollListener(AppsRestoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            activity.checkVisibleAppIcons("onScrollStateChanged", activity.recoverBeans);
        }
    }
}
