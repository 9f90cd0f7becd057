package unnamed;

import com.hihonor.hncloud.activity.SyncSwitchGalleryActivity;

/** Shows the result of a switch request: the code is logged and the status line refreshed. */
public final class StatusCodeTask implements Runnable {
    private final SyncSwitchGalleryActivity activity;
    private final int resultCode;
    private final int kind;

    public StatusCodeTask(SyncSwitchGalleryActivity activity, int resultCode, int kind) {
        this.activity = activity;
        this.resultCode = resultCode;
        this.kind = kind;
    }

    @Override
    public void run() {
        AppLogger.i("SyncSwitchGalleryActivity", "showStatusCode " + resultCode);
        activity.updateStatusUi(activity.appName);
    }
}
