package unnamed;

import com.hihonor.hncloud.activity.SyncSwitchGalleryActivity;

/** Signed in and back online: the gallery usage is fetched again (same work as refresh task 3). */
public final class LoginCheckTask implements Runnable {
    private final SyncSwitchGalleryActivity activity;

    public LoginCheckTask(SyncSwitchGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new UiActionTask(activity, 3).run();
    }
}
