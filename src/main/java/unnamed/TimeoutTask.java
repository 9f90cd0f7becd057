package unnamed;

import com.hihonor.hncloud.activity.SyncSwitchGalleryActivity;

/** Runs 60 s after the last status broadcast: the status line is refreshed from the stored state. */
public final class TimeoutTask implements Runnable {
    private final SyncSwitchGalleryActivity activity;

    public TimeoutTask(SyncSwitchGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateStatusUi(activity.appName);
    }
}
