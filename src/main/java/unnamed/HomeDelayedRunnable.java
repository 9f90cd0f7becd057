package unnamed;

import com.hihonor.hncloud.backup.ui.BackupRecordHomeActivity;

/** Posted when the login check starts: if no answer came in time, the start button shows its waiting state. */
public final class HomeDelayedRunnable implements Runnable {
    public final BackupRecordHomeActivity activity;
    public final int kind;

    public HomeDelayedRunnable(BackupRecordHomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        BackupRecordHomeActivity.showStartButtonWaiting(activity);
    }
}
