package unnamed;

import com.hihonor.hncloud.backup.task.base.AsyncBackupTask;
import com.hihonor.hncloud.backup.ui.RestoreProgressActivity;

/** Ends the restore page after a cancel or finish: the page closes on the main thread once queued work before it is done. */
public final class RecoverResetTask extends AsyncBackupTask {
    public final RestoreProgressActivity activity;
    public final boolean showLoading;
    public final boolean taskWasRunning;

    public RecoverResetTask(RestoreProgressActivity activity, boolean showLoading, boolean taskWasRunning) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.taskWasRunning = taskWasRunning;
    }

    @Override
    public void run() {
        activity.runOnUiThread(activity::closeRecoverPage);
    }
}
