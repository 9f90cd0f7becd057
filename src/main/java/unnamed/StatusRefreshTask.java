package unnamed;

import com.hihonor.hncloud.activity.SyncSwitchGalleryActivity;

/** Deferred refresh of the gallery sync status line, posted by scheduleStatusRefresh. */
public final class StatusRefreshTask implements Runnable {
    private final SyncSwitchGalleryActivity activity;

    public StatusRefreshTask(SyncSwitchGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateStatusUi(activity.appName);
    }
}
