package unnamed;

import com.hihonor.hncloud.activity.SyncSwitchGalleryActivity;

/** Background part of closing the gallery sync switch (stored state, switch record, cleanup). */
public final class PostCloseTask implements Runnable {
    private final SyncSwitchGalleryActivity activity;

    public PostCloseTask(SyncSwitchGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SyncSwitchGalleryActivity.performSwitchClose(activity);
    }
}
